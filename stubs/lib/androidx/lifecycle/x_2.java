// Stand-in for the support library's view model provider: the stored model, or the factory's.
package androidx.lifecycle;

public final class x_2
{
  public final y_2 store;
  public final b_2 factory;

  public x_2(y_2 store, b_2 factory)
  {
    this.store = store;
    this.factory = factory;
  }

  public <T> T a(Class<T> type)
  {
    Object model = this.store.models.get(type.getName());
    if (model == null)
    {
      try
      {
        model = this.factory.a(type);
      }
      catch (ReflectiveOperationException e)
      {
        throw new RuntimeException(e);
      }
      this.store.models.put(type.getName(), model);
    }
    return type.cast(model);
  }

  public interface b_2
  {
    Object a(Class<?> type) throws ReflectiveOperationException;
  }
}
