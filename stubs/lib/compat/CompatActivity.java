// Stand-in for the support library's activity, on the platform's: the toolbar as action bar, a view
// model store kept across recreation, and the fragment manager under fragments.host.
package compat;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public class CompatActivity extends Activity
{
  public final FragmentController fragments = new FragmentController();
  private ViewModelStore store;

  public final Delegate getCompatDelegate()
  {
    return new Delegate();
  }

  public final ViewModelStore getViewModelStore()
  {
    if (this.store == null)
    {
      Object last = this.getLastNonConfigurationInstance();
      this.store = last != null ? (ViewModelStore)last : new ViewModelStore();
    }
    return this.store;
  }

  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Only no-argument constructors work here. The library's default factory also builds models
    // that take the Application or a SavedStateHandle.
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

  public final class FragmentController
  {
    public final FragmentHost host = new FragmentHost();
  }

  public final class FragmentHost
  {
    public final FragmentManager fragmentManager = new FragmentManager(CompatActivity.this.getFragmentManager());
  }
}
