// Stand-in for the support library's alert controller: the buttons and view that AlertDialog takes at
// creation.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class AlertController
{
  public final Handler handler;
  public CharSequence positiveText;
  public Message positiveMessage;
  public Drawable positiveIcon;
  public CharSequence negativeText;
  public Message negativeMessage;
  public Drawable negativeIcon;
  public View view;
  public int viewLayoutResId;
  public boolean viewSpacingSpecified;

  AlertController(final DialogInterface dialog)
  {
    // This handler treats every message as a button click, with no dismiss case, unlike the
    // library's, which also handles a dismiss message.
    this.handler = new Handler(Looper.getMainLooper())
    {
      @Override
      public void handleMessage(Message message)
      {
        ((DialogInterface.OnClickListener)message.obj).onClick(dialog, message.what);
      }
    };
  }
}
