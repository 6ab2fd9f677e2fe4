// Stand-in for the support library's observable value: observers are told each new value.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class o_2<T>
{
  private T value;
  private final List<Observer<T>> observers = new ArrayList<>();

  public o_2(T value)
  {
    this.value = value;
  }

  public T d()
  {
    return this.value;
  }

  public void j(T value)
  {
    this.value = value;
    for (Observer<T> observer : new ArrayList<>(this.observers))
    {
      observer.onChanged(value);
    }
  }

  public void e(Object owner, Observer<T> observer)
  {
    this.observers.add(observer);
    observer.onChanged(this.value);
  }

  public interface Observer<T>
  {
    void onChanged(T value);
  }
}
