// Stand-in for the support library's alert dialog, on the platform's.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class b_2 extends AlertDialog
{
  public final AlertController c = new AlertController(this);

  b_2(Context context)
  {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    if (this.c.k != null)
    {
      this.setButton(BUTTON_POSITIVE, this.c.k, this.c.l);
    }
    if (this.c.o != null)
    {
      this.setButton(BUTTON_NEGATIVE, this.c.o, this.c.p);
    }
    if (this.c.g != null)
    {
      this.setView(this.c.g);
    }
    super.onCreate(savedInstanceState);
  }

  public static class a_2
  {
    public final Context context;

    public a_2(Context context)
    {
      this.context = context;
    }

    public b_2 a()
    {
      return new b_2(this.context);
    }
  }
}
