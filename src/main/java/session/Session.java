/*
 * Supplies an id for requests and gates the start of work through a ResultCallback.
 */
package session;

public interface Session
{
  String getId();
  void start(ResultCallback callback);
}
