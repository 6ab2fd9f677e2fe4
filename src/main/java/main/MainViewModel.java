package main;

import androidx.lifecycle.o_2;

public final class MainViewModel
{
  public final o_2<MainState> state = new o_2<>(new MainState(0, false, false));

  public final void selectItem(int id)
  {
    MainState current = this.state.d();
    this.state.j(new MainState(id, current.appBarVisible, current.started));
  }
}
