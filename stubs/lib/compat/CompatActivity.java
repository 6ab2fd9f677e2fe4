// Stand-in for the support library's activity, on the platform's: the toolbar as action bar, a view
// model store kept across recreation, and the fragment host chain i.a.e.
package compat;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

public class CompatActivity extends Activity
{
  public final Host i = new Host();
  private y_2 store;

  public final Delegate getCompatDelegate()
  {
    return new Delegate();
  }

  public final y_2 l()
  {
    if (this.store == null)
    {
      Object last = this.getLastNonConfigurationInstance();
      this.store = last != null ? (y_2)last : new y_2();
    }
    return this.store;
  }

  public final x_2.b_2 r()
  {
    return type -> type.getDeclaredConstructor().newInstance();
  }

  @Override
  public Object onRetainNonConfigurationInstance()
  {
    return this.store;
  }

  public final class Delegate
  {
    public void setToolbar(Toolbar toolbar)
    {
      CompatActivity.this.setActionBar(toolbar);
    }
  }

  public final class Host
  {
    public final Callbacks a = new Callbacks();
  }

  public final class Callbacks
  {
    public final androidx.fragment.app.y_2 e = new androidx.fragment.app.y_2(CompatActivity.this.getFragmentManager());
  }
}
