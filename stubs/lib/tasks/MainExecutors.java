// Stand-in for the task library's executors: main runs on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class MainExecutors
{
  public static final CallbackExecutor main = command -> new Handler(Looper.getMainLooper()).post(command);
}
