// Stand-in for the support library's fragment transaction, on the platform's.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public final class a_2
{
  public final FragmentTransaction transaction;

  public a_2(y_2 manager)
  {
    this.transaction = manager.manager.beginTransaction();
  }

  // Operation 2 is a replace.
  public void e(int containerId, n fragment, String tag, int operation)
  {
    this.transaction.replace(containerId, fragment, tag);
  }

  public int d(boolean allowStateLoss)
  {
    return allowStateLoss ? this.transaction.commitAllowingStateLoss() : this.transaction.commit();
  }
}
