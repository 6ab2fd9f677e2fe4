// Stand-in for the support library's fragment transaction, on the platform's.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public final class BackStackRecord
{
  public final FragmentTransaction transaction;

  public BackStackRecord(FragmentManager manager)
  {
    this.transaction = manager.manager.beginTransaction();
  }

  // Operation 2 is a replace.
  public void doAddOp(int containerId, Fragment fragment, String tag, int operation)
  {
    this.transaction.replace(containerId, fragment, tag);
  }

  public int commitInternal(boolean allowStateLoss)
  {
    return allowStateLoss ? this.transaction.commitAllowingStateLoss() : this.transaction.commit();
  }
}
