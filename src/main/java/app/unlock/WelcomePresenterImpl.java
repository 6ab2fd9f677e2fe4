package app.unlock;

import androidx.fragment.app.n;

import main.MainView;

public final class WelcomePresenterImpl
{
  public final n view;
  public final MainView navigator;

  public WelcomePresenterImpl(n view, MainView navigator)
  {
    this.view = view;
    this.navigator = navigator;
  }

  public final void onContinue()
  {
    this.navigator.requestPhonePermission();
  }
}
