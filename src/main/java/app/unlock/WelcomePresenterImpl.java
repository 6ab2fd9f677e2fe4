/*
 * Welcome screen presenter whose continue action asks the navigator to request phone permission;
 * the fragment it holds is not read here.
 */
package app.unlock;

import androidx.fragment.app.Fragment;

import main.MainView;

public final class WelcomePresenterImpl
{
  public final Fragment view;
  public final MainView navigator;

  public WelcomePresenterImpl(Fragment view, MainView navigator)
  {
    this.view = view;
    this.navigator = navigator;
  }

  public final void onContinue()
  {
    this.navigator.requestPhonePermission();
  }
}
