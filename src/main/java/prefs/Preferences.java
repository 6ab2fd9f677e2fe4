/*
 * Read-only string lookup by key.
 */
package prefs;

public interface Preferences
{
  String getString(String key);
}
