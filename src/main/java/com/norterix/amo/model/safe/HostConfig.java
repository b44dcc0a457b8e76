/*
 * Gson target for the decoded host list, made of four lists of host strings. getNewHost reads only
 * funHost and liveHost and picks index 0 or 1 from each by user level. usageHost and
 * backupGateHost are only carried along and printed by toString for the debug log.
 */
package com.norterix.amo.model.safe;

import java.util.List;

class HostConfig
{
    private List<String> funHost;
    private List<String> liveHost;
    private List<String> usageHost;
    private List<String> backupGateHost;

    public List<String> getBackupGateHost() {
        return backupGateHost;
    }

    public List<String> getFunHost() {
        return funHost;
    }

    public List<String> getLiveHost() {
        return liveHost;
    }

    public List<String> getUsageHost() {
        return usageHost;
    }

    public void setBackupGateHost(List<String> backupGateHost) {
        this.backupGateHost = backupGateHost;
    }

    public void setFunHost(List<String> funHost) {
        this.funHost = funHost;
    }

    public void setLiveHost(List<String> liveHost) {
        this.liveHost = liveHost;
    }

    public void setUsageHost(List<String> usageHost) {
        this.usageHost = usageHost;
    }

    @Override
    public String toString() {
        return "HostConfig{" +
                "funHost=" + funHost +
                ", liveHost=" + liveHost +
                ", usageHost=" + usageHost +
                ", backupGateHost=" + backupGateHost +
                '}';
    }
}
