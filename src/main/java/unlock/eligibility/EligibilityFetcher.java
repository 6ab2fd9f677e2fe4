/*
 * Checks unlock eligibility for operation types 1 and 2 with two parallel POST requests, each with
 * its own random transaction id, filling one SparseArray keyed by type. A shared countdown
 * starting at 2 hands the array to the presenter only after both replies arrive, in either order.
 * When a type is eligible, its transaction id goes into UnlockRepository's static fields for the
 * later unlock or resend. UnlockRepository.checkEligibility passes this object to the session's
 * start.
 */
package unlock.eligibility;

import android.util.SparseArray;

import api.ErrorCode;
import api.JsonResponseCallback;

import com.valsaro.grsuapp.model.EligibilityResponse;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import network.ApiRequest;

import org.json.JSONObject;

import app.unlock.UnlockPresenter;

import session.ResultCallback;

import updates.UpdateFactory;

public final class EligibilityFetcher
    implements ResultCallback
{
  public final UnlockRepository       repository;
  public final SparseArray<EligibilityResponse> results;
  public final String carrier;
  /**
   * Must be an UnlockPresenter, since every report casts it to one.
   */
  public final UnlockCallbacks.EligibilityListener callback;

  public EligibilityFetcher(UnlockRepository repository, String carrier, SparseArray<EligibilityResponse> results, UnlockCallbacks.EligibilityListener callback)
  {
    this.repository = repository;
    this.results = results;
    this.carrier = carrier;
    this.callback = callback;
  }

  /**
   * For a connection failure both slots get CONNECTION_FAILED tagged with the carrier and the
   * array is reported; any other error reports null instead of an array.
   */
  @Override
  public final void onError(ErrorCode error)
  {
    if (error == ErrorCode.CONNECTION_FAILED)
    {
      results.put(1, EligibilityResponse.CONNECTION_FAILED);
      results.put(2, EligibilityResponse.CONNECTION_FAILED);
      results.get(1).setCarrier(carrier);
      results.get(2).setCarrier(carrier);
      ((UnlockPresenter)callback).handleEligibility(results);
    }
    else
    {
      ((UnlockPresenter)callback).handleEligibility(null);
    }
  }

  @Override
  public final void fetch()
  {
    final int[] eligibilityConstants = new int[2];
    eligibilityConstants[0] = 1;
    eligibilityConstants[1] = 2;
    // Counts outstanding replies; whichever of the two finishes last, success or error, reports
    // the array.
    final AtomicInteger callCount = new AtomicInteger(2);

    for (int i = 0; i < 2; i++)
    {
      final int operationType = eligibilityConstants[i];
      JsonResponseCallback responseCallback = new JsonResponseCallback()
      {
        // operation type this request was made for
        public int id = operationType;

        @Override
        public final void onSuccess(JSONObject response)
        {
          EligibilityResponse newResponse = EligibilityResponse.createFromValues(response);
          newResponse.setCarrier(carrier);
          results.put(this.id, newResponse);
          // Only an eligible response saves its transaction id, for UnlockRepository.unlock (type
          // 1) or resend (type 2).
          if (newResponse.getUnlockEligible())
          {
            if (this.id == 1)
            {
              UnlockRepository.lastTransactionId1 = newResponse.getTransactionId();
            }
            if (this.id == 2)
            {
              UnlockRepository.lastTransactionId2 = newResponse.getTransactionId();
            }
          }
          if (callCount.decrementAndGet() == 0)
          {
            ((UnlockPresenter)callback).handleEligibility(results);
          }
        }

        @Override
        public final void onError(ErrorCode errorCode)
        {
          // A failed request puts FAILED with the carrier in its slot, so its type still has an
          // entry when the array is reported.
          results.put(this.id, EligibilityResponse.FAILED);
          results.get(this.id).setCarrier(carrier);
          if (callCount.decrementAndGet() == 0)
          {
            ((UnlockPresenter)callback).handleEligibility(results);
          }
        }
      };
      final String urlPath = "https://api.unlock.example/mdu/v1/getEligibility";
      // draw a non-negative random transaction id
      long transactionId;
      // About half of random UUIDs have a negative most significant half, so this loop takes two
      // draws on average; the result lies between 0 and Long.MAX_VALUE.
      do
      {
        transactionId = UUID.randomUUID().getMostSignificantBits();
      }
      while (transactionId < 0L);
      // The body carries the IMEI, this transaction id and the operation type; the session is
      // applied before sending.
      ApiRequest request = repository.client.post(urlPath, repository.buildParams(operationType, transactionId));
      UpdateFactory.applySession(request, repository.transactor);
      request.send(responseCallback);
    }
  }
}
