// Stand-in for the support library's activity helper: its flags are only read.
package activity;

public final class ActivityHelper
{
  public static int flags;
}
