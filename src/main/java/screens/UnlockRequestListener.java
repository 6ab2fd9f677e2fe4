/*
 * Turns the repository's unlock callbacks into alerts on the main view under this listener's
 * title: an acknowledgment gets a fixed message, and any other result gets an error message chosen
 * by its kind.
 */
package screens;

import com.valsaro.grsuapp.model.UnlockResponse;

import main.MainView;

import unlock.eligibility.UnlockCallbacks;

// Tells the user of an unlock answer; the resend shares this under its own title.
public class UnlockRequestListener implements UnlockCallbacks.UnlockListener
{
  public final MainView view;
  public final String title;

  public UnlockRequestListener(MainView view)
  {
    this(view, "Unlock");
  }

  /**
   * Package-private, so only code in this package, such as the resend listener, can choose another
   * title.
   */
  UnlockRequestListener(MainView view, String title)
  {
    this.view = view;
    this.title = title;
  }

  @Override
  public final void onAcknowledged()
  {
    this.view.showAlert(this.title, "Your request was acknowledged.");
  }

  @Override
  public final void onResult(UnlockResponse result)
  {
    String message;
    // Compared by identity with the shared failure instance, which is why it is tested before the
    // null and status checks.
    if (result == UnlockResponse.CONNECTION_FAILED)
    {
      message = "ERROR: connection failed. Check your network and try again.";
    }
    else if (result == null || result.getStatusItems() == null)
    {
      message = "ERROR: the request failed.";
    }
    else
    {
      // A status code of 995, for example, gives "ERROR CODE: 995".
      message = "ERROR CODE: " + result.getStatusItems().getServiceStatusCode();
    }
    this.view.showAlert(this.title, message);
  }
}
