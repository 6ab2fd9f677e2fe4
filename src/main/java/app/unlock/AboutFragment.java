package app.unlock;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.n;

import com.valsaro.grsuapp.R;

public final class AboutFragment extends n
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    TextView text = (TextView)inflater.inflate(R.layout.text_screen, container, false);
    try
    {
      String version = this.K().getPackageManager().getPackageInfo(this.K().getPackageName(), 0).versionName;
      text.setText(this.q(R.string.app_name) + "\nVersion " + version);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
    return text;
  }
}
