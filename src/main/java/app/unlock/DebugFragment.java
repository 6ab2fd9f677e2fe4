/*
 * Shows a diagnostic text screen with the device IMEI, SIM operator code, GID1 and the stored
 * carrier name, all read through the shared service locator.
 */
package app.unlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.grsuapp.R;

import device.DeviceInfo;

import main.ServiceLocator;

public final class DebugFragment extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    TextView text = (TextView)inflater.inflate(R.layout.text_screen, container, false);
    DeviceInfo device = ServiceLocator.instance.deviceInfo;
    // GID1 prints as null until phone permission is granted, since DeviceInfo returns null then,
    // and a carrier never stored shows as empty because the prefs store defaults to an empty
    // string.
    text.setText("IMEI: " + device.getImei() + "\nSIM operator: " + device.getSimOperator() + "\nGID1: " + device.getGroupId()
        + "\nCarrier: " + ServiceLocator.instance.prefs.getString("carrier"));
    return text;
  }
}
