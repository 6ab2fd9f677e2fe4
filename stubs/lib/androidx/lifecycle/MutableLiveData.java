// Stand-in for the support library's observable value: observers are told each new value.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T>
{
  private T value;
  private final List<Observer<T>> observers = new ArrayList<>();

  public MutableLiveData(T value)
  {
    this.value = value;
  }

  public T getValue()
  {
    return this.value;
  }

  public void setValue(T value)
  {
    this.value = value;
    for (Observer<T> observer : new ArrayList<>(this.observers))
    {
      observer.onChanged(value);
    }
  }

  /**
   * The owner is ignored, so the observer hears the current value at once and is never removed.
   * AndroidX follows the owner's lifecycle instead.
   */
  public void observe(Object owner, Observer<T> observer)
  {
    this.observers.add(observer);
    observer.onChanged(this.value);
  }

  public interface Observer<T>
  {
    void onChanged(T value);
  }
}
