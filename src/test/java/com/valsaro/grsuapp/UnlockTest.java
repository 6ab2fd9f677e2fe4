/*
 * Drives the unlock screen against the local HTTPS UnlockServer. A device is registered there with
 * the operation types it is eligible for, then launched with phone permission. The test reads the
 * rows the screen builds for each type, clicks their buttons, and checks the dialogs and the saved
 * history. The last test calls ApiClient directly to see how refusals, non-JSON bodies and
 * unreachable hosts map to error codes.
 */
package com.valsaro.grsuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ErrorCode;
import api.JsonResponseCallback;

import com.valsaro.grsuapp.model.UnlockResponse;

import host.UnlockServer;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import main.ServiceLocator;

import network.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unlock.eligibility.UnlockRepository;

public class UnlockTest extends AppCase
{
  /**
   * Registers the IMEI with the given types in the server's table and fakes the phone state. It
   * then passes the welcome screen and waits until the unlock screen has added rows and hidden its
   * loading indicator. With no types the set is empty rather than missing, so the server answers
   * any type with reason 2, not eligible.
   */
  private ViewGroup openUnlock(String imei, Integer... types) throws InterruptedException
  {
    UnlockServer.devices.put(imei, Set.of(types));
    telephony().setImei(imei);
    telephony().setSimOperator("00101");
    telephony().setGroupIdLevel1("b2");
    grantPhone();
    this.launch();
    this.click(R.id.continue_button);
    ViewGroup screen = (ViewGroup)this.screen().getView();
    await(() -> screen.getChildCount() > 0);
    assertEquals(View.GONE, this.activity.findViewById(R.id.loading_indicator).getVisibility());
    return screen;
  }

  /**
   * Each child's text is followed by a newline, and a child's own text may hold newlines too.
   * Every child must be a TextView or the cast fails.
   */
  private static String texts(ViewGroup group)
  {
    StringBuilder texts = new StringBuilder();
    for (int index = 0; index < group.getChildCount(); index++)
    {
      texts.append(((TextView)group.getChildAt(index)).getText()).append('\n');
    }
    return texts.toString();
  }

  /**
   * Waits for the dialog the activity keeps, reads the texts of its controller's custom view, then
   * presses the positive button and calls idle before returning them.
   */
  private String alertAfterClicking(View button) throws InterruptedException
  {
    button.performClick();
    await(() -> this.activity.dialog != null);
    String message = texts((ViewGroup)this.activity.dialog.controller.view);
    this.activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    return message;
  }

  @Test
  public void unlockShowsEachTypesEligibility() throws Exception
  {
    // Type 1 is registered, so the Unlock request gets reason -1: eligible, with today and thirty
    // days on as dates. Resend, type 2, gets reason 2, which the server sends as code "3" with the
    // reason shown.
    String shown = texts(this.openUnlock("350000000000001", 1));
    assertTrue(shown, shown.matches("Carrier: Beta\nUnlock: eligible\nThis device can be unlocked.\nFrom \\S+ to \\S+\nUnlock\n"
        + "Resend: not eligible\nThis device cannot be unlocked.\n- Not eligible for this operation \\(3\\)\n"));
  }

  @Test
  public void unlockAndResendPostTheirTransactionAndAreRecorded() throws Exception
  {
    ViewGroup screen = this.openUnlock("350000000000002", 1, 2);
    // A transaction id one higher than the stored one is not the id the server offered for this
    // IMEI and type. The server then answers not acknowledged with status item 4. Restoring the id
    // lets the next click be acknowledged.
    long transaction = UnlockRepository.lastTransactionId1;
    UnlockRepository.lastTransactionId1 = transaction + 1;
    assertTrue(this.alertAfterClicking(screen.getChildAt(2)).startsWith("ERROR CODE: 4\n"));
    UnlockRepository.lastTransactionId1 = transaction;
    assertEquals("Your request was acknowledged.\n", this.alertAfterClicking(screen.getChildAt(2)));
    assertEquals("Your request was acknowledged.\n", this.alertAfterClicking(screen.getChildAt(4)));
    // Three requests are expected in the history, newest first: the Resend (type 2), then the
    // acknowledged Unlock, then the refused one with status 4.
    List<UnlockResponse> history = ServiceLocator.instance.database.getResponses();
    assertEquals(3, history.size());
    assertEquals(2, history.get(0).getDbType());
    assertTrue(history.get(1).isAcknowledged());
    assertEquals("4", history.get(2).getDbStatus());
  }

  @Test
  public void withoutNetworkBothTypesFailToConnect() throws Exception
  {
    // With no active network both eligibility requests are expected to fail before reaching the
    // server.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    assertEquals("Carrier: Beta\nUnlock: ERROR: connection failed\nResend: ERROR: connection failed\n", texts(this.openUnlock("350000000000003")));
  }

  /**
   * Posts an empty map to the URL and waits until onError fills the one-slot array. A call that
   * succeeds never fills it.
   */
  private static ErrorCode errorFrom(String url) throws InterruptedException
  {
    ErrorCode[] error = new ErrorCode[1];
    new ApiClient().post(url, new HashMap()).send(new JsonResponseCallback()
    {
      @Override
      public void onSuccess(JSONObject response)
      {
      }

      @Override
      public void onError(ErrorCode errorCode)
      {
        error[0] = errorCode;
      }
    });
    await(() -> error[0] != null);
    return error[0];
  }

  @Test
  public void refusalsAndBadAnswersAreErrors() throws Exception
  {
    // The body carries no sessionId, so the server answers 401, or 400 if the body is not JSON.
    // The test expects either refusal to give SERVER_ERROR.
    assertEquals(ErrorCode.SERVER_ERROR, errorFrom(" https://api.unlock.example/mdu/v1/getEligibility"));
    // A 200 answer whose three-byte body is not JSON is expected to give INVALID_RESPONSE.
    UnlockServer.server.createContext("/garbage", exchange ->
    {
      exchange.sendResponseHeaders(200, 3);
      exchange.getResponseBody().write("bad".getBytes());
      exchange.close();
    });
    assertEquals(ErrorCode.INVALID_RESPONSE, errorFrom("https://api.unlock.example/garbage"));
    // Nothing is expected to accept on port 1 of this machine, so the connection itself fails.
    assertEquals(ErrorCode.CONNECTION_FAILED, errorFrom("https://localhost:1/"));
  }
}
