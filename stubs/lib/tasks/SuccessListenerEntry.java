// Stand-in for the task library's queued success listener.
package tasks;

public final class SuccessListenerEntry
{
  public final CallbackExecutor executor;
  public final SuccessListener listener;

  public SuccessListenerEntry(CallbackExecutor executor, SuccessListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }
}
