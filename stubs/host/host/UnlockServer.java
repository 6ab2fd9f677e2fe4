// Stand-in for the carrier's unlock service: HTTPS on this machine, answering getEligibility and
// unlock from a table of devices that its caller fills.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnlockServer
{
  // IMEI to the operation types it is eligible for.
  public static final Map<String, Set<Integer>> devices = new ConcurrentHashMap<>();
  private static final Set<String> unlocked = ConcurrentHashMap.newKeySet();
  // "IMEI/type" to the transaction id of its eligible answer.
  private static final Map<String, Long> offered = new ConcurrentHashMap<>();
  public static HttpsServer server;

  public static synchronized void start() throws Exception
  {
    if (server != null)
    {
      return;
    }
    char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore")))
    {
      store.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(store, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/mdu/v1/getEligibility", exchange -> answer(exchange, true));
    server.createContext("/mdu/v1/unlock", exchange -> answer(exchange, false));
    server.start();
  }

  // A request without the session id is refused.
  private static void answer(HttpExchange exchange, boolean eligibility) throws IOException
  {
    int status = 200;
    String body = "{}";
    try
    {
      JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      if (!request.has("sessionId"))
      {
        status = 401;
      }
      else
      {
        body = (eligibility ? eligibility(request) : unlock(request)).toString();
      }
    }
    catch (JSONException e)
    {
      status = 400;
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  private static JSONObject eligibility(JSONObject request) throws JSONException
  {
    String imei = request.optString("targetImei");
    int type = request.getInt("operationType");
    long transactionId = request.getLong("transactionId");
    Set<Integer> types = devices.get(imei);
    int reason = types == null ? 0 : unlocked.contains(imei) ? 1 : types.contains(type) ? -1 : 2;
    JSONObject answer = new JSONObject().put("transactionId", transactionId).put("imei", imei).put("unlockType", type)
        .put("currentUnlockStatus", reason == 1).put("whitelisted", false).put("unlockEligible", reason < 0);
    if (reason < 0)
    {
      offered.put(imei + "/" + type, transactionId);
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
      long now = System.currentTimeMillis();
      return answer.put("uiCode", "ELIGIBLE").put("uiMessage", "This device can be unlocked.").put("startDate", format.format(new Date(now)))
          .put("endDate", format.format(new Date(now + 30L * 86400000L))).put("ineligiblityDetails", JSONObject.NULL);
    }
    JSONObject detail = new JSONObject().put("code", String.valueOf(reason + 1))
        .put("reason", new String[] {"Unknown device", "Already unlocked", "Not eligible for this operation"}[reason]);
    return answer.put("uiCode", "NOT_ELIGIBLE").put("uiMessage", "This device cannot be unlocked.").put("startDate", "").put("endDate", JSONObject.NULL)
        .put("ineligiblityDetails", new JSONObject().put("ineligibilityDetails", new JSONArray().put(detail)));
  }

  // Acknowledged only with the transaction id of the device's eligible answer for that type.
  private static JSONObject unlock(JSONObject request) throws JSONException
  {
    String imei = request.optString("targetImei");
    long transactionId = request.getLong("transactionId");
    Long expected = offered.get(imei + "/" + request.getInt("operationType"));
    boolean acknowledged = expected != null && expected == transactionId;
    JSONObject answer = new JSONObject().put("acknowledged", acknowledged).put("imei", imei).put("transactionId", String.valueOf(transactionId));
    if (acknowledged)
    {
      unlocked.add(imei);
      return answer;
    }
    JSONObject item = new JSONObject().put("statusCode", "4").put("statusDescription", "Unknown transaction");
    return answer.put("statusItems", new JSONObject().put("serviceStatusCode", "4").put("serviceStatusItem", new JSONArray().put(item)));
  }
}
