/*
 * Times each OkHttp call phase and uploads network metrics for failed calls and a sample of
 * successful ones. FACTORY builds one listener per call and captures its creation time. Every
 * callback funnels into recordEventLog, which stores the milliseconds since that time under the
 * event name in recordMaps and appends "event-ms;" to sbLog; some callbacks also store serverIp,
 * httpCode, xCache or bodyLength. On callEnd or callFailed, recordEventLog decides whether to call
 * reportServer. That method resolves an IP for failures on an io thread, then on the main thread
 * turns the recorded times into phase durations and sends them as a NetWorkUpload usage event.
 */
package com.prilelor.elrorio.utils.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilelor.apisdk.dns.DnsUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DnsResolver;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener {

    /**
     * The timestamp is taken when OkHttp creates the listener for the call. Every recorded value,
     * including callStart, is therefore relative to that moment rather than zero at callStart.
     */
    public final static Factory FACTORY = call -> new HttpEventListener(call.request().url(), System.currentTimeMillis());

    private final long callStartTimeMillis;
    /**
     * Readable trace that starts with the URL and a colon and grows by one "event-ms;" entry per
     * callback; it is only logged when a report is made.
     */
    private StringBuilder sbLog;
    /**
     * Keyed by event name plus serverIp, httpCode, xCache and bodyLength. A repeated event such as
     * a second connectStart overwrites the earlier time, and LinkedHashMap keeps first-insertion
     * order for the debug log.
     */
    private LinkedHashMap<String, Object> recordMaps;

    public HttpEventListener(HttpUrl httpUrl, long callStartTimeMillis) {
        this.callStartTimeMillis = callStartTimeMillis;
        sbLog = new StringBuilder(httpUrl.toString()).append(" ").append(":");
        recordMaps = new LinkedHashMap<String, Object>();
    }

    /**
     * 请求结束
     */
    @Override
    public void callEnd(final Call call) {
        super.callEnd(call);
        recordEventLog("callEnd", call.request().url().toString(), "");
    }

    /**
     * Invoked if {@link #callStart} was called but {@link #callEnd} was not.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        recordEventLog("callFailed", call.request().url().toString(), ioe.getMessage());
    }

    /**
     * Invoked immediately after a call was created (but before DNS lookup).
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        recordEventLog("callStart");
    }

    /**
     * 一个 Connection 已经 connected
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // The socket address may be unresolved and carry no InetAddress, so serverIp is only set
        // when one exists. Later connect or release callbacks overwrite it.
        if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
            String ip = inetSocketAddress.getAddress().getHostAddress();
            recordMaps.put("serverIp", ip);
        }
        recordEventLog("connectEnd");
    }

    /**
     * 连接失败
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A failed attempt still records the address it tried, so a report after callFailed names
        // the last server attempted.
        if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
            String ip = inetSocketAddress.getAddress().getHostAddress();
            recordMaps.put("serverIp", ip);
        }
        recordEventLog("connectFailed");
    }

    /**
     * 一个 Connection 开始去 connect
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEventLog("connectStart");
    }

    /**
     * 从连接池中获取一个 connection
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        recordEventLog("connectionAcquired");
    }

    /**
     * 释放一个connection
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        // Reads the IP from the socket itself, which also covers pooled connections that never
        // raise connectStart or connectEnd for this call.
        if (connection != null && connection.socket() != null && connection.socket().getInetAddress() != null) {
            String ip = connection.socket().getInetAddress().getHostAddress();
            recordMaps.put("serverIp", ip);
        }
        recordEventLog("connectionReleased");
    }

    /**
     * 域名解析完成
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        recordEventLog("dnsEnd");
    }

    /**
     * 开始域名解析
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEventLog("dnsStart");
    }

    /**
     * request body写入完毕
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEventLog("requestBodyEnd");
    }

    /**
     * 开始写入 request body
     */
    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEventLog("requestBodyStart");
    }

    /**
     * request headers写入完毕
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEventLog("requestHeadersEnd");
    }

    /**
     * 开始写入 request headers
     */
    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEventLog("requestHeadersStart");
    }

    /**
     * response body读取完毕
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Kept so ContentLength carries the bytes read; if no body was read it appears as "null"
        // in the report.
        recordMaps.put("bodyLength", byteCount);
        recordEventLog("responseBodyEnd");
    }

    /**
     * 开始读取 response body
     */
    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEventLog("responseBodyStart");
    }

    /**
     * response headers读取完毕
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // Boxed as a Long on purpose: recordEventLog and reportServer cast this entry with (long),
        // which would throw ClassCastException on an Integer.
        recordMaps.put("httpCode", (long) response.code());
        // header returns null when X-Cache is absent, and reportServer then leaves xCache out of
        // the report.
        recordMaps.put("xCache", response.header("X-Cache"));
        recordEventLog("responseHeadersEnd");
    }

    /**
     * 开始读取 response headers
     */
    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEventLog("responseHeadersStart");
    }

    /**
     * 完成 TLS 连接
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEventLog("secureConnectEnd");
    }

    /**
     * 开始安全连接
     */
    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEventLog("secureConnectStart");
    }

    /**
     * for event
     */
    private void recordEventLog(String event) {
        // Intermediate events pass an empty url and error, which only matter for callEnd and
        // callFailed.
        recordEventLog(event, "", "");
    }

    /**
     * 记录每个event相对请求开始的耗时，并在请求结束或失败时按条件上报
     */
    private void recordEventLog(String event, String url, String error) {
        // Example: with the listener created at 1000 ms, an event at 1250 ms stores 250 under its
        // name and appends "event-250;" to the trace.
        long elapseTime = System.currentTimeMillis() - callStartTimeMillis;
        recordMaps.put(event, elapseTime);
        sbLog.append(String.format(Locale.CHINA, "%s-%d", event, elapseTime)).append(";");
        Object httpCodeObj = recordMaps.get("httpCode");
        // callEnd reports every code of 400 and above and samples codes 200 to 399. It sends
        // nothing when no response code was recorded or the code is below 200.
        if (event.equalsIgnoreCase("callEnd")) {
            if (httpCodeObj != null) {
                long httpCode = (long) httpCodeObj;
                if (httpCode >= 400) {
                    reportServer(event, url, error);
                } else if (httpCode >= 200) {
                    // 成功的请求只抽样约10%上报
                    double b = Math.random() * 100;
                    // The cast truncates b from [0, 100) to 0..99, so only 0 to 9 pass, one chance
                    // in ten.
                    if ((int) b < 10) {
                        reportServer(event, url, error);
                    }
                }
            }
        } else if (event.equalsIgnoreCase("callFailed")) {
            // callFailed is reported when the exception message is present and is not "Canceled",
            // or when a response code was already seen. A canceled call with no response is
            // therefore skipped, and a null message leads to a report only when a code exists.
            if (((error != null && !error.equals("Canceled")) || httpCodeObj != null)) {
                reportServer(event, url, error);
            }
        }
    }


    private void reportServer(final String eventName, final String url, final String error) {
        LogUtils2.logDebug("EventListenerDebug", sbLog.toString());
        LogUtils2.logDebug("EventListenerDebug", recordMaps.toString());
        // defer runs the lookup at subscription time on an io thread, so only failed calls pay for
        // DnsResolver.resolveIp. An empty result becomes "", and no Ip entry is then added.
        Observable.defer(() -> {
            String ip = "";
            if (eventName.equalsIgnoreCase("callFailed")) {
                ip = DnsResolver.resolveIp(url);
            }
            return Observable.just(TextUtils.isEmpty(ip) ? "" : ip);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ip -> {
                    // The map is built on the main thread from recordMaps after the terminal
                    // callback, so it sees every value recorded up to then.
                    Map<String, String> map = new HashMap<>();
                    map.put("Url", url);
                    if(!TextUtils.isEmpty(ip)) {
                        map.put("Ip", ip);
                    }
                    // A missing value is concatenated as the text "null" here, as it is for
                    // ContentLength and ServerIp, instead of being left out.
                    map.put("HttpCode", recordMaps.get("httpCode")+"");
                    map.put("Error", error);
                    if(recordMaps.get(eventName)!=null&&recordMaps.get("callStart")!=null){
                        // Each duration is the difference of two relative times and is added only
                        // when both exist; for example, callStart 2 and callEnd 350 give TotalTime
                        // 348.
                        map.put("TotalTime", ((long)recordMaps.get(eventName)-(long)recordMaps.get("callStart"))+"");
                    }
                    if(recordMaps.get("dnsEnd")!=null&&recordMaps.get("dnsStart")!=null) {
                        map.put("DnsTime", ((long)recordMaps.get("dnsEnd")-(long)recordMaps.get("dnsStart"))+"");
                    }
                    if(recordMaps.get("responseHeadersStart")!=null&&recordMaps.get("requestHeadersStart")!=null){
                        map.put("RequestTime", ((long)recordMaps.get("responseHeadersStart")-(long)recordMaps.get("requestHeadersStart"))+"");
                    }

                    if(recordMaps.get("secureConnectEnd")!=null&&recordMaps.get("secureConnectStart")!=null){
                        map.put("ssl", ((long)recordMaps.get("secureConnectEnd")-(long)recordMaps.get("secureConnectStart"))+"");
                    }

                    if(recordMaps.get("connectEnd")!=null&&recordMaps.get("connectStart")!=null){
                        map.put("connect", ((long)recordMaps.get("connectEnd")-(long)recordMaps.get("connectStart"))+"");
                    }
                    // ttfb measures from dnsStart when DNS ran, otherwise from
                    // requestHeadersStart, as on a pooled connection. For example, dnsStart 5 and
                    // responseHeadersStart 120 give 115.
                    if(recordMaps.get("responseHeadersStart")!=null&&(recordMaps.get("dnsStart")!=null||recordMaps.get("requestHeadersStart")!=null)){
                        long st = 0;
                        if(recordMaps.get("dnsStart")!=null){
                            st = (long)recordMaps.get("dnsStart");
                        }else if(recordMaps.get("requestHeadersStart")!=null){
                            st = (long)recordMaps.get("requestHeadersStart");
                        }
                        map.put("ttfb", ((long)recordMaps.get("responseHeadersStart")-st)+"");
                    }
                    if(recordMaps.get("responseBodyEnd")!=null&&recordMaps.get("responseHeadersStart")!=null){
                        map.put("download", ((long)recordMaps.get("responseBodyEnd")-(long)recordMaps.get("responseHeadersStart"))+"");
                    }
                    // duration uses the same start choice but ends at connectionReleased.
                    if(recordMaps.get("connectionReleased")!=null&&(recordMaps.get("dnsStart")!=null||recordMaps.get("requestHeadersStart")!=null)){
                        long st = 0;
                        if(recordMaps.get("dnsStart")!=null){
                            st = (long)recordMaps.get("dnsStart");
                        }else if(recordMaps.get("requestHeadersStart")!=null){
                            st = (long)recordMaps.get("requestHeadersStart");
                        }
                        map.put("duration", ((long)recordMaps.get("connectionReleased")-st)+"");
                    }

                    if(recordMaps.get("xCache")!=null){
                        map.put("xCache", "" + recordMaps.get("xCache"));
                    }
                    map.put("ContentLength", recordMaps.get("bodyLength") + "");
                    map.put("MccMnc", LogUtils2.getSimOperator2());
                    map.put("ServerIp", recordMaps.get("serverIp") + "");
                    map.put("NetWork", NetworkUtils.isWifiConnected(ElroRioApplication.getApplication()) ? "Wifi" : "4g");
                    map.put("FunId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                    // Status is Success only for callEnd with a code from 200 to 399; every
                    // callFailed report says Failed, even when a code was recorded.
                    boolean bSuccess = recordMaps.get("httpCode") != null && (long)recordMaps.get("httpCode") >= 200 && (long)recordMaps.get("httpCode") <= 399;
                    map.put("Status", bSuccess && eventName.equalsIgnoreCase("callEnd") ? "Success" : "Failed");
                    map.put("Ts", System.currentTimeMillis() + "");
                    DnsUtils utils = DnsUtils.INSTANCE;
                    // dnsType and dnsServer are read from the shared DnsUtils instance when the
                    // report is built.
                    boolean bDoh = utils.isUsingDoh(url);
                    map.put("dnsType", bDoh ? "doh" : "local");
                    if(!TextUtils.isEmpty(utils.getDnsServerIp()) && bDoh){
                        map.put("dnsServer", utils.getDnsServerIp());
                    }
                    map.put("versionCode", LogUtils2.getAppVersionCode() + "");
                    map.put("versionName", LogUtils2.getAppVersionName());
                    UsageApiImpl.get().report(ElroRioApplication.getApplication(), "NetWorkUpload", new Gson().toJson(map));
                },
                e -> LogUtils2.logDebug("EventListenerDebug", "SystemError : " + e.getMessage()));
    }

}
