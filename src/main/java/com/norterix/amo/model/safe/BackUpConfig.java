/*
 * Gson target for the decoded backup configuration; HostApiImpl reads backup to choose between
 * fetching hosts from backupHost and clearing the stored hosts.
 */
package com.norterix.amo.model.safe;

public class BackUpConfig
{
    /**
     * Defaults to false, so a payload without this field leads HostApiImpl to clear the saved
     * hosts.
     */
    private boolean backup = false;

    private String backupHost;


    public String getBackupHost()
    {
        return backupHost;
    }

    public boolean isBackup()
    {
        return backup;
    }

    public void setBackup(boolean backup)
    {
        this.backup = backup;
    }

    public void setBackupHost(String backupHost)
    {
        this.backupHost = backupHost;
    }

    @Override
    public String toString() {
        return "BackUpConfig{" +
                "backup=" + backup +
                ", backupHost='" + backupHost + '\'' +
                '}';
    }
}
