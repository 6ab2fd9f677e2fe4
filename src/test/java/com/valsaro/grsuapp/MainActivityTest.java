/*
 * Robolectric tests for the main activity: carrier detection at launch, drawer navigation and
 * exit, the back-button exit prompt, alert layout and dismissal, the repeated update flow, the app
 * bar's themed context, and the JSON mapping of eligibility and unlock responses.
 */
package com.valsaro.grsuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import app.unlock.AboutFragment;
import app.unlock.DebugFragment;
import app.unlock.HelpFragment;
import app.unlock.HistoryFragment;
import app.unlock.WelcomeFragment;

import com.valsaro.grsuapp.model.EligibilityResponse;
import com.valsaro.grsuapp.model.UnlockResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import main.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import updates.UpdateManager;

import wrappers.ThemedContext;

public class MainActivityTest extends AppCase
{
  /**
   * Sets the shadow SIM values, launches a new activity that must land on the welcome screen, and
   * returns the carrier name that launch left in preferences.
   */
  private String carrierAtLaunch(String simOperator, String groupId, String operatorName)
  {
    telephony().setSimOperator(simOperator);
    telephony().setGroupIdLevel1(groupId);
    telephony().setSimOperatorName(operatorName);
    this.launch();
    assertTrue(this.screen() instanceof WelcomeFragment);
    return ServiceLocator.instance.prefs.getString("carrier");
  }

  @Test
  public void launchShowsWelcomeAndStoresCarrier()
  {
    // Permission comes first so that the GID1 values below can be read at launch.
    grantPhone();
    // GID1 b2 is index 1 of groupIds, so the carrier is Beta even though the operator name is
    // Alpha Mobile's.
    assertEquals("Beta", this.carrierAtLaunch("00101", "b2", "Alpha Mobile"));
    // With no GID1, the operator name Gamma Wireless, index 2 of carrierNames, gives Gamma.
    assertEquals("Gamma", this.carrierAtLaunch("00101", null, "Gamma Wireless"));
    // GID1 d4 with no operator name is expected to read back empty, as is the unlisted operator
    // 99999 with GID1 a1 on the next line.
    assertEquals("", this.carrierAtLaunch("00101", "d4", null));
    assertEquals("", this.carrierAtLaunch("99999", "a1", null));
  }

  private boolean drawerOpen()
  {
    // Open state of the navigation drawer view.
    return DrawerLayout.isDrawerOpen(this.activity.findViewById(R.id.nav_view));
  }

  private void openDrawer()
  {
    ArrayList<View> buttons = new ArrayList<>();
    // Taps the first view whose content description is Open menu, and the drawer must then be
    // open.
    this.activity.findViewById(R.id.toolbar).findViewsWithText(buttons, "Open menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    buttons.get(0).performClick();
    assertTrue(this.drawerOpen());
  }

  @Test
  public void drawerItemsOpenTheirScreens()
  {
    grantPhone();
    this.launch();
    // The two arrays are aligned by index: each drawer item must open the screen class at the same
    // index.
    int[] items = {R.id.nav_item_history, R.id.nav_item_help, R.id.nav_item_about, R.id.nav_item_debug};
    Class<?>[] screens = {HistoryFragment.class, HelpFragment.class, AboutFragment.class, DebugFragment.class};
    for (int index = 0; index < items.length; index++)
    {
      this.openDrawer();
      this.click(items[index]);
      assertSame(screens[index], this.screen().getClass());
      // Selecting an item must also close the drawer, record the item in the view model state and
      // mark its menu view activated.
      assertFalse(this.drawerOpen());
      assertEquals(items[index], this.activity.viewModel.state.getValue().selectedItem);
      assertTrue(this.activity.findViewById(items[index]).isActivated());
    }
    this.openDrawer();
    // Exit is checked last because it finishes the activity.
    this.click(R.id.nav_item_exit);
    assertTrue(this.activity.isFinishing());
  }

  @Test
  public void backClosesDrawerThenAsksToExit()
  {
    this.launch();
    this.openDrawer();
    // With the drawer open, the first back press only closes it.
    this.activity.onBackPressed();
    assertFalse(this.drawerOpen());
    // With the drawer closed, back raises an exit dialog.
    this.activity.onBackPressed();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The negative button dismisses the dialog and leaves the activity running.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());
    assertFalse(this.activity.isFinishing());
    this.activity.onBackPressed();
    // On the next back press, the positive button finishes the activity.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(this.activity.isFinishing());
  }

