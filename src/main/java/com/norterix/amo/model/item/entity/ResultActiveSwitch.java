/*
 * Serializable bundle of startup switches and settings: nested ItemActiveSwitch flags and ItemUrls
 * page addresses, action strings, country and login toggles, recall push data, feature booleans,
 * int selectors for tabs, ads, wallet and experiments, and two token strings. Primitive fields
 * read as false or zero when never set, while object fields such as isShow and urls stay null, so
 * any caller reading them has to handle null.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.jpush.RecallPushData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResultActiveSwitch implements Serializable {
    private static final long serialVersionUID = -8912348215848886101L;
    public ItemActiveSwitch isShow;
    public ItemUrls urls;
    public String dynamicUrl;
    public String myBalanceAction;
    public String liveRecordAction;
    public List<Integer> closeWhatsAppCountryList;//屏蔽WhatsApp国家列表
    public RecallPushData recallPush;//召回推送内容
    /**
     * A key that is missing from this HashMap yields null, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    public HashMap<String, Boolean> thirdLoginSwitch;//第三方登录开关
    public boolean enableNoiseReduction;//多人音视频降噪开关
    public boolean showGameTab;//显示游戏TAB
    public boolean dynamic;//动态tab
    public boolean nature;//直播tab有自然流量推送
    public int adType;//广告类型；0：开屏，1：弹框
    public boolean noDoh;//关闭doh
    public int walletEntrance;//钱包入口
    public int tabIndex;//启动应用，显示第几个tab
    public int hidePackage;//是否隐藏应用包名，0:不隐藏，1:隐藏
    public int exploreNewAb;//探索页实验AB：0代表原方案 1代表新方案
    public String fbToken;
    public String fbAppId;

    public static class ItemActiveSwitch implements Serializable {
        private static final long serialVersionUID = 8043423078417689896L;

        public int rs;
        public String msgRs;
        public String msgContent;
        public String shareRs;
        public String shareText;
        public int statistics;//打点总开关 1：开 0：关
    }

    public static class ItemUrls implements Serializable {
        private static final long serialVersionUID = 3043423378417683896L;

        public String familySquare;
        public String familyRank;
        public String feedbackHome;
        public String sanitizeRoom;
    }
}
