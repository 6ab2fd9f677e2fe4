// Stand-in for the JSON mapper library's builder; hands on to Gson.
package o2;

import com.google.gson.GsonBuilder;

public final class JsonMapperBuilder
{
  public String dateFormat;

  public JsonMapper build()
  {
    return new JsonMapper(new GsonBuilder().setDateFormat(this.dateFormat).create());
  }
}
