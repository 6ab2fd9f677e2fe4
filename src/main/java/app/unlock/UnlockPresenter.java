/*
 * Takes eligibility results keyed by type, 1 for unlock and 2 for resend, and appends a carrier
 * line, then a text row and, where eligible, a button for each type to the layout the fragment
 * returned. It clears the activity's loading state first and reports a null result set as an alert
 * instead. Each button calls the repository's unlock or resend with a listener that alerts the
 * answer on the same main view.
 */
package app.unlock;

import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsaro.grsuapp.model.EligibilityResponse;
import com.valsaro.grsuapp.model.IneligibilityDetail;

import java.text.SimpleDateFormat;

import main.MainView;

import screens.ResendRequestListener;
import screens.UnlockRequestListener;

import unlock.eligibility.UnlockCallbacks;
import unlock.eligibility.UnlockRepository;

// Shows each type's eligibility, offering Unlock or Resend where eligible.
public final class UnlockPresenter implements UnlockCallbacks.EligibilityListener
{
  /**
   * The view, layout and repository are all supplied by the fragment; the layout receives every
   * row this presenter adds.
   */
  public final MainView view;
  public final LinearLayout layout;
  public final UnlockRepository repository;

  public UnlockPresenter(MainView view, LinearLayout layout, UnlockRepository repository)
  {
    this.view = view;
    this.layout = layout;
    this.repository = repository;
  }

  public final void handleEligibility(SparseArray<EligibilityResponse> results)
  {
    this.view.setLoading(false);
    // A null result set means the whole check failed, so no rows are added.
    if (results == null)
    {
      this.view.showAlert("Eligibility", "ERROR: the eligibility check failed.");
      return;
    }
    // The carrier comes from the type 1 entry only, so the result set must contain key 1.
    this.addText("Carrier: " + results.get(1).getCarrier());
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    // Types 1 and 2 are handled in order, so the unlock row comes before the resend row.
    for (int type = 1; type <= 2; type++)
    {
      EligibilityResponse response = results.get(type);
      StringBuilder text = new StringBuilder(type == 1 ? "Unlock: " : "Resend: ");
      // The two failure results are compared by identity, so only those shared instances take
      // these branches.
      if (response == EligibilityResponse.CONNECTION_FAILED)
      {
        text.append("ERROR: connection failed");
      }
      else if (response == EligibilityResponse.FAILED)
      {
        text.append("ERROR: the check failed");
      }
      else
      {
        text.append(response.getUnlockEligible() ? "eligible" : "not eligible").append('\n').append(response.getUiMessage());
        // The date range is shown only when both ends are present.
        if (response.getStartDate() != null && response.getEndDate() != null)
        {
          text.append("\nFrom ").append(format.format(response.getStartDate())).append(" to ").append(format.format(response.getEndDate()));
        }
        // Details sit in a nested list inside a wrapper object; either level may be absent.
        if (response.getIneligibilityDetails() != null && response.getIneligibilityDetails().getIneligibilityDetails() != null)
        {
          for (IneligibilityDetail detail : response.getIneligibilityDetails().getIneligibilityDetails())
          {
            // A detail with reason "Contract active" and code "12" adds the line "- Contract
            // active (12)".
            text.append("\n- ").append(detail.getReason()).append(" (").append(detail.getCode()).append(')');
          }
        }
      }
      this.addText(text);
      // This check also runs for the two failure instances, so their unlockEligible value decides
      // whether they get a button.
      if (response.getUnlockEligible())
      {
        Button button = new Button(this.layout.getContext());
        button.setText(type == 1 ? "Unlock" : "Resend");
        if (type == 1)
        {
          // Each tap makes a new repository call with a fresh listener.
          button.setOnClickListener(clicked -> this.repository.unlock(new UnlockRequestListener(this.view)));
        }
        else
        {
          button.setOnClickListener(clicked -> this.repository.resend(new ResendRequestListener(this.view)));
        }
        this.layout.addView(button);
      }
    }
  }

  /**
   * Appends one vertically padded TextView to the end of the layout, so rows and buttons appear in
   * the order they are added.
   */
  private void addText(CharSequence text)
  {
    TextView view = new TextView(this.layout.getContext());
    view.setText(text);
    view.setPadding(0, 16, 0, 16);
    this.layout.addView(view);
  }
}
