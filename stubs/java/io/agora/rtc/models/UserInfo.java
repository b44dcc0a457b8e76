// Stand-in for the Agora RTC 3.x SDK (served but native; see io.agora.rtc.Constants): a user's account.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;
}
