// Stand-in for the app store's in-app update service. Like the store, it offers no update unless a
// test's own call sets offered.
package updates;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import tasks.ResultTask;

public final class UpdateManager
{
  public static boolean offered;

  public ResultTask requestUpdateInfo()
  {
    return new ResultTask(new UpdateInfo(offered));
  }

  public void startUpdateFlow(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException
  {
    activity.startActivityForResult(new Intent("updates.action.UPDATE"), 200);
  }
}
