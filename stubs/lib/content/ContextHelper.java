// Stand-in for the support library's context helper: its lock is only read.
package content;

public final class ContextHelper
{
  public static final Object lock = new Object();
}
