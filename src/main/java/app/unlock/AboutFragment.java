/*
 * Shows a single text view with the app name and, on the next line, the installed version name
 * read from the package manager.
 */
package app.unlock;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.grsuapp.R;

public final class AboutFragment extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    TextView text = (TextView)inflater.inflate(R.layout.text_screen, container, false);
    try
    {
      // Looks up this app's own package by its name, with no extra flags, to read the versionName
      // field.
      String version = this.getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0).versionName;
      text.setText(this.getString(R.string.app_name) + "\nVersion " + version);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // If even this app's own package cannot be found, the screen is not built and the error
      // propagates as an unchecked exception.
      throw new IllegalStateException(e);
    }
    return text;
  }
}
