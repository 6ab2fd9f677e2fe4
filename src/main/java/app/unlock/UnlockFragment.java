/*
 * Builds an empty vertical layout, switches the activity into its loading state and starts an
 * eligibility check whose presenter fills the layout when results arrive.
 */
package app.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import main.MainView;
import main.ServiceLocator;

public final class UnlockFragment extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    LinearLayout layout = new LinearLayout(this.getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(32, 32, 32, 32);
    // The hosting activity must implement MainView, or this cast throws.
    MainView view = (MainView)this.getActivity();
    view.setLoading(true);
    // The layout is returned before the check finishes; the presenter later appends rows and
    // buttons to it and turns loading off.
    ServiceLocator.instance.repository.checkEligibility(new UnlockPresenter(view, layout, ServiceLocator.instance.repository));
    return layout;
  }
}
