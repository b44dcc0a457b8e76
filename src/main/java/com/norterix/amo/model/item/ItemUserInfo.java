package com.norterix.amo.model.item;

import com.prilelor.elrorio.model.bean.CountryProperty;
import com.prilelor.elrorio.model.common.ItemIconAction;

import java.io.Serializable;
import java.util.List;

/**
 * Only isBlocked and specialUserTag have initial values; every other field starts as null, 0 or
 * false.
 */
public class ItemUserInfo implements Serializable {

    public String uid;

    public int sex;

    public boolean needSetPsw;

    public boolean reg;

    public String userName;

    //0:未开播  1:开播
    public boolean online;

    public String onlineDesc;

    public String faceImgUrl;

    public boolean follow;

    //场glogo，表示用户身份：广播员，管理员，主播 台
    public String levelImgUrl;

    //1：农场广播员、2：农场管理员、3：农场主  4:转播
    public int level;

    public String sessionId;

    public boolean newUser;

    public String resetPswToken;

    //趣聊ID
    public long funid;

    public String token;

    public String imd;

    public String roomId;

    public boolean creator;

    // 推荐留言
    public String recommendMessage;

    // Auto jump to tab when entry FragmentMe
    public int tabIndex;

    //账户存在异常状态
    public boolean isBlocked = true;

    // 等同userName
    public String contactName;

    public int region;

    public String userSig;
    public String insNo;//ins 头像
    public String youtubeNo;// youtube 头像
    public int specialUserTag = 0; //特殊用户标签：0 无标签 1.V客     2.superPK

    //特权label 和wish 发现
    public List<ItemIconAction> personTitleList;
    public String shownTips;
    //V客等级，默认0
    public int specialUserLevel;

    public String charmId;

    public String email;//邮箱
    /**
     * Stored as a long timestamp, not a formatted date.
     */
    public long birthday;//生日时间戳
    public String website;
    public String bio;//个性签名

    public String languageType;//语言id

    //国家
    public CountryProperty country;
    //城市
    public String cityName;

    //注销状态 0为正常，1为注销申请中
    public int userCancelStatus;

    //收聚资料页背景
    public String bgUrl;

    ///用户卡片曝光
    public int exposurePos; //曝光的位置
    public long exposureTime;//曝光的时间戳

    public long createTime;

    //用户注销申请中结束日期 (空返回当前日期yyyy-MM-dd)
    public String userCancelEndDate;
}
