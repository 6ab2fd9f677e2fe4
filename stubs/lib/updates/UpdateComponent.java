// Stand-in for the app store's in-app update service: its component provides the manager.
package updates;

import java.util.function.Supplier;

public final class UpdateComponent
{
  public final Supplier<UpdateManager> managerProvider;

  public UpdateComponent(UpdateModule module)
  {
    UpdateManager manager = new UpdateManager();
    this.managerProvider = () -> manager;
  }
}
