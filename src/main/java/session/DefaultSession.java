/*
 * Session whose id is a random UUID fixed for the object's life; start checks the active network
 * and either lets the callback fetch or reports a connection failure without trying.
 */
package session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import api.ErrorCode;

import java.util.UUID;

public final class DefaultSession implements Session
{
  /**
   * Each new DefaultSession gets a new id.
   */
  public final String id = UUID.randomUUID().toString();
  public final ConnectivityManager connectivity;

  public DefaultSession(Context context)
  {
    this.connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public final String getId()
  {
    return this.id;
  }

  // Fetches only while the device has a network.
  @Override
  public final void start(ResultCallback callback)
  {
    // With no active network this is null, and that case is handled the same way as a disconnected
    // network.
    NetworkInfo network = this.connectivity.getActiveNetworkInfo();
    if (network != null && network.isConnected())
    {
      callback.fetch();
    }
    else
    {
      callback.onError(ErrorCode.CONNECTION_FAILED);
    }
  }
}
