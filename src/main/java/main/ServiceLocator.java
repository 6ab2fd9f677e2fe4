/*
 * Builds and holds the app's shared services from the Application: preferences, device info, the
 * database and an unlock repository wired to a new API client and a new session.
 */
package main;

import android.app.Application;

import data.DatabaseProvider;

import device.DeviceInfo;

import network.ApiClient;

import prefs.SharedPrefsStore;

import session.DefaultSession;

import unlock.eligibility.UnlockRepository;

public final class ServiceLocator
{
  /**
   * Never assigned in this class, yet screens read it directly, so it must be set before any of
   * them is created.
   */
  public static ServiceLocator instance;
  public final SharedPrefsStore prefs;
  public final DeviceInfo deviceInfo;
  public final DatabaseProvider database;
  public final UnlockRepository repository;

  public ServiceLocator(Application app)
  {
    this.prefs = SharedPrefsStore.getInstance(app);
    this.deviceInfo = DeviceInfo.getInstance(app);
    this.database = new DatabaseProvider(app);
    this.repository = new UnlockRepository(new ApiClient(), this.deviceInfo, new DefaultSession(app), this.database, this.prefs);
  }
}
