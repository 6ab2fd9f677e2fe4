/*
 * Process-wide singleton over the TelephonyManager that reads the IMEI, SIM operator code,
 * operator name and GID1 for the rest of the app.
 */
package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class DeviceInfo implements DeviceDataSource
{
  /**
   * Built once by getInstance; the test base clears it by reflection between tests.
   */
  private static DeviceInfo instance;
  public final Context context;
  public final TelephonyManager telephony;

  private DeviceInfo(Context context)
  {
    this.context = context;
    this.telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static synchronized DeviceInfo getInstance(Context context)
  {
    if (instance == null)
    {
      // Keeps the application context, so the singleton holds no activity, and any context passed
      // to later calls is ignored.
      instance = new DeviceInfo(context.getApplicationContext());
    }
    return instance;
  }

  public final String getImei()
  {
    return this.telephony.getImei();
  }

  public final String getSimOperator()
  {
    // The SIM's MCC plus MNC as one string, such as 310260.
    return this.telephony.getSimOperator();
  }

  // GID1 needs READ_PHONE_STATE; before it is granted there is none.
  public final String getGroupId()
  {
    // The check runs on every call, so GID1 becomes readable as soon as permission is granted.
    if (this.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
    {
      return null;
    }
    return this.telephony.getGroupIdLevel1();
  }

  public final String getCarrierName()
  {
    return this.telephony.getSimOperatorName();
  }
}
