/*
 * Each send starts a new thread that writes the params as a JSON body and reads the reply. The
 * callback gets the parsed object on HTTP 200, SERVER_ERROR for any other status, INVALID_RESPONSE
 * when the body does not parse as a JSON object, and CONNECTION_FAILED on an I/O failure. Every
 * callback is posted to the main looper.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import api.ErrorCode;
import api.JsonResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Posts its params as JSON off the main thread and answers on the main thread.
public final class ApiRequest
{
  public final String url;
  /**
   * UpdateFactory adds a sessionId to this map after the request is made, so the map given to post
   * must be mutable.
   */
  public final Map params;

  public ApiRequest(String url, Map params)
  {
    this.url = url;
    this.params = params;
  }

  public final void send(final JsonResponseCallback callback)
  {
    // The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
    // calls send.
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(() ->
    {
      try
      {
        HttpURLConnection connection = (HttpURLConnection)new URL(this.url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream())
        {
          // The map is serialized by JSONObject, so an entry type=1 is sent as {"type":1}.
          out.write(new JSONObject(this.params).toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Any other status, even another 2xx such as 201, counts as a server error, and the body
        // is not read.
        if (status != HttpURLConnection.HTTP_OK)
        {
          main.post(() -> callback.onError(ErrorCode.SERVER_ERROR));
          return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream())
        {
          in.transferTo(body);
        }
        // The body is decoded as UTF-8; malformed text or a top-level array throws JSONException
        // and is reported as an invalid response.
        JSONObject response = new JSONObject(body.toString("UTF-8"));
        main.post(() -> callback.onSuccess(response));
      }
      catch (JSONException e)
      {
        main.post(() -> callback.onError(ErrorCode.INVALID_RESPONSE));
      }
      catch (IOException e)
      {
        // Also covers a bad URL, since MalformedURLException is an IOException, as well as failed
        // connects, reads and writes.
        main.post(() -> callback.onError(ErrorCode.CONNECTION_FAILED));
      }
    }).start();
  }
}
