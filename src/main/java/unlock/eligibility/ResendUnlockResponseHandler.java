/*
 * Handles the reply to the resend request that UnlockRepository.resend posts with operation type 2
 * and the id saved by the eligibility check.
 */
package unlock.eligibility;

import api.ErrorCode;
import api.JsonResponseCallback;

import com.valsaro.grsuapp.model.UnlockResponse;

import org.json.JSONObject;

import screens.ResendRequestListener;

/**
 * {@link JsonResponseCallback} that passes an unlock response to its listener and stores it with type 2.
 */
public final class ResendUnlockResponseHandler implements JsonResponseCallback
{
  public final UnlockCallbacks.UnlockListener listener;
  public final UnlockRepository repository;

  public ResendUnlockResponseHandler(UnlockRepository repository, ResendRequestListener listener)
  {
    this.repository = repository;
    this.listener = listener;
  }

  @Override
  public final void onSuccess(JSONObject body)
  {
    final UnlockResponse resp = UnlockResponse.createFromJson(body);
    if (resp.isAcknowledged())
    {
      listener.onAcknowledged();
    }
    else
    {
      listener.onResult(resp);
    }
    // The response is saved after the listener has been told, whether or not it was acknowledged.
    repository.database.saveResponse(resp, 2);
  }

  @Override
  public final void onError(final ErrorCode errorCode)
  {
    UnlockResponse response = null;
    // Only a connection failure maps to the shared CONNECTION_FAILED response; any other error
    // code leaves null, which the listener receives and which is saved the same way.
    if (errorCode == ErrorCode.CONNECTION_FAILED)
    {
      response = UnlockResponse.CONNECTION_FAILED;
    }

    listener.onResult(response);

    repository.database.saveResponse(response, 2);
  }
}
