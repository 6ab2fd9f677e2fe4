// Stand-in for the app store's in-app update service: its module holds the context.
package updates;

import android.content.Context;

public final class UpdateModule
{
  public final Context context;

  public UpdateModule(Context context)
  {
    this.context = context;
  }
}
