// Stand-in for the support library's view model store.
package androidx.lifecycle;

import java.util.HashMap;

public final class ViewModelStore
{
  public final HashMap<String, Object> models = new HashMap<>();
}
