/*
 * Creates the process-wide ServiceLocator once when the application starts; a second call only
 * logs an error and keeps the existing one.
 */
package com.valsaro.grsuapp;

import android.app.Application;
import android.util.Log;

import main.ServiceLocator;

public class RSUApplication extends Application
{
  @Override
  public final void onCreate()
  {
    super.onCreate();
    if (ServiceLocator.instance == null)
      ServiceLocator.instance = new ServiceLocator(this);
    else
      Log.e("GRSUAPP-".concat("e"), "ModelFactory.init() called twice!");
  }
}
