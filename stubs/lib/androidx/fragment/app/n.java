// Stand-in for the support library's fragment, on the platform's.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;

public class n extends Fragment
{
  public final String q(int resId)
  {
    return this.getString(resId);
  }

  public final Context K()
  {
    return this.getContext();
  }
}
