/*
 * Shows the help string resource as the whole screen.
 */
package app.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.grsuapp.R;

public final class HelpFragment extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The root of the text_screen layout is a TextView, so the inflated view is cast directly and
    // returned as the screen.
    TextView text = (TextView)inflater.inflate(R.layout.text_screen, container, false);
    text.setText(R.string.help_text);
    return text;
  }
}
