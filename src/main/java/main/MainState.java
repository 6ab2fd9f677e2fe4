/*
 * Immutable snapshot of the main screen, holding the checked drawer item id and two flags; a
 * change replaces the whole object.
 */
package main;

public final class MainState
{
  public final int selectedItem;
  public final boolean appBarVisible;
  public final boolean started;

  public MainState(int selectedItem, boolean appBarVisible, boolean started)
  {
    this.selectedItem = selectedItem;
    this.appBarVisible = appBarVisible;
    this.started = started;
  }
}
