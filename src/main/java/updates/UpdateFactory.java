/*
 * Holds a static update component and stamps a request's params with the session's id.
 */
package updates;

import network.ApiRequest;

import session.Session;

public final class UpdateFactory
{
  public static UpdateComponent component;

  public static void applySession(ApiRequest request, Session session)
  {
    // Writes into the request's own map, so that map must be mutable.
    request.params.put("sessionId", session.getId());
  }
}
