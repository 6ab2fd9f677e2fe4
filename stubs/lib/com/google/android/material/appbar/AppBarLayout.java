// Stand-in for the material library's app bar: a vertical LinearLayout in its theme overlay.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.theme.ThemeOverlays;

public class AppBarLayout extends LinearLayout
{
  public AppBarLayout(Context context, AttributeSet attrs)
  {
    super(ThemeOverlays.wrap(context, attrs, 0, 0), attrs);
    this.setOrientation(VERTICAL);
  }
}
