// Stand-in for the support library's view model provider: the stored model, or the factory's.
package androidx.lifecycle;

public final class ViewModelProvider
{
  public final ViewModelStore store;
  public final Factory factory;

  public ViewModelProvider(ViewModelStore store, Factory factory)
  {
    this.store = store;
    this.factory = factory;
  }

  public <T> T get(Class<T> type)
  {
    // Unlike AndroidX, local and anonymous classes are not rejected here.
    Object model = this.store.models.get(type.getName());
    if (model == null)
    {
      try
      {
        model = this.factory.create(type);
      }
      catch (ReflectiveOperationException e)
      {
        throw new RuntimeException(e);
      }
      this.store.models.put(type.getName(), model);
    }
    return type.cast(model);
  }

  public interface Factory
  {
    Object create(Class<?> type) throws ReflectiveOperationException;
  }
}
