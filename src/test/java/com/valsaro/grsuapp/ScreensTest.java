/*
 * Checks three of the drawer screens by clicking their navigation items and reading the one
 * TextView each shows. The history test saves two responses straight into the database first. The
 * other test fakes the phone's IMEI, operator and GID1 before launch.
 */
package com.valsaro.grsuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valsaro.grsuapp.model.UnlockResponse;

import main.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;

public class ScreensTest extends AppCase
{
  /**
   * Clicks the item, then casts the root view of the fragment now on screen, so it only suits
   * screens whose root is a TextView.
   */
  private String open(int item)
  {
    this.click(item);
    return ((TextView)this.screen().getView()).getText().toString();
  }

  @Test
  public void historyListsAnswersNewestFirst() throws Exception
  {
    this.launch();
    assertEquals(this.activity.getString(R.string.history_empty), this.open(R.id.nav_item_history));
    // A null response saved with type 1 is expected as a failed Unlock line. The acknowledged type
    // 2 response, saved last, is expected first as Resend.
    ServiceLocator.instance.database.saveResponse(null, 1);
    ServiceLocator.instance.database.saveResponse(UnlockResponse.createFromJson(new JSONObject("{acknowledged: true}")), 2);
    String[] lines = this.open(R.id.nav_item_history).split("\n");
    assertTrue(lines[0], lines[0].matches("Resend  [0-9/]+ [0-9:]+  acknowledged"));
    assertTrue(lines[1], lines[1].matches("Unlock  [0-9/]+ [0-9:]+  failed"));
  }

  @Test
  public void debugAboutAndHelpShowTheirTexts()
  {
    grantPhone();
    telephony().setImei("350000000000009");
    telephony().setSimOperator("00101");
    telephony().setGroupIdLevel1("a1");
    this.launch();
    // The test expects the carrier name Alpha to follow from operator 00101 with GID1 a1.
    assertEquals("IMEI: 350000000000009\nSIM operator: 00101\nGID1: a1\nCarrier: Alpha", this.open(R.id.nav_item_debug));
    assertEquals("Unlock\nVersion 1.0", this.open(R.id.nav_item_about));
    assertEquals(this.activity.getString(R.string.help_text), this.open(R.id.nav_item_help));
  }
}
