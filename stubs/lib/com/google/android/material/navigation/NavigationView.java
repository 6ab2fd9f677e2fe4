// Stand-in for the material library's navigation view: its child rows are the items.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ui.theme.ThemeOverlays;

public class NavigationView extends LinearLayout
{
  public NavigationView(Context context, AttributeSet attrs)
  {
    super(ThemeOverlays.wrap(context, attrs, 0, 0), attrs);
    this.setOrientation(VERTICAL);
  }

  public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener)
  {
    for (int index = 0; index < this.getChildCount(); index++)
    {
      // Binds only the rows present now, passing row ids, whereas the library passes menu items.
      this.getChildAt(index).setOnClickListener(row -> listener.selectNavItem(row.getId()));
    }
  }

  public void setCheckedItem(int id)
  {
    for (int index = 0; index < this.getChildCount(); index++)
    {
      View row = this.getChildAt(index);
      row.setActivated(row.getId() == id);
    }
  }

  public interface OnNavigationItemSelectedListener
  {
    boolean selectNavItem(int id);
  }
}
