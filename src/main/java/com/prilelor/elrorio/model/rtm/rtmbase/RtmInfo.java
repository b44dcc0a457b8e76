/*
 * Holds the token-endpoint reply that RtmInfoApiImpl.getRtmInfo turns into global login state:
 * after a fetch that RtmManager.isNewSessionBig accepts, most fields are copied into AppConfig
 * under other names, for example serverId into liveRoomId, token into liveSessionId, account into
 * anchorId, rtmSessionId into channelId and gbc into callId. The three timestamps feed the
 * clock-offset calculation, and the two interval fields set heartbeat timing. Only plain getters
 * and setters sit here, with no checks, so any field may be null or zero as received.
 */
package com.prilelor.elrorio.model.rtm.rtmbase;

public class RtmInfo {
    private String account;
    private String token;
    private String appId;
    private String rtmSessionId;
    private String host;
    private String gbc;
    private String hostIp;
    private String serverId;
    private String serverName;
    private String serverPrefix;
    private String syncServerId;
    private int port;
    private int bcm;
    private int clientSdk;
    private long clientTimestamp;
    /**
     * Package-private unlike the others; getRpl and setRpl still give outside access, and
     * getRtmInfo copies it into AppConfig.giftCount.
     */
    int rpl;
    /**
     * serverTimestamp1 is treated as milliseconds in getRtmInfo: it is multiplied by 1,000,000
     * before being subtracted from elapsedRealtimeNanos, so a value of 5 removes 5,000,000 ns.
     */
    private long serverTimestamp0;
    private long serverTimestamp1;
    private String userId;
    private String userName;
    /**
     * A value of zero or less is replaced in getRtmInfo by a default: 90,000 ms for this timeout
     * and 30,000 ms for checkIntervalMs.
     */
    private long sessionTimeoutMs;
    private long checkIntervalMs;
    /**
     * Filled by getRtmInfo from the enclosing BasicResponse code, so the subscriber can still
     * report that code after the envelope is dropped.
     */
    private int responseCode;

    public String getAccount() {
        return account;
    }

    public String getAppId() {
        return appId;
    }

    public int getBcm() {
        return bcm;
    }

    public long getCheckIntervalMs() {
        return checkIntervalMs;
    }

    public int getClientSdk() {
        return clientSdk;
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public String getGbc() {
        return gbc;
    }

    public String getHost() {
        return host;
    }

    public String getHostIp() {
        return hostIp;
    }

    public int getPort() {
        return port;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getRpl() {
        return rpl;
    }

    public String getRtmSessionId() {
        return rtmSessionId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerPrefix() {
        return serverPrefix;
    }

    public long getServerTimestamp0() {
        return serverTimestamp0;
    }

    public long getServerTimestamp1() {
        return serverTimestamp1;
    }

    public long getSessionTimeoutMs() {
        return sessionTimeoutMs;
    }

    public String getSyncServerId() {
        return syncServerId;
    }

    public String getToken() {
        return token;
    }

    /**
     * getUid and setUid are aliases for userId; both pairs read and write the same field.
     */
    public String getUid() {
        return userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBcm(int bcm) {
        this.bcm = bcm;
    }

    public void setCheckIntervalMs(long checkIntervalMs) {
        this.checkIntervalMs = checkIntervalMs;
    }

    public void setClientSdk(int clientSdk) {
        this.clientSdk = clientSdk;
    }

    public void setClientTimestamp(long clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public void setGbc(String gbc) {
        this.gbc = gbc;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRpl(int rpl) {
        this.rpl = rpl;
    }

    public void setRtmSessionId(String rtmSessionId) {
        this.rtmSessionId = rtmSessionId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerPrefix(String serverPrefix) {
        this.serverPrefix = serverPrefix;
    }

    public void setServerTimestamp0(long serverTimestamp0) {
        this.serverTimestamp0 = serverTimestamp0;
    }

    public void setServerTimestamp1(long serverTimestamp1) {
        this.serverTimestamp1 = serverTimestamp1;
    }

    public void setSessionTimeoutMs(long sessionTimeoutMs) {
        this.sessionTimeoutMs = sessionTimeoutMs;
    }

    public void setSyncServerId(String syncServerId) {
        this.syncServerId = syncServerId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.userId = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    @Override
    public String toString() {
        // Renders only account and token under the label Info; all other fields are left out.
        return "Info{" +
                "account='" + account + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

}
