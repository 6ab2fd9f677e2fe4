// Stand-in for the support library's fragment manager: wraps the activity's.
package androidx.fragment.app;

public final class FragmentManager
{
  public final android.app.FragmentManager manager;

  public FragmentManager(android.app.FragmentManager manager)
  {
    this.manager = manager;
  }
}
