/*
 * Dialog button listener that only dismisses its dialog; the exit prompt uses it for its "no"
 * button.
 */
package com.valsaro.grsuapp;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
