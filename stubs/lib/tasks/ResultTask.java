// Stand-in for the task library's task: a result, handed to each queued listener on its executor.
package tasks;

import java.util.ArrayDeque;

public final class ResultTask
{
  public final Object result;
  public final Queue listenerQueue = new Queue();

  public ResultTask(Object result)
  {
    this.result = result;
  }

  public void dispatchListeners()
  {
    SuccessListenerEntry entry;
    while ((entry = this.listenerQueue.poll()) != null)
    {
      final SuccessListener listener = entry.listener;
      entry.executor.execute(() -> listener.onSuccess(this.result));
    }
  }

  public static final class Queue extends ArrayDeque<SuccessListenerEntry>
  {
    public void enqueue(SuccessListenerEntry entry)
    {
      this.add(entry);
    }
  }
}
