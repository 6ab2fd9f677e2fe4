// Stand-in for the JSON mapper library; hands on to Gson.
package o2;

import com.google.gson.Gson;

public final class JsonMapper
{
  public final Gson gson;

  JsonMapper(Gson gson)
  {
    this.gson = gson;
  }

  public Object fromJson(Class type, String json)
  {
    return this.gson.fromJson(json, type);
  }
}
