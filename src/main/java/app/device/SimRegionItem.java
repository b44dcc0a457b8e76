/*
 * Adds the SIM card's country ISO code from TelephonyManager to a collected JSON object as
 * sim_region.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionItem extends SystemInfoItem {

    public final Context context;

    public SimRegionItem(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean load(JSONObject paramJSONObject) throws JSONException {
        JsonHelper.put(paramJSONObject, "sim_region", ((TelephonyManager) this.context.getSystemService("phone")).getSimCountryIso());
        return true;
    }
}
