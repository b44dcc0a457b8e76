/*
 * Adds the device's OAID fields to a collected JSON object under "oaid", as a nested object built
 * from the map OaidUtils returns for this context.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidItem extends SystemInfoItem {

  public final Context context;
  public final AppConfig deviceConfig;

  public OaidItem(Context context, AppConfig deviceConfig) {
    super(true, false);
    this.context = context;
    this.deviceConfig = deviceConfig;
  }

  @Override
  public boolean load(JSONObject paramJSONObject) throws JSONException {
    AppConfig localAppConfig = this.deviceConfig;
    SharedPreferences localSharedPreferences = localAppConfig.sharedPreferences;
    Map localMap = OaidUtils.getOaidMap(this.context);
    if (localMap != null) {
      paramJSONObject.put("oaid", new JSONObject(localMap));
      return true;
    }
    return false;
  }
}
