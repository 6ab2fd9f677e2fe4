// The host: runs the app under Robolectric, launched through its manifest with the unlock server
// stand-in up, prints the texts on screen and saves a PNG of it to target/app-start.png.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
  @Test
  public void start() throws Exception
  {
    UnlockServer.start();
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    View screen = Robolectric.buildActivity(main, launch).setup().get().getWindow().getDecorView();
    print(screen);
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/app-start.png"))
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view)
  {
    if (view.isShown() && view instanceof TextView)
    {
      System.out.println(((TextView)view).getText());
    }
    if (view instanceof ViewGroup)
    {
      for (int index = 0; index < ((ViewGroup)view).getChildCount(); index++)
      {
        print(((ViewGroup)view).getChildAt(index));
      }
    }
  }
}
