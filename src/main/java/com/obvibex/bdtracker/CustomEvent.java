/*
 * A custom analytics event that extends GameView with a category, tag, label, raw JSON params
 * string and two long values. It is serialized three ways: as an upload payload in toJsonPayload,
 * as a stored JSON object through the toJson and fromJson pair, and as a database row through
 * getColumns, fillContentValues and readFromCursor. The row methods must stay in step, because
 * cursor reads use fixed positions that follow the order in getColumns.
 */
package com.obvibex.bdtracker;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.GameView;
import app.device.StringBuilders;

public class CustomEvent extends GameView {
   public String category;
   public String tag;
   public String label;
   public String params;
   public long value;
   public long extValue;


   @Override
   public String getParams() {
      return this.params;
   }

   @Override
   public String getDisplayName() {
      // For tag "click" and label "button" this yields "click, button".
      return StringBuilders.newBuilder("").append(this.tag).append(", ").append(this.label).toString();
   }

   @Override
   public String getEventType() {
      return "event";
   }

   @Override
   public JSONObject toJsonPayload() throws JSONException {
      JSONObject payload = null;
      // Params are parsed as the base object so their keys sit at the top level of the payload.
      // Malformed params throw JSONException to the caller, and the puts below overwrite any
      // params key of the same name.
      if (!TextUtils.isEmpty(this.params)) {
         payload = new JSONObject(this.params);
      }

      if (payload == null) {
         payload = new JSONObject();
      }

      payload.put("local_time_ms", this.localTimeMs);
      payload.put("tea_event_index", this.eventIndex);
      payload.put("session_id", this.sessionId);
      // A user id of zero or less is left out.
      if (this.userId > 0L) {
         payload.put("user_id", this.userId);
      }

      // "nt" is left out when the network type equals the UNKNOWN value.
      if (this.networkType != NetworkUtils.NetworkType.UNKNOWN.value) {
         payload.put("nt", this.networkType);
      }

      if (!TextUtils.isEmpty(this.userUniqueId)) {
         payload.put("user_unique_id", this.userUniqueId);
      }

      if (!TextUtils.isEmpty(this.ssid)) {
         payload.put("ssid", this.ssid);
      }

      payload.put("category", this.category);
      payload.put("tag", this.tag);
      payload.put("value", this.value);
      payload.put("ext_value", this.extValue);
      payload.put("label", this.label);
      payload.put("datetime", this.dateTime);
      if (!TextUtils.isEmpty(this.abSdkVersion)) {
         payload.put("ab_sdk_version", this.abSdkVersion);
      }

      return payload;
   }

   @Override
   public GameView fromJson(JSONObject object) {
      super.fromJson(object);
      // Missing keys fall back to null for strings and 0 for numbers.
      this.eventIndex = object.optLong("tea_event_index", 0L);
      this.category = object.optString("category", (String)null);
      this.tag = object.optString("tag", (String)null);
      this.value = object.optLong("value", 0L);
      this.extValue = object.optLong("ext_value", 0L);
      this.params = object.optString("params", (String)null);
      this.label = object.optString("label", (String)null);
      return this;
   }

   @Override
   public void toJson(JSONObject object) throws JSONException {
      // Params are kept as one raw string under "params" here, whereas toJsonPayload merges them
      // into the top level.
      object.put("local_time_ms", this.localTimeMs);
      object.put("tea_event_index", this.eventIndex);
      object.put("category", this.category);
      object.put("tag", this.tag);
      object.put("value", this.value);
      object.put("ext_value", this.extValue);
      object.put("params", this.params);
      object.put("label", this.label);
   }

   @Override
   public List getColumns() {
      List parentColumns = super.getColumns();
      // Copying the parent list means the appends below never change the list the parent returned.
      ArrayList ret = new ArrayList(parentColumns.size());
      ret.addAll(parentColumns);
      // Alternating column name / column type pairs
      ret.addAll(Arrays.asList(new String[]{"category", "varchar", "tag", "varchar", "value", "integer",
              "ext_value", "integer", "params", "varchar", "label", "varchar"}));
      return ret;
   }

   @Override
   public void fillContentValues(ContentValues values) {
      super.fillContentValues(values);
      values.put("category", this.category);
      values.put("tag", this.tag);
      values.put("value", Long.valueOf(this.value));
      values.put("ext_value", Long.valueOf(this.extValue));
      values.put("params", this.params);
      values.put("label", this.label);
   }

   @Override
   public int readFromCursor(Cursor cursor) {
      super.readFromCursor(cursor);
      // This class's six columns are read at positions 9 to 14 in getColumns order, so the parent
      // must supply exactly the first nine columns. The returned 15 is the next unread position.
      this.category = cursor.getString(9);
      this.tag = cursor.getString(10);
      this.value = cursor.getLong(11);
      this.extValue = cursor.getLong(12);
      this.params = cursor.getString(13);
      this.label = cursor.getString(14);
      return 15;
   }
}
