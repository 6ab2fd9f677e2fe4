/*
 * A clickable text span that starts the system application details screen for this app through the
 * fragment it holds.
 */
package app.unlock;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

// Opens this app's page in the system settings.
public final class AppSettingsSpan extends ClickableSpan
{
  public final Fragment fragment;

  public AppSettingsSpan(Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View widget)
  {
    // Builds a package:<name> URI, the form that settings action expects, so the fragment must
    // still be attached when the span is clicked.
    this.fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", this.fragment.getContext().getPackageName(), null)));
  }
}
