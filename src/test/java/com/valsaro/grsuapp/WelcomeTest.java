/*
 * Covers the welcome screen's permission flow. Continue requests READ_PHONE_STATE with request
 * code 101. A permission already held, or granted in the result, leads to the unlock screen with
 * the app bar shown. A denial shows a message, which also links to the app's settings page when
 * the faked package manager says no rationale should be shown.
 */
package com.valsaro.grsuapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.unlock.UnlockFragment;
import app.unlock.WelcomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WelcomeTest extends AppCase
{
  private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

  /**
   * idle lets queued work, such as the fragment change, run before the fragment on screen is
   * checked.
   */
  private void assertUnlockOpen()
  {
    idle();
    assertTrue(this.screen() instanceof UnlockFragment);
    assertEquals(View.VISIBLE, this.activity.appBar.getVisibility());
  }

  @Test
  public void continueAsksForThePhonePermission()
  {
    this.launch();
    this.click(R.id.continue_button);
    assertEquals(101, shadowOf(this.activity).getLastRequestedPermission().requestCode);
    assertArrayEquals(PHONE, shadowOf(this.activity).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void continueWithThePermissionOpensUnlock()
  {
    grantPhone();
    this.launch();
    this.click(R.id.continue_button);
    this.assertUnlockOpen();
  }

  @Test
  public void grantOpensUnlock()
  {
    this.launch();
    this.click(R.id.continue_button);
    // A grant result of 0 is PackageManager.PERMISSION_GRANTED; the -1 used in deny is
    // PERMISSION_DENIED.
    this.activity.onRequestPermissionsResult(101, PHONE, new int[] {0});
    this.assertUnlockOpen();
  }

  /**
   * askAgain sets whether a rationale should be shown. false models a permission denied for good,
   * where the message must point to settings instead.
   */
  private TextView deny(boolean askAgain)
  {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(PHONE[0], askAgain);
    this.launch();
    this.click(R.id.continue_button);
    this.activity.onRequestPermissionsResult(101, PHONE, new int[] {-1});
    TextView message = ((WelcomeFragment)this.screen()).permissionMessage;
    assertTrue(message.isShown());
    return message;
  }

  @Test
  public void denialExplains()
  {
    TextView message = this.deny(true);
    assertEquals(this.activity.getString(R.string.permission_explanation_message), message.getText().toString());
  }

  @Test
  public void denialForGoodLinksToAppSettings()
  {
    TextView message = this.deny(false);
    String label = this.activity.getString(R.string.settings_app_label);
    assertEquals(this.activity.getString(R.string.permission_explanation_message) + " "
        + this.activity.getString(R.string.permission_manually_message, label), message.getText().toString());
    Spanned text = (Spanned)message.getText();
    // The first clickable span must cover exactly the settings label inside the message. Clicking
    // it is expected to open the app details settings for this package.
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals(label, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    links[0].onClick(message);
    Intent settings = shadowOf(this.activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals(Uri.parse("package:com.valsaro.grsuapp"), settings.getData());
  }
}
