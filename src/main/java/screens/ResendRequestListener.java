/*
 * Unlock answer listener whose alerts carry the title Resend instead of Unlock.
 */
package screens;

import main.MainView;

public final class ResendRequestListener extends UnlockRequestListener
{
  public ResendRequestListener(MainView view)
  {
    super(view, "Resend");
  }
}
