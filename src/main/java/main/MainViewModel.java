/*
 * Holds main screen state as live data, starting at item 0 with both flags false.
 */
package main;

import androidx.lifecycle.MutableLiveData;

public final class MainViewModel
{
  public final MutableLiveData<MainState> state = new MutableLiveData<>(new MainState(0, false, false));

  public final void selectItem(int id)
  {
    MainState current = this.state.getValue();
    // Publishes a new state for the item while keeping both flags; setValue must be called on the
    // main thread.
    this.state.setValue(new MainState(id, current.appBarVisible, current.started));
  }
}
