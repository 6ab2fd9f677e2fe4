// Stand-in for the task library's success listener.
package tasks;

public interface SuccessListener<T>
{
  void onSuccess(T result);
}
