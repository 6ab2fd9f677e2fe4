// Stand-in for the app store's in-app update service: what it says of an update.
package updates;

public final class UpdateInfo
{
  public final boolean available;

  public UpdateInfo(boolean available)
  {
    this.available = available;
  }
}
