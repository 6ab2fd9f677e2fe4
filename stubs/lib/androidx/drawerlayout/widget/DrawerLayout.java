// Stand-in for the support library's drawer layout: the child laid out at start is the drawer, shown
// while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout
{
  public List<Listener> listeners;

  public DrawerLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.findDrawerWithGravity(Gravity.START).setVisibility(GONE);
  }

  public View findDrawerWithGravity(int gravity)
  {
    for (int index = 0; index < this.getChildCount(); index++)
    {
      View child = this.getChildAt(index);
      // Compares the declared gravity exactly, so a left drawer is not found as start, unlike the
      // library, which resolves layout direction.
      if (((LayoutParams)child.getLayoutParams()).gravity == gravity)
      {
        return child;
      }
    }
    return null;
  }

  public static boolean isDrawerOpen(View drawer)
  {
    return drawer.getVisibility() == VISIBLE;
  }

  public void open()
  {
    this.show(VISIBLE, 1.0F);
  }

  public void closeDrawers()
  {
    this.show(GONE, 0.0F);
  }

  private void show(int visibility, float offset)
  {
    this.findDrawerWithGravity(Gravity.START).setVisibility(visibility);
    if (this.listeners != null)
    {
      for (Listener listener : this.listeners)
      {
        listener.setSlideOffset(offset);
      }
    }
  }

  public interface Listener
  {
    void setSlideOffset(float offset);
  }
}
