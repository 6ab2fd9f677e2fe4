/*
 * Inflates the welcome screen, keeps its permission message view and routes the continue button to
 * a new presenter that is also stored on the hosting MainActivity.
 */
package app.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.grsuapp.MainActivity;
import com.valsaro.grsuapp.R;

public final class WelcomeFragment extends Fragment
{
  /**
   * Null until onCreateView runs.
   */
  public TextView permissionMessage;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_welcome, container, false);
    this.permissionMessage = view.findViewById(R.id.permission_message);
    MainActivity activity = (MainActivity)this.getActivity();
    // Each time this fragment's view is created, the activity's presenter field is replaced with
    // one tied to this fragment.
    WelcomePresenterImpl presenter = activity.presenter = new WelcomePresenterImpl(this, activity);
    view.findViewById(R.id.continue_button).setOnClickListener(button -> presenter.onContinue());
    return view;
  }
}
