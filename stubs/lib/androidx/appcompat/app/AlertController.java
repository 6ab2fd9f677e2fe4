// Stand-in for the support library's alert controller: the buttons and view that b_2 takes at creation.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class AlertController
{
  public final Handler G;
  public CharSequence k;
  public Message l;
  public Object m;
  public CharSequence o;
  public Message p;
  public Object q;
  public View g;
  public int h;
  public boolean i;

  AlertController(final DialogInterface dialog)
  {
    this.G = new Handler(Looper.getMainLooper())
    {
      @Override
      public void handleMessage(Message message)
      {
        ((DialogInterface.OnClickListener)message.obj).onClick(dialog, message.what);
      }
    };
  }
}
