// Stand-in for the support library's fragment manager: wraps the activity's.
package androidx.fragment.app;

import android.app.FragmentManager;

public final class y_2
{
  public final FragmentManager manager;

  public y_2(FragmentManager manager)
  {
    this.manager = manager;
  }
}
