/*
 * Process-wide singleton over the app's private grsuapp preferences file. Reads go straight to the
 * stored values, while puts collect in one shared editor that the caller commits later.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsStore implements Preferences
{
  private static SharedPrefsStore instance;
  public final SharedPreferences preferences;
  /**
   * Created on the first put and kept afterwards; puts stay invisible to getString until the
   * editor is committed.
   */
  public SharedPreferences.Editor editor;

  private SharedPrefsStore(Context context)
  {
    this.preferences = context.getSharedPreferences("grsuapp", Context.MODE_PRIVATE);
  }

  public static synchronized SharedPrefsStore getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new SharedPrefsStore(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public final String getString(String key)
  {
    // A missing key reads as an empty string.
    return this.preferences.getString(key, "");
  }

  // Written into editor; the caller commits.
  public final void putString(String key, String value)
  {
    if (this.editor == null)
    {
      this.editor = this.preferences.edit();
    }
    this.editor.putString(key, value);
  }
}
