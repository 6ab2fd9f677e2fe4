// Stand-in for the support library's drawer toggle: the toolbar's navigation button opens or closes
// the drawer.
package compat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valsaro.grsuapp.R;

public class DrawerToggle implements DrawerLayout.Listener
{
  public final DrawerLayout drawer;
  public final int openDescription = R.string.drawer_open;
  public final int closeDescription = R.string.drawer_close;
  public final Delegate delegate;
  public boolean warnedNoIcon;
  public final Drawable arrowDrawable;

  public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar)
  {
    this.drawer = drawer;
    this.delegate = new Delegate(toolbar);
    this.arrowDrawable = activity.getDrawable(R.drawable.ic_drawer);
    toolbar.setNavigationOnClickListener(button ->
    {
      if (DrawerLayout.isDrawerOpen(drawer.findDrawerWithGravity(Gravity.START)))
      {
        drawer.closeDrawers();
      }
      else
      {
        drawer.open();
      }
    });
  }

  @Override
  public void setSlideOffset(float offset)
  {
    // The same drawable is shown at every offset, and only the description switches, at exactly 1.
    // The library's toggle animates its arrow with the offset.
    this.delegate.setIndicator(this.arrowDrawable, offset == 1.0F ? this.closeDescription : this.openDescription);
  }

  public static final class Delegate
  {
    public final Toolbar toolbar;

    Delegate(Toolbar toolbar)
    {
      this.toolbar = toolbar;
    }

    public boolean isIconVisible()
    {
      return this.toolbar.getNavigationIcon() != null;
    }

    public void setIndicator(Drawable drawable, int description)
    {
      this.toolbar.setNavigationIcon(drawable);
      this.toolbar.setNavigationContentDescription(description);
    }
  }
}