  @Test
  public void alertLinksErrorsButCode995AndGoesOnPause()
  {
    this.launch();
    this.activity.showAlert("Unlock", "ERROR CODE: 4");
    // An ERROR CODE message with code 4 gives the dialog view two children, while code 995 below
    // gives only one.
    assertEquals(2, ((ViewGroup)this.activity.dialog.controller.view).getChildCount());
    this.activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Pressing the positive button clears the activity's dialog field.
    assertNull(this.activity.dialog);
    this.activity.showAlert("Unlock", "ERROR CODE: 995");
    assertEquals(1, ((ViewGroup)this.activity.dialog.controller.view).getChildCount());
    // Pausing the activity hides a dialog that is still open.
    this.controller.pause();
    assertFalse(this.activity.dialog.isShowing());
  }

  @Test
  public void refusedUpdateRestartsTwiceThenCloses()
  {
    // With offered set before launch, the launch must start an update flow for result.
    UpdateManager.offered = true;
    this.launch();
    idle();
    ShadowActivity shadow = shadowOf(this.activity);
    Intent flow = shadow.peekNextStartedActivityForResult().intent;
    // Answers the flow four times: cancel, OK, cancel, cancel.
    for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_CANCELED})
    {
      shadow.receiveResult(flow, result, null);
    }
    // Four flow starts must be queued, each with request code 200: the first from launch, because
    // peek left it in place, and the rest from the answers.
    for (int started = 0; started < 4; started++)
    {
      assertEquals(200, shadow.getNextStartedActivityForResult().requestCode);
    }
    assertFalse(this.activity.isFinishing());
    // One more cancel must finish the activity.
    shadow.receiveResult(flow, Activity.RESULT_CANCELED, null);
    assertTrue(this.activity.isFinishing());
  }

  @Test
  public void appBarTakesItsOverlayAndNavigationKeepsTheActivity()
  {
    this.launch();
    // The app bar's context must be a ThemedContext carrying the AppBarOverlay style, while the
    // navigation view keeps the activity itself as its context.
    assertEquals(R.style.AppBarOverlay, ((ThemedContext)this.activity.appBar.getContext()).themeResource);
    assertSame(this.activity, this.activity.findViewById(R.id.nav_view).getContext());
  }

  @Test
  public void responsesMapFromJson() throws Exception
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    // JSONObject's parser accepts unquoted keys and single-quoted strings, so the test JSON is
    // written in that shorter form.
    EligibilityResponse eligible = EligibilityResponse.createFromJson(new JSONObject(
        "{transactionId: 7, unlockEligible: true, startDate: '2015/03/07', ineligibilityDetails: {ineligibilityDetails: [{code: '1'}]}}"));
    // The numeric transactionId 7 reads back as a number here but as the string "7" on the unlock
    // response below.
    assertEquals(7, eligible.getTransactionId());
    // Dates are parsed with the yyyy/MM/dd pattern.
    assertEquals(format.parse("2015/03/07"), eligible.getStartDate());
    assertEquals("1", eligible.getIneligibilityDetails().getIneligibilityDetails().get(0).getCode());
    UnlockResponse unlock = UnlockResponse.createFromJson(new JSONObject(
        "{acknowledged: false, transactionId: 7, statusItems: {serviceStatusCode: '4', serviceStatusItem: [{statusCode: '4'}]}}"));
    assertEquals("7", unlock.getTransactionId());
    assertEquals("4", unlock.getStatusItems().getServiceStatusItem().get(0).getStatusCode());

    // From these values the test expects a null uiCode to read as an empty string, an empty
    // startDate as null, and isWhitelisted to be false.
    EligibilityResponse partial = EligibilityResponse.createFromValues(new JSONObject(
        "{transactionId: 1, imei: 'i', unlockType: 1, currentUnlockStatus: true, uiCode: null, uiMessage: 'm', startDate: '', endDate: '3/2015', whitelisted: true}"));
    assertEquals("", partial.getUiCode());
    assertNull(partial.getStartDate());
    assertFalse(partial.isWhitelisted());
    // For this input, which has no dates, the test expects getUnlockEligible to be false even
    // though unlockEligible is true.
    EligibilityResponse undated = EligibilityResponse.createFromValues(new JSONObject(
        "{transactionId: 1, imei: 'i', unlockType: 1, currentUnlockStatus: true, uiCode: '', uiMessage: '', unlockEligible: true}"));
    assertFalse(undated.getUnlockEligible());
  }
}
