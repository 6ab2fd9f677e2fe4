// Stand-in for the support library's alert dialog, on the platform's.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;

public class AlertDialog extends android.app.AlertDialog
{
  public final AlertController controller = new AlertController(this);

  AlertDialog(Context context)
  {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    if (this.controller.positiveText != null)
    {
      this.setButton(BUTTON_POSITIVE, this.controller.positiveText, this.controller.positiveMessage);
    }
    if (this.controller.negativeText != null)
    {
      this.setButton(BUTTON_NEGATIVE, this.controller.negativeText, this.controller.negativeMessage);
    }
    if (this.controller.view != null)
    {
      this.setView(this.controller.view);
    }
    super.onCreate(savedInstanceState);
  }

  public static class Builder
  {
    public final Context context;

    public Builder(Context context)
    {
      this.context = context;
    }

    /**
     * Only the context is kept. Unlike the library's builder, create applies no title, message or
     * buttons.
     */
    public AlertDialog create()
    {
      return new AlertDialog(this.context);
    }
  }
}
