/*
 * Serializable set of app-wide settings: music card configs, update info, share and info page
 * URLs, live and fun host arrays, ad display switches, share reward texts and timers, recording
 * bitrates, video speed thresholds, trace hosts and assorted feature flags. It holds data only and
 * has no methods, so any checks on these values happen in the code that reads them.
 */
package com.norterix.amo.model.item;

import com.norterix.amo.model.item.entity.AppUpdate;
import com.norterix.amo.model.retrofit.musiccenter.musicclassify.MusicCardConfig;
import com.prilelor.elrorio.model.liveroom.gift.Gift;
import com.prilelor.elrorio.model.rtm.TraceHosts;

import java.io.Serializable;
import java.util.List;

public class ItemCommonSettings implements Serializable {

    public List<MusicCardConfig> musicCardConfig;
    public AppUpdate appUpdateConfig;
    public String defaultShareUrl;
    public String urlAbout;
    public String urlContact;
    public String urlRefund;
    public String urlIntellectual;
    public String[] liveHost;
    public String[] funHost;
    /**
     * Ad switches come in two kinds, int codes here and String values for the adWhichShow fields
     * below.
     */
    public int adShowType;
    public int adShowPosition;//视频中广告的位置(单位秒)
    //水平条广告是否展示
    public String adWhichShow;
    //拍摄入口广告是否展示
    public String adWhichShowInsert;
    //选项卡广告是否展示
    public String adWhichShowNews;
    //播放结束后广告是否展示
    public String adWhichShowPlayeOver;
    //奖励下载广告是否展示
    public String adWhichShowRewardBack;
    /**
     * Both share descriptions are kept as raw strings, and any per-language structure is left to
     * the code that reads them.
     */
    public String sShareDescForRewardMultiLanguage;

    public String sShareDescForRewardStatusMultiLanguage;

    public String shareDescForReward;
    public long shareOverTime;//分享超时计时
    /**
     * A long, like shareOverTime, whose unit is not stated here.
     */
    public long adShowPlayTime;
    public String shareUrlPersonal;
    public boolean shareWhatsappSuccess;
    public Gift fasterSendGift;
    public int frozenTime;//冻结账号时长
    public boolean displayMoneyEntrance;//定现金入口（随身听）开关  true 开
    public boolean displayMoneyEntranceForDetailsPage;//播放定现金入口（随身听）开关  true 开
    public String displayMoneyEntranceWhiteList;//入口白名单userId
    public String displayMoneyEntranceBlackList;//入口黑名单userId
    public int maxRecordBitrate;//拍摄高码率
    public int maxRecordBitrateInFaster;
    public long videoLowSpeed;//网络状态差动态适配（<）
    public long videoHighSpeed;//网络状态好动态适配（>
    public int readContactsPercent;//读取通讯录概率，0-100%
    public boolean hideDownloadEntry;//隐藏下载入口
    public String hostChanger;
    /**
     * Held as a String rather than a number, so it needs parsing before any arithmetic.
     */
    public String coinsCount;
    public String mccs;//判断本机mcc号集合,用逗号隔开
    /**
     * TraceHosts entries are taken as they come, in list order.
     */
    public List<TraceHosts> traceHosts;
    public int userDefaultTabIndex;
    public String guideToWhatsappUrl;
    public boolean autoPlayFirst;//播放最新：true为第一个，false为第二个
    /**
     * Kept as a single String rather than a list, in the same way as the white and black list
     * fields above.
     */
    public String userIdsCanDeletPeost;
}
