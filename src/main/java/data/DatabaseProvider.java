/*
 * SQLite helper with a single responses table: saveResponse appends one row per unlock or resend
 * answer, and getResponses reads every row back, newest first, as UnlockResponse objects.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valsaro.grsuapp.model.UnlockResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Records each unlock answer with its type and time.
public final class DatabaseProvider extends SQLiteOpenHelper
{
  public DatabaseProvider(Context context)
  {
    // Database file grsuapp.db at schema version 1; onUpgrade does nothing, so a raised version
    // keeps the old table unchanged.
    super(context, "grsuapp.db", null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    // getResponses reads these columns by position, so their order here must match the indexes 0
    // to 3 used there.
    db.execSQL("CREATE TABLE responses (type INTEGER, acknowledged INTEGER, status TEXT, date INTEGER)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  // A null answer, or one without status items, is recorded as a failed attempt.
  public final void saveResponse(UnlockResponse response, int type)
  {
    ContentValues values = new ContentValues();
    values.put("type", type);
    // The boolean is stored as 1 or 0, and getResponses treats only 1 as acknowledged.
    values.put("acknowledged", response != null && response.isAcknowledged());
    values.put("status", response == null || response.getStatusItems() == null ? "failed" : response.getStatusItems().getServiceStatusCode());
    // Wall-clock time in milliseconds, turned back into a Date on read.
    values.put("date", System.currentTimeMillis());
    this.getWritableDatabase().insert("responses", null, values);
  }

  public final List<UnlockResponse> getResponses()
  {
    List<UnlockResponse> responses = new ArrayList<>();
    // Rowid descending follows insertion order, so the last saved answer comes first.
    try (Cursor cursor = this.getReadableDatabase().query("responses", null, null, null, null, null, "rowid DESC"))
    {
      while (cursor.moveToNext())
      {
        responses.add(UnlockResponse.createFromValues(cursor.getInt(0), cursor.getInt(1) == 1, cursor.getString(2), new Date(cursor.getLong(3))));
      }
    }
    return responses;
  }
}
