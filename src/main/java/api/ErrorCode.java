/*
 * Failure kinds an API request hands to its callback in place of a JSON reply.
 */
package api;

public enum ErrorCode
{
  CONNECTION_FAILED,
  SERVER_ERROR,
  INVALID_RESPONSE
}
