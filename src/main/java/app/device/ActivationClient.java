/*
 * Talks to a device-activation and debugging backend: it posts payloads to fallback URLs, runs the
 * try-link and login exchanges, sends single events, and issues the activation GET whose URL is
 * built from device fields. Most calls share buildHeaders for the content type and PayloadEncoder
 * for the body, so the two agree on whether encryption is on. The string requests go through
 * requestString into doHttpRequest. Responses that carry server_time refresh the static
 * serverTimeInfo. requestWithFallback also merges server blocklists into the AppConfig it is
 * given.
 */
package app.device;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import app.device.NetworkClient;
import app.device.HttpException;
import com.prilelor.elrorio.utils.LogUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivationClient {
  /**
   * doHttpRequest indexes this array with its httpMethod argument, so 0 means GET and 1 means
   * POST.
   */
  public static final String[] httpMethods = {"GET", "POST"};
  public static final String[] activationQueryKeys = {
      "aid", "version_code", "ab_version", "iid", "device_platform"
  };
  public static final String[] infoQueryKeys = {"tt_data", "device_platform"};
  /**
   * These are the only query keys appendTtInfo keeps in the clear, in this order; every other
   * parameter travels only inside tt_info.
   */
  public static final String[] ttQueryKeys = {"aid", "app_version", "tt_data", "device_id"};

  /**
   * The try-link, login and event-log endpoints are built by appending fixed paths to this mutable
   * static, so changing it redirects all three.
   */
  public static String baseUrl = "https://databyterangers.com.cn";
  /**
   * This holds the last server time in seconds paired with the local clock in seconds at receipt;
   * it is replaced whole, never merged.
   */
  public static JSONObject serverTimeInfo;

  /**
   * Posts the data to each url in turn until one answers with success, and returns the status
   * code: 200 on success, 101 if the server answered without success, the HTTP code of a failed
   * request, 102 otherwise.
   */
  public static int requestWithFallback(String[] urls, byte[] bytes, AppConfig appConfig) {
    // The status starts at 102, so an empty URL array, or responses that are all empty, report
    // 102.
    int statusCode = 102;
    String responseText = null;
    JSONObject responseJson = null;
    HashMap<String, String> headers = buildHeaders();
    // The loop moves to the next URL after a non-success reply, an unexpected body or a failed
    // request. It stops early only on success, or on a 5xx when the config asks to abort on server
    // errors.
    for (String url : urls) {
      try {
        responseText = NetworkClient.getClient().post(url, bytes, headers);
        // An empty body leaves the status from the previous URL unchanged.
        if (!TextUtils.isEmpty(responseText)) {
          responseJson = new JSONObject(responseText);
          updateServerTime(responseJson);
          if ("ss_app_log".equals(responseJson.optString("magic_tag"))) {
            String message = responseJson.optString("message");
            if ("success".equals(message)) {
              statusCode = 200;
              break;
            } else {
              statusCode = 101;
            }
          } else {
            statusCode = 102;
          }
        }
      } catch (Exception e) {
        if (e instanceof HttpException) {
          statusCode = ((HttpException) e).getResponseCode();
          if (appConfig.initConfig.isAbortOnServerError()) {
            if (isServerError(statusCode)) {
              break;
            }
          }
        } else {
          Logger.log("U SHALL NOT PASS!", e);
        }
      }
    }
    // responseJson holds the last body that parsed, even a non-success one, so config and
    // blocklists can update from a reply that reported 101.
    if (responseJson != null) {
      appConfig.updateConfig(responseJson);
      JSONObject blocklistJson = responseJson.optJSONObject("blocklist");
      if (blocklistJson != null) {
        JSONArray v1JsonArray = blocklistJson.optJSONArray("v1");
        int length1 = v1JsonArray != null ? v1JsonArray.length() : 0;
        // Null and empty entries are skipped, and the set removes duplicates before the merge.
        Set<String> v1Set = new HashSet<>(length1);
        for (int i = 0; i < length1; i++) {
          String item = v1JsonArray.optString(i, null);
          if (!TextUtils.isEmpty(item)) {
            v1Set.add(item);
          }
        }
        JSONArray v3JsonArray = blocklistJson.optJSONArray("v3");
        int length2 = v3JsonArray != null ? v3JsonArray.length() : 0;
        Set<String> v3Set = new HashSet<>(length2);
        for (int i = 0; i < length2; i++) {
          String item = v3JsonArray.optString(i, null);
          if (!TextUtils.isEmpty(item)) {
            v3Set.add(item);
          }
        }
        // Entries are added to the existing lists, so an entry seen earlier is never removed here.
        appConfig.blockListV1.addAll(v1Set);
        appConfig.blockListV3.addAll(v3Set);
      }
    }
    return statusCode;
  }

  public static String requestString(int httpMethod, String url, HashMap<String, String> headers,
      byte[] data, int timeout) throws HttpException {
    // readType 0 selects the text path of doHttpRequest, so a JSON reply comes back with a
    // Set-Cookie field added to it.
    return doHttpRequest(httpMethod, url, headers, data, 0, timeout).body;
  }

  /**
   * When encryption is off, or the URL is empty, the URL is returned unchanged.
   */
  public static String appendTtInfo(String params) {
    if (TextUtils.isEmpty(params)) {
      return params;
    }
    if (!NetworkClient.isEncryptEnabled()) {
      return params;
    }
    Uri uri = Uri.parse(params);
    // The full original query, including the kept keys, is captured before clearing so that
    // tt_info carries every parameter.
    String query = uri.getQuery();
    List<Pair<String, String>> queries = new ArrayList<>();
    for (String key : ttQueryKeys) {
      String value = uri.getQueryParameter(key);
      if (!TextUtils.isEmpty(value)) {
        queries.add(new Pair<>(key, value));
      }
    }
    Uri.Builder uriBuilder = uri.buildUpon();
    uriBuilder.clearQuery();
    for (Pair<String, String> pair : queries) {
      uriBuilder.appendQueryParameter(pair.first, pair.second);
    }
    // The query string is encoded and then Base64-encoded with the URL-safe alphabet before it
    // becomes the tt_info value.
    byte[] infoArray = Base64.encode(PayloadEncoder.encode(query), Base64.URL_SAFE);
    uriBuilder.appendQueryParameter("tt_info", new String(infoArray));
    return uriBuilder.build().toString();
  }

  /**
   * Only listed keys with a non-empty value survive, and a repeated key keeps just its first
   * value. Because a HashMap collects them, the rebuilt query order need not follow the array. For
   * example, "?a=1&b=&c=3" filtered by {a, b} gives "?a=1".
   */
  public static String filterQuery(String url, String[] queries) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    Uri uri = Uri.parse(url);
    HashMap<String, String> filterQuery = new HashMap<>(queries.length);
    for (String item : queries) {
      String value = uri.getQueryParameter(item);
      if (!TextUtils.isEmpty(value)) {
        filterQuery.put(item, value);
      }
    }
    Uri.Builder uriBuilder = uri.buildUpon();
    uriBuilder.clearQuery();
    for (String key : filterQuery.keySet()) {
      String value = filterQuery.get(key);
      uriBuilder.appendQueryParameter(key, value);
    }
    return uriBuilder.build().toString();
  }

  public static HashMap<String, String> buildHeaders() {
    HashMap<String, String> headers = new HashMap<>(2);
    // The content type follows NetworkClient's encryption switch, matching PayloadEncoder bodies
    // when encryption is on and JSON text otherwise.
    headers.put("Content-Type",
        NetworkClient.isEncryptEnabled() ? "application/octet-stream;tt-data=a"
            : "application/json; charset=utf-8");
    return headers;
  }

  /**
   * This polls until the task is cancelled. A data.retry of 0 ends with null, and 2 ends with the
   * parsed last reply. Any other value stores data.sync_id for the next round. Failures are
   * printed and the loop goes on.
   */
  public static JSONObject tryLink(AsyncTask task, String appId, String appVersion, int width,
      int height, String deviceId) {
    JSONObject sb = new JSONObject();
    try {
      JSONObject header = buildBaseHeader(appId, appVersion);
      LogUtils2.mergeJson(header, NetworkClient.getHeader());
      header.put("width", width);
      header.put("height", height);
      header.put("device_id", deviceId);
      header.put("device_model", Build.MODEL);
      sb.put("header", header);
    } catch (JSONException e) {
      Logger.log("U SHALL NOT PASS!", e);
      return null;
    }
    HashMap<String, String> headers = buildHeaders();
    long now = 0;

    // The first poll sends an empty sync_id; later polls echo the one the server returned.
    String syncId = "";
    String result = null;
    while (!task.isCancelled()) {
      now = System.currentTimeMillis();
      try {
        sb.put("sync_id", syncId);
        String url = baseUrl + "/simulator/limited_mobile/try_link";
        result =
            requestString(1, url, headers, (PayloadEncoder.encode(sb.toString())), -1);
        JSONObject json = new JSONObject(result);
        int retry = json.getJSONObject("data").getInt("retry");
        if (retry == 0) return null;
        if (retry == 2) {
          break;
        }
        syncId = json.getJSONObject("data").getString("sync_id");
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Each round is padded to at least one second; a request that took 300 ms is followed by a
      // 700 ms sleep.
      long runingTime = (System.currentTimeMillis() - now);
      if (runingTime < 1000) {
        try {
          Thread.sleep(1000 - runingTime);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    // On cancellation, this returns whatever the last reply was, even one that asked to retry.
    if (TextUtils.isEmpty(result)) {
      return null;
    }
    try {
      return new JSONObject(result);
    } catch (JSONException e) {
      Logger.log("U SHALL NOT PASS!", e);
      return null;
    }
  }

  public static JSONObject buildBaseHeader(String appId, String appVersion) throws JSONException {
    JSONObject header = new JSONObject();
    header.put("aid", appId);
    header.put("os", "Android");
    header.put("os_version", "" + Build.VERSION.SDK_INT);
    // The SDK version is a fixed string, not read from the build.
    header.put("sdk_version", "6.0.1");
    header.put("app_version", appVersion);
    return header;
  }

  /**
   * The second string is sent as qr_param alongside the device header. An HTTP failure, an empty
   * reply or an unparsable reply all yield null.
   */
  public static JSONObject login(String appId, String appVersion, int width, int height,
      String deviceId, String str) {
    JSONObject sb = new JSONObject();
    try {
      JSONObject header = buildBaseHeader(appId, appVersion);
      header.put("width", width);
      header.put("height", height);
      header.put("device_id", deviceId);
      sb.put("header", header);
      sb.put("qr_param", str);
    } catch (JSONException e) {
      Logger.log("U SHALL NOT PASS!", e);
      return null;
    }
    HashMap<String, String> headers = buildHeaders();
    String result = null;
    try {
      String url = baseUrl + "/simulator/mobile/login";
      result = requestString(1, url, headers,
          (PayloadEncoder.encode(sb.toString())), -1);
    } catch (HttpException e) {
    }
    if (TextUtils.isEmpty(result)) {
      return null;
    }
    try {
      return new JSONObject(result);
    } catch (JSONException e) {
      Logger.log("U SHALL NOT PASS!", e);
      return null;
    }
  }

  /**
   * Only an HttpException reaches the caller. Any other failure is logged and swallowed, and the
   * result comes back with null fields.
   */
  public static HttpResult doHttpRequest(int httpMethod, String url,
      HashMap<String, String> headers, byte[] data, int readType, int timeout) throws HttpException {
    if (Logger.enabled) {
      Logger.log("http: " + url, null);
      if (headers != null) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
            Logger.log("http headers key:" + entry.getKey() + " value:" + entry.getValue(), null);
          }
        }
      }
      if (data != null) {
        Logger.log("http data length:" + data.length, null);
      }
    }
    HttpResult reqResult = new HttpResult(readType);
    DataOutputStream dataOS = null;
    BufferedReader bReader = null;
    InputStream is = null;
    ByteArrayOutputStream byteArrayOS = null;
    try {
      URL Url = new URL(url);
      HttpURLConnection con = (HttpURLConnection) Url.openConnection();
      // A timeout of zero or less keeps the connection's default connect timeout; the read timeout
      // is never set.
      if (timeout > 0) {
        con.setConnectTimeout(timeout);
      }
      if (httpMethod == 0) {
        con.setDoOutput(false);
      } else if (httpMethod == 1) {
        con.setDoOutput(true);
      } else {
        Logger.log("U SHALL NOT PASS!", null);
      }
      con.setRequestMethod(httpMethods[httpMethod]);

      if (headers != null && !headers.isEmpty()) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
            Logger.log("U SHALL NOT PASS!", null);
          } else {
            con.addRequestProperty(entry.getKey(), entry.getValue());
          }
        }
      }

      // gzip is requested explicitly, so decompression is done by hand below, based on
      // Content-Encoding.
      con.setRequestProperty("Accept-Encoding", "gzip");

      if (data != null && data.length > 0) {
        dataOS = new DataOutputStream(con.getOutputStream());
        dataOS.write(data);
        dataOS.flush();
        dataOS.close();
      }
      int retCode = con.getResponseCode();
      if (retCode == 200) {
        if (readType == 0) {
          // The text path reads only when the declared length is under 10240 bytes. An unknown
          // length (-1) also passes, while a larger one leaves body null.
          if (con.getContentLength() < 1024 * 10) {
            is = con.getInputStream();
            String contentEncoding = con.getContentEncoding();
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
              is = new GZIPInputStream(is);
            }
            bReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder strBuilder = new StringBuilder(is.available());
            String line = null;
            while ((line = bReader.readLine()) != null) {
              strBuilder.append(line);
              strBuilder.append("\n");
            }
            // The body is stored before JSON parsing. If the text is not JSON, the parse error is
            // swallowed and the raw text, with a trailing newline per line, is returned.
            reqResult.body = strBuilder.toString();
            JSONObject json = new JSONObject(reqResult.body);
            json.put("Set-Cookie", con.getHeaderField("Set-Cookie"));
            reqResult.body = json.toString();
          } else {
            Logger.log("U SHALL NOT PASS!", null);
          }
        } else {
          is = con.getInputStream();
          String contentEncoding = con.getContentEncoding();
          if ("gzip".equalsIgnoreCase(contentEncoding)) {
            is = new GZIPInputStream(is);
          }
          byteArrayOS = new ByteArrayOutputStream();
          byte[] buff = new byte[1024];
          int len;
          while ((len = is.read(buff)) != -1) {
            byteArrayOS.write(buff, 0, len);
          }
          // Any readType other than 0 returns the decompressed bytes in rawBytes and leaves body
          // null.
          reqResult.rawBytes = byteArrayOS.toByteArray();
        }
      } else {
        throw new HttpException(retCode, con.getResponseMessage());
      }
    } catch (Throwable e) {
      Logger.log("U SHALL NOT PASS!", e);
      if (e instanceof HttpException) {
        throw (HttpException) e;
      }
    } finally {
      LogUtils2.closeQuietly(dataOS);
      LogUtils2.closeQuietly(bReader);
      LogUtils2.closeQuietly(is);
      LogUtils2.closeQuietly(byteArrayOS);
    }
    return reqResult;
  }

  public static void appendParam(StringBuilder sb, String key, String value) {
    if (sb == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return;
    }
    sb.append(sb.toString().indexOf('?') < 0 ? "?" : "&")
        .append(key)
        .append("=")
        .append(Uri.encode(value));
  }

  public static void updateServerTime(JSONObject json) {
    try {
      // A missing or non-positive server_time leaves the previous serverTimeInfo in place.
      long serverTime = json.optLong("server_time");
      if (serverTime > 0L) {
        JSONObject timeInfo = new JSONObject();
        timeInfo.put("server_time", serverTime);
        timeInfo.put("local_time", System.currentTimeMillis() / 1000);
        serverTimeInfo = timeInfo;
      }
    } catch (Exception e) {
    }
  }

  /**
   * A null event still sends an empty event_v3 array. Event upload is switched off when the reply
   * is empty (which includes HTTP failures) or when data.keep is false. A missing keep flag, or an
   * unparsable reply, leaves upload on.
   */
  public static void sendEvents(JSONObject json, String cookie) {
    JSONObject postJson = new JSONObject();
    try {
      postJson.put("header", NetworkClient.getHeader());
      JSONArray jsonArray = new JSONArray();
      if (json != null) {
        jsonArray.put(json);
      }
      postJson.put("event_v3", jsonArray);
    } catch (JSONException e) {
    }

    HashMap<String, String> headers = buildHeaders();
    headers.put("Cookie", cookie);
    String response = null;
    boolean keep = true;
    try {
      response = requestString(1,
          baseUrl + "/simulator/mobile/log",
          headers, PayloadEncoder.encode(postJson.toString()), -1);
    } catch (HttpException e) {
    }
    if (!TextUtils.isEmpty(response)) {
      JSONObject resJson = null;
      try {
        resJson = new JSONObject(response);
      } catch (JSONException e) {
      }
      if (resJson != null) {
        JSONObject data = resJson.optJSONObject("data");
        if (data != null) {
          keep = data.optBoolean("keep", true);
        }
      }
    } else {
      keep = false;
    }
    if (!keep) {
      NetworkClient.setEventUploadEnabled(false, cookie);
    }
  }

  public static boolean isServerError(int httpCode) {
    // This covers codes 500 through 599.
    return httpCode >= 500 && httpCode < 600;
  }

  /**
   * This builds the activation URL from fields in the build JSON, adds req_id and tt_info, and
   * sends a GET. It returns true only when the reply parses and its message is "success".
   */
  public static boolean requestActive(String taCreateUrl, JSONObject build) {
    StringBuilder requestUrl = new StringBuilder(taCreateUrl);
    String gaId = (String) JsonUtils.optValue(build, "google_aid", null, String.class);
    appendParam(requestUrl, "google_aid", gaId);
    // The raw offset in milliseconds becomes hours and is clamped to ±12. For example, 19800000 ms
    // gives 5.5, and a +14-hour zone is sent as 12.0. Daylight saving is ignored.
    float timeZone = TimeZone.getDefault().getRawOffset() * 1.0f / (1000 * 60 * 60);
    if (timeZone < -12.0f) {
      timeZone = -12.0f;
    }
    if (timeZone > 12.0f) {
      timeZone = 12.0f;
    }
    appendParam(requestUrl, "timezone", "" + timeZone);
    String realPackageName =
        (String) JsonUtils.optValue(build, "real_package_name", null, String.class);
    // The package name is sent only when a real package name is present, and the two always appear
    // together.
    if (!TextUtils.isEmpty(realPackageName)) {
      String packageName = (String) JsonUtils.optValue(build, "package", null, String.class);
      appendParam(requestUrl, "package", packageName);
      appendParam(requestUrl, "real_package_name", realPackageName);
    }
    String carrier = (String) JsonUtils.optValue(build, "carrier", null, String.class);
    appendParam(requestUrl, "carrier", carrier);
    String mcc_mnc = (String) JsonUtils.optValue(build, "mcc_mnc", null, String.class);
    appendParam(requestUrl, "mcc_mnc", mcc_mnc);
    String simRegion = (String) JsonUtils.optValue(build, "sim_region", null, String.class);
    appendParam(requestUrl, "sim_region", simRegion);
    String appVersionMinor =
        (String) JsonUtils.optValue(build, "app_version_minor", null, String.class);
    appendParam(requestUrl, "app_version_minor", appVersionMinor);
    String oaid =
        OaidUtils.getOaid((JSONObject) JsonUtils.optValue(build, "oaid", null, JSONObject.class));
    if (!TextUtils.isEmpty(oaid)) {
      appendParam(requestUrl, "oaid", oaid);
    }
    String url = requestUrl.toString();
    // A req_id is appended through Uri.Builder only when the holder has a non-empty value.
    String reqId = (String) GlobalHolder.reqIdHolder.get();
    try {
      if (!TextUtils.isEmpty("req_id") && !TextUtils.isEmpty(reqId)) {
        url = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("req_id", reqId)
            .build()
            .toString();
      }
    } catch (Throwable throwable) {
      Logger.log("addQuery", throwable);
    }

    JSONObject resJsonObject = null;
    String response = null;
    try {
      response = NetworkClient.getClient().get(
          appendTtInfo(url), null);
      Logger.log("request active success: " + response, null);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log("request active error.", e);
    }
    if (response != null) {
      try {
        resJsonObject = new JSONObject(response);
        updateServerTime(resJsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
        Logger.log("parse active response error:" + response, e);
      }
    }
    return resJsonObject != null && "success".equals(resJsonObject.optString("message", ""));
  }

  public static class HttpResult {
    public String body;
    public byte[] rawBytes;

    public HttpResult(int readType) {
    }
  }
}
