/*
 * Sends the unlock service's requests for this device's IMEI. checkEligibility starts an
 * EligibilityFetcher through the session with the carrier MainActivity stored under "carrier";
 * unlock and resend then post operation types 1 and 2 with the transaction ids that fetch saved.
 */
package unlock.eligibility;

import android.util.SparseArray;

import api.JsonResponseCallback;

import com.valsaro.grsuapp.model.EligibilityResponse;

import data.DatabaseProvider;

import device.DeviceDataSource;
import device.DeviceInfo;

import java.util.HashMap;

import network.ApiClient;
import network.ApiRequest;

import prefs.Preferences;

import screens.ResendRequestListener;
import screens.UnlockRequestListener;

import session.DefaultSession;
import session.Session;

import updates.UpdateFactory;

public final class UnlockRepository
    implements UnlockCallbacks
{
  /**
   * Set by EligibilityFetcher when a type is eligible; postUnlock takes a long, so calling unlock
   * or resend while the matching id is still null throws NullPointerException on unboxing.
   */
  public static Long lastTransactionId1;
  public static Long lastTransactionId2;
  public final Preferences preferences;
  public final DeviceDataSource      imeiProvider;
  public final DatabaseProvider database;
  public final ApiClient         client;
  public Session  transactor;

  public UnlockRepository(ApiClient client, DeviceDataSource imeiProvider, DefaultSession transactor, DatabaseProvider database, Preferences prefs)
  {
    this.client = client;
    this.imeiProvider = imeiProvider;
    this.transactor = transactor;
    this.database = database;
    this.preferences = prefs;
  }

  /**
   * Example: buildParams(2, 42) gives {targetImei: the device IMEI, transactionId: 42,
   * operationType: 2}; imeiProvider must be a DeviceInfo for the cast.
   */
  public final HashMap buildParams(final int operationType, final long transactionId)
  {
    final HashMap params = new HashMap();
    params.put("targetImei", ((DeviceInfo)this.imeiProvider).getImei());
    params.put("transactionId", transactionId);
    params.put("operationType", operationType);
    return params;
  }

  public final void checkEligibility(UnlockCallbacks.EligibilityListener listener)
  {
    this.transactor.start(new EligibilityFetcher(this, this.preferences.getString("carrier"), new SparseArray<EligibilityResponse>(), listener));
  }

  public final void unlock(UnlockRequestListener listener)
  {
    this.postUnlock(1, lastTransactionId1, new UnlockResponseHandler(this, listener));
  }

  public final void resend(ResendRequestListener listener)
  {
    this.postUnlock(2, lastTransactionId2, new ResendUnlockResponseHandler(this, listener));
  }

  /**
   * Unlock and resend share one endpoint and differ only in operation type, transaction id and
   * reply handler.
   */
  private void postUnlock(int operationType, long transactionId, JsonResponseCallback callback)
  {
    ApiRequest request = this.client.post("https://api.unlock.example/mdu/v1/unlock", this.buildParams(operationType, transactionId));
    UpdateFactory.applySession(request, this.transactor);
    request.send(callback);
  }
}
