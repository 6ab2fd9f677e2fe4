/*
 * Makes a POST request for a URL and parameter map; nothing is sent until send is called on the
 * result.
 */
package network;

import java.util.Map;

public final class ApiClient
{
  public final ApiRequest post(String url, Map params)
  {
    return new ApiRequest(url, params);
  }
}
