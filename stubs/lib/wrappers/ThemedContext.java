// Stand-in for the material library's themed context wrapper.
package wrappers;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper
{
  public final int themeResource;

  public ThemedContext(Context base, int themeResource)
  {
    super(base, themeResource);
    this.themeResource = themeResource;
  }
}
