/*
 * Callback for a session's start: fetch when work may proceed, onError with the reason when it may
 * not.
 */
package session;

import api.ErrorCode;

public interface ResultCallback
{
  void fetch();
  void onError(ErrorCode error);
}
