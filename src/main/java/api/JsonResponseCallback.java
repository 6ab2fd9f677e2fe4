/*
 * Receives the outcome of one API request: either the parsed JSON body or the kind of failure.
 */
package api;

import org.json.JSONObject;

public interface JsonResponseCallback
{
  void onSuccess(JSONObject response);
  void onError(ErrorCode errorCode);
}
