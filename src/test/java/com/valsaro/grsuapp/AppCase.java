/*
 * Base for Robolectric tests of the main activity. Before each test it starts a local unlock
 * server; after each test it resets the app's statics listed below, so the next launch builds
 * fresh singletons. Helpers set values on the shadow telephony manager, grant phone permission,
 * launch the activity, click views and run the main looper, and await polls until an asynchronous
 * answer arrives.
 */
package com.valsaro.grsuapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import device.DeviceInfo;

import host.UnlockServer;

import java.util.function.BooleanSupplier;

import main.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import prefs.SharedPrefsStore;

import unlock.eligibility.UnlockRepository;

import updates.UpdateFactory;
import updates.UpdateManager;

// Launches MainActivity as the app does, and clears the app's statics after each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase
{
  protected ActivityController<MainActivity> controller;
  protected MainActivity activity;

  @Before
  public void startServer() throws Exception
  {
    UnlockServer.start();
  }

  @After
  public void clearStatics() throws Exception
  {
    // Without these resets, singletons built for one test, each holding that test's application,
    // would carry over into the next test.
    ServiceLocator.instance = null;
    UpdateFactory.component = null;
    UpdateManager.offered = false;
    UnlockRepository.lastTransactionId1 = UnlockRepository.lastTransactionId2 = null;
    // These two classes keep their singleton in a private static field named instance, so it is
    // cleared by reflection.
    for (Class<?> type : new Class<?>[] {SharedPrefsStore.class, DeviceInfo.class})
    {
      java.lang.reflect.Field instance = type.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  protected static ShadowTelephonyManager telephony()
  {
    // Shadow of the application's TelephonyManager, the service DeviceInfo looks up from the
    // application context, so values set here reach the app.
    return shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
  }

  protected static void grantPhone()
  {
    // Needed before launch wherever GID1 must be read, since DeviceInfo returns null without this
    // permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
  }

  protected MainActivity launch()
  {
    // setup takes the activity through create, start, resume and visible, as a real launch does.
    this.controller = Robolectric.buildActivity(MainActivity.class).setup();
    return this.activity = this.controller.get();
  }

  protected void click(int id)
  {
    this.activity.findViewById(id).performClick();
    // A click may post work to the main looper; idling runs that work before the caller checks the
    // outcome.
    idle();
  }

  protected Fragment screen()
  {
    return this.activity.getFragmentManager().findFragmentById(R.id.content_frame);
  }

  protected static void idle()
  {
    // Runs the tasks queued on the main looper, including callbacks that ApiRequest posts from its
    // worker thread.
    shadowOf(Looper.getMainLooper()).idle();
  }

  // Runs the main looper until done holds, for answers from the unlock server.
  protected static void await(BooleanSupplier done) throws InterruptedException
  {
    // Up to 200 rounds 25 ms apart, about 5 seconds of sleep, before the final assertion fails the
    // test.
    for (int tries = 0; tries < 200 && !done.getAsBoolean(); tries++)
    {
      idle();
      Thread.sleep(25);
    }
    assertTrue(done.getAsBoolean());
  }
}
