/*
 * Ties each command kind a message can carry to a fixed integer used on the wire, with lookups in
 * both directions. Each constant passes its number to the constructor, which stores it in value,
 * and getNumber reads it back. forNumber, and the value map built on it, turn a number back into a
 * constant through one switch. The int constants repeat the same numbers so they can serve as
 * switch labels. The descriptor methods reach reflection metadata through NtCommandOuterClass and
 * match it to constants by position, so declaration order matters; UNRECOGNIZED sits outside every
 * one of these mappings.
 */
package com.prilelor.elrorio.net.message;

/**
 * <p>
 * 指令类型
 * </p>
 *
 * Protobuf enum {@code NtCommandType}
 */
public enum NtCommandType
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <pre>
   * 心跳
   * </pre>
   *
   * <code>HEARTBEAT = 0;</code>
   */
  HEARTBEAT(0),
  /**
   * <pre>
   * 异常，统一返回异常：ResponseBase
   * </pre>
   *
   * <code>REQUEST_ERROR = 1;</code>
   */
  REQUEST_ERROR(1),
  /**
   * <pre>
   * 获取上传凭证
   * </pre>
   *
   * <code>GET_UPLOAD_INFO = 2;</code>
   */
  GET_UPLOAD_INFO(2),
  /**
   * <pre>
   * 获取礼物信息
   * </pre>
   *
   * <code>GET_GIFT_INFO = 3;</code>
   */
  GET_GIFT_INFO(3),
  /**
   * <pre>
   * 获取指定的礼物列表
   * </pre>
   *
   * <code>GET_GIFT_LIST = 4;</code>
   */
  GET_GIFT_LIST(4),
  /**
   * <pre>
   * 获取产品列表
   * </pre>
   *
   * <code>GET_PRODUCT_LIST = 5;</code>
   */
  GET_PRODUCT_LIST(5),
  /**
   * <pre>
   * 关注用户
   * </pre>
   *
   * <code>FOLLOW_USER = 6;</code>
   */
  FOLLOW_USER(6),
  /**
   * <pre>
   * 取消关注用户
   * </pre>
   *
   * <code>NOT_FOLLOW_USER = 7;</code>
   */
  NOT_FOLLOW_USER(7),
  /**
   * <pre>
   * 获取关注状态
   * </pre>
   *
   * <code>GET_FOLLOW_STATE = 8;</code>
   */
  GET_FOLLOW_STATE(8),
  /**
   * <pre>
   * 浮层提示
   * </pre>
   *
   * <code>ALERT = 9;</code>
   */
  ALERT(9),
  /**
   * <pre>
   * 展示对话框
   * </pre>
   *
   * <code>DIALOG = 10;</code>
   */
  DIALOG(10),
  /**
   * <pre>
   * 配置信息
   * </pre>
   *
   * <code>CONFIG = 11;</code>
   */
  CONFIG(11),
  /**
   * <pre>
   * 新通知
   * </pre>
   *
   * <code>NEW_NOTICE = 13;</code>
   */
  NEW_NOTICE(13),
  /**
   * <pre>
   * 上报：RequestBase
   * </pre>
   *
   * <code>REPORT = 14;</code>
   */
  REPORT(14),
  /**
   * <pre>
   * 关注指令
   * </pre>
   *
   * <code>ATTENTION = 15;</code>
   */
  ATTENTION(15),
  /**
   * <pre>
   * 提示客户端上传信息
   * </pre>
   *
   * <code>NOTICE_CLIENT_UPLOAD = 16;</code>
   */
  NOTICE_CLIENT_UPLOAD(16),
  /**
   * <pre>
   * 获取预搜索结果
   * </pre>
   *
   * <code>GET_PREDICTIVE_RES = 17;</code>
   */
  GET_PREDICTIVE_RES(17),
  /**
   * <pre>
   * 要求登录
   * </pre>
   *
   * <code>REQUIRE_LOGIN = 18;</code>
   */
  REQUIRE_LOGIN(18),
  /**
   * <pre>
   * 全局指令
   * </pre>
   *
   * <code>GLOBAL_ATTENTION = 19;</code>
   */
  GLOBAL_ATTENTION(19),
  /**
   * <pre>
   * 上报结果
   * </pre>
   *
   * <code>KC_REPORT = 20;</code>
   */
  KC_REPORT(20),
  /**
   * <pre>
   * 调试信息
   * </pre>
   *
   * <code>DBG_MSG = 21;</code>
   */
  DBG_MSG(21),
  /**
   * <pre>
   * 用户登出
   * </pre>
   *
   * <code>USER_LOGOUT = 22;</code>
   */
  USER_LOGOUT(22),
  /**
   * <pre>
   * 接收动作
   * </pre>
   *
   * <code>RECEIVE_ACTION = 23;</code>
   */
  RECEIVE_ACTION(23),
  /**
   * <pre>
   * 房间配置
   * </pre>
   *
   * <code>ROOM_CONFIG = 24;</code>
   */
  ROOM_CONFIG(24),
  /**
   * <pre>
   * 预加载更新
   * </pre>
   *
   * <code>PRELOAD_UPDATE = 25;</code>
   */
  PRELOAD_UPDATE(25),
  /**
   * <pre>
   * 房间内接收动作
   * </pre>
   *
   * <code>RECEIVE_ACTION_IN_ROOM = 26;</code>
   */
  RECEIVE_ACTION_IN_ROOM(26),
  /**
   * <pre>
   * 关闭WebViewContainer
   * </pre>
   *
   * <code>CLOSE_WEB_VIEW_CONTAINER = 27;</code>
   */
  CLOSE_WEB_VIEW_CONTAINER(27),
  /**
   * <pre>
   * 前置请求
   * </pre>
   *
   * <code>PRE_REQUEST = 28;</code>
   */
  PRE_REQUEST(28),
  /**
   * <pre>
   * 混编指令
   * </pre>
   *
   * <code>MULTIPLE_PACKAGE = 100;</code>
   */
  MULTIPLE_PACKAGE(100),
  /**
   * <pre>
   * 获取用户信息
   * </pre>
   *
   * <code>GET_USER_INFO = 1000;</code>
   */
  GET_USER_INFO(1000),
  /**
   * <pre>
   * 修改用户信息
   * </pre>
   *
   * <code>UPDATE_PROFILE = 1001;</code>
   */
  UPDATE_PROFILE(1001),
  /**
   * <pre>
   * 获取基础资料
   * </pre>
   *
   * <code>GET_PROFILE = 1002;</code>
   */
  GET_PROFILE(1002),
  /**
   * <pre>
   * 展示通知
   * </pre>
   *
   * <code>SHOW_NOTICE = 1003;</code>
   */
  SHOW_NOTICE(1003),
  /**
   * <pre>
   * 资产变更
   * </pre>
   *
   * <code>ASSET_CHANGED = 1004;</code>
   */
  ASSET_CHANGED(1004),
  /**
   * <code>FOLLOW_USER_TIPS = 1005;</code>
   */
  FOLLOW_USER_TIPS(1005),
  /**
   * <pre>
   * 底部展示充值页面
   * </pre>
   *
   * <code>SHOW_BOTTOM_RECHARGE_DIALOG = 1006;</code>
   */
  SHOW_BOTTOM_RECHARGE_DIALOG(1006),
  /**
   * <code>SOME_STATE_CHANGED = 1007;</code>
   */
  SOME_STATE_CHANGED(1007),
  /**
   * <pre>
   * 展示邀请PK的弹窗
   * </pre>
   *
   * <code>SHOW_INVITE_PK_DIALOG = 1008;</code>
   */
  SHOW_INVITE_PK_DIALOG(1008),
  /**
   * <pre>
   * 展示互动匹配弹窗
   * </pre>
   *
   * <code>SHOW_USER_INVITE_DIALOG = 1009;</code>
   */
  SHOW_USER_INVITE_DIALOG(1009),
  /**
   * <pre>
   * 获取房间介绍
   * </pre>
   *
   * <code>GET_ROOM_INTRO = 2000;</code>
   */
  GET_ROOM_INTRO(2000),
  /**
   * <pre>
   * 获取房间列表
   * </pre>
   *
   * <code>GET_ROOM_LIST = 2001;</code>
   */
  GET_ROOM_LIST(2001),
  /**
   * <pre>
   * 创建房间
   * </pre>
   *
   * <code>CREATE_ROOM = 2002;</code>
   */
  CREATE_ROOM(2002),
  /**
   * <pre>
   * 更新房间信息
   * </pre>
   *
   * <code>UPDATE_ROOM = 2003;</code>
   */
  UPDATE_ROOM(2003),
  /**
   * <pre>
   * 进入房间
   * </pre>
   *
   * <code>JOIN_ROOM = 2004;</code>
   */
  JOIN_ROOM(2004),
  /**
   * <pre>
   * 更新房间麦位
   * </pre>
   *
   * <code>UPDATE_ROOM_POSITION = 2005;</code>
   */
  UPDATE_ROOM_POSITION(2005),
  /**
   * <pre>
   * 更新主播信息
   * </pre>
   *
   * <code>UPDATE_ROOM_BROADCASTER = 2006;</code>
   */
  UPDATE_ROOM_BROADCASTER(2006),
  /**
   * <code>TAKEN_POSITION = 2007;</code>
   */
  TAKEN_POSITION(2007),
  /**
   * <code>LEAVE_POSITION = 2008;</code>
   */
  LEAVE_POSITION(2008),
  /**
   * <code>SET_ROOM_ADMIN = 2009;</code>
   */
  SET_ROOM_ADMIN(2009),
  /**
   * <pre>
   * 获取房间管理员
   * </pre>
   *
   * <code>GET_ROOM_ADMIN_LIST = 2010;</code>
   */
  GET_ROOM_ADMIN_LIST(2010),
  /**
   * <pre>
   * 获取房间用户列表
   * </pre>
   *
   * <code>GET_ROOM_USER_LIST = 2013;</code>
   */
  GET_ROOM_USER_LIST(2013),
  /**
   * <pre>
   * 获取房间贡献者列表
   * </pre>
   *
   * <code>GET_ROOM_CONTRIBUTOR_LIST = 2014;</code>
   */
  GET_ROOM_CONTRIBUTOR_LIST(2014),
  /**
   * <pre>
   * 离开房间
   * </pre>
   *
   * <code>EXIT_ROOM = 2015;</code>
   */
  EXIT_ROOM(2015),
  /**
   * <pre>
   * 广播主播变更通知
   * </pre>
   *
   * <code>NOTICE_ROOM_BROADCASTER = 2016;</code>
   */
  NOTICE_ROOM_BROADCASTER(2016),
  /**
   * <code>UPDATE_ROOM_USER = 2017;</code>
   */
  UPDATE_ROOM_USER(2017),
  /**
   * <code>NOTICE_ROOM_USER = 2018;</code>
   */
  NOTICE_ROOM_USER(2018),
  /**
   * <pre>
   * 房间礼物记录
   * </pre>
   *
   * <code>GET_ROOM_GIFT_LOG = 2019;</code>
   */
  GET_ROOM_GIFT_LOG(2019),
  /**
   * <pre>
   * 添加黑名单
   * </pre>
   *
   * <code>ADD_BLACK_USER = 2020;</code>
   */
  ADD_BLACK_USER(2020),
  /**
   * <pre>
   * 主播邀请用户上麦
   * </pre>
   *
   * <code>INVITE_TO_POSITION = 2021;</code>
   */
  INVITE_TO_POSITION(2021),
  /**
   * <code>INVITE_TO_POSITION_REPLY = 2022;</code>
   */
  INVITE_TO_POSITION_REPLY(2022),
  /**
   * <pre>
   * 请求踢人
   * </pre>
   *
   * <code>KICK_USER_REQUEST = 2023;</code>
   */
  KICK_USER_REQUEST(2023),
  /**
   * <pre>
   * 添加黑名单（IP）
   * </pre>
   *
   * <code>ADD_BLACK_IP = 2024;</code>
   */
  ADD_BLACK_IP(2024),
  /**
   * <pre>
   * 添加黑名单（设备ID）
   * </pre>
   *
   * <code>ADD_BLACK_DEVICE = 2025;</code>
   */
  ADD_BLACK_DEVICE(2025),
  /**
   * <pre>
   * 添加黑名单（房间黑名单）
   * </pre>
   *
   * <code>ADD_BLACK_ROOM = 2026;</code>
   */
  ADD_BLACK_ROOM(2026),
  /**
   * <pre>
   * 兑换成钻石
   * </pre>
   *
   * <code>EXCHANGE_BEAN_TO_DIAMOND = 2027;</code>
   */
  EXCHANGE_BEAN_TO_DIAMOND(2027),
  /**
   * <pre>
   * 自动匹配上麦
   * </pre>
   *
   * <code>AUTO_TAKE_POSITION = 2028;</code>
   */
  AUTO_TAKE_POSITION(2028),
  /**
   * <code>GET_ROOM_BADGET_INFO = 2029;</code>
   */
  GET_ROOM_BADGET_INFO(2029),
  /**
   * <pre>
   * 获取用户上麦动效
   * </pre>
   *
   * <code>GET_USER_PROP_ACTION = 2030;</code>
   */
  GET_USER_PROP_ACTION(2030),
  /**
   * <code>SHOW_LUCKY_RECHARGE = 2031;</code>
   */
  SHOW_LUCKY_RECHARGE(2031),
  /**
   * <pre>
   * 更新入场信息
   * </pre>
   *
   * <code>UPDATE_ENTRANCE = 2032;</code>
   */
  UPDATE_ENTRANCE(2032),
  /**
   * <code>APPLY_TAKE_LOCK_POSITION = 2033;</code>
   */
  APPLY_TAKE_LOCK_POSITION(2033),
  /**
   * <code>REPLY_TAKE_LOCK_POSITION = 2034;</code>
   */
  REPLY_TAKE_LOCK_POSITION(2034),
  /**
   * <code>APPLY_TAKE_LOCK_POSITION_TO_SELF = 2035;</code>
   */
  APPLY_TAKE_LOCK_POSITION_TO_SELF(2035),
  /**
   * <pre>
   * 房间类型
   * </pre>
   *
   * <code>CHECK_ROOM_TYPE = 2036;</code>
   */
  CHECK_ROOM_TYPE(2036),
  /**
   * <code>UPDATE_VIP_USER_MESSAGE = 2037;</code>
   */
  UPDATE_VIP_USER_MESSAGE(2037),
  /**
   * <pre>
   * 房间内保活
   * </pre>
   *
   * <code>KEEP_ROOM = 2038;</code>
   */
  KEEP_ROOM(2038),
  /**
   * <code>GUIDE_ENTER_ROOM_NOTICE = 2039;</code>
   */
  GUIDE_ENTER_ROOM_NOTICE(2039),
  /**
   * <pre>
   * 引导上麦推送
   * </pre>
   *
   * <code>GUIDE_TAKEN_POSITION_NOTICE = 2040;</code>
   */
  GUIDE_TAKEN_POSITION_NOTICE(2040),
  /**
   * <pre>
   * SVIP用户进出房间
   * </pre>
   *
   * <code>UPDATE_SVIP_USER_MESSAGE = 2041;</code>
   */
  UPDATE_SVIP_USER_MESSAGE(2041),
  /**
   * <pre>
   * 开启游戏
   * </pre>
   *
   * <code>OPEN_GAME_PAD = 2042;</code>
   */
  OPEN_GAME_PAD(2042),
  /**
   * <pre>
   * 打开游戏房间列表
   * </pre>
   *
   * <code>OPEN_GAME_ROOM_LIST = 2043;</code>
   */
  OPEN_GAME_ROOM_LIST(2043),
  /**
   * <pre>
   * 展示房间
   * </pre>
   *
   * <code>ROOM_SHOWN = 2044;</code>
   */
  ROOM_SHOWN(2044),
  /**
   * <pre>
   * SGP引导最后一步完成上报
   * </pre>
   *
   * <code>FINISH_SGP_GUIDE_STEP = 2045;</code>
   */
  FINISH_SGP_GUIDE_STEP(2045),
  /**
   * <pre>
   * 贡献榜
   * </pre>
   *
   * <code>GET_NEW_ROOM_CONTRIBUTOR_LIST = 2048;</code>
   */
  GET_NEW_ROOM_CONTRIBUTOR_LIST(2048),
  /**
   * <pre>
   * 切换礼物页面-业务暂不需要处理
   * </pre>
   *
   * <code>IM_GIFT_TAB = 2049;</code>
   */
  IM_GIFT_TAB(2049),
  /**
   * <pre>
   * 房间聊天记录清空
   * </pre>
   *
   * <code>CLEAR_ROOM_CHAT = 2050;</code>
   */
  CLEAR_ROOM_CHAT(2050),
  /**
   * <code>BLOCK_USER = 3000;</code>
   */
  BLOCK_USER(3000),
  /**
   * <code>REPORT_ROOM = 3001;</code>
   */
  REPORT_ROOM(3001),
  /**
   * <code>SEND_GIFT = 3002;</code>
   */
  SEND_GIFT(3002),
  /**
   * <pre>
   * 举报房间用户
   * </pre>
   *
   * <code>REPORT_ROOM_USER = 3003;</code>
   */
  REPORT_ROOM_USER(3003),
  /**
   * <pre>
   * 发送麦上表情
   * </pre>
   *
   * <code>SEND_MIC_EMOJI = 3004;</code>
   */
  SEND_MIC_EMOJI(3004),
  /**
   * <pre>
   * 发送文字
   * </pre>
   *
   * <code>SEND_CHAT = 3005;</code>
   */
  SEND_CHAT(3005),
  /**
   * <pre>
   * 发送图片
   * </pre>
   *
   * <code>SEND_IMAGE_CHAT = 3006;</code>
   */
  SEND_IMAGE_CHAT(3006),
  /**
   * <pre>
   * 幸运礼物中奖推送
   * </pre>
   *
   * <code>LUCKY_GIFT_REWARD = 3007;</code>
   */
  LUCKY_GIFT_REWARD(3007),
  /**
   * <pre>
   * 即时通讯赠送礼物
   * </pre>
   *
   * <code>IM_SEND_GIFT = 3008;</code>
   */
  IM_SEND_GIFT(3008),
  /**
   * <pre>
   * 推送用户的礼物消息
   * </pre>
   *
   * <code>IM_GIFT_MESSAGE = 3009;</code>
   */
  IM_GIFT_MESSAGE(3009),
  /**
   * <pre>
   * 用户停止连送
   * </pre>
   *
   * <code>GIFT_COMBO_ENDED = 3010;</code>
   */
  GIFT_COMBO_ENDED(3010),
  /**
   * <pre>
   * 活动礼物中奖推送
   * </pre>
   *
   * <code>ACTIVITY_GIFT_REWARD = 3011;</code>
   */
  ACTIVITY_GIFT_REWARD(3011),
  /**
   * <pre>
   * 活动礼物中奖V2推送
   * </pre>
   *
   * <code>ACTIVITY_GIFT_REWARD_V2 = 3012;</code>
   */
  ACTIVITY_GIFT_REWARD_V2(3012),
  /**
   * <pre>
   * 获取钱包信息
   * </pre>
   *
   * <code>GET_WALLET_INFO = 4000;</code>
   */
  GET_WALLET_INFO(4000),
  /**
   * <pre>
   * 下单
   * </pre>
   *
   * <code>ORDER_PRODUCT = 4001;</code>
   */
  ORDER_PRODUCT(4001),
  /**
   * <pre>
   * 获取商品
   * </pre>
   *
   * <code>ACQUIRE_ORDER_PRODUCT = 4002;</code>
   */
  ACQUIRE_ORDER_PRODUCT(4002),
  /**
   * <pre>
   * 提现
   * </pre>
   *
   * <code>WALLET_WITHDRAW = 4003;</code>
   */
  WALLET_WITHDRAW(4003),
  /**
   * <pre>
   * 产品更新消息通知
   * </pre>
   *
   * <code>PRODUCT_UPDATE_MESSAGE = 4004;</code>
   */
  PRODUCT_UPDATE_MESSAGE(4004),
  /**
   * <pre>
   * 聊天日志
   * </pre>
   *
   * <code>LOG_CHAT = 5001;</code>
   */
  LOG_CHAT(5001),
  /**
   * <code>GROUP_INFO = 6001;</code>
   */
  GROUP_INFO(6001),
  /**
   * <code>GROUP_UPDATE = 6002;</code>
   */
  GROUP_UPDATE(6002),
  /**
   * <code>GROUP_MEMBER_LIST = 6003;</code>
   */
  GROUP_MEMBER_LIST(6003),
  /**
   * <code>GROUP_MEMBER_UPDATE = 6004;</code>
   */
  GROUP_MEMBER_UPDATE(6004),
  /**
   * <code>GROUP_JOIN = 6005;</code>
   */
  GROUP_JOIN(6005),
  /**
   * <code>GROUP_EXIT = 6006;</code>
   */
  GROUP_EXIT(6006),
  /**
   * <code>GROUP_MEMBER_INVITE = 6007;</code>
   */
  GROUP_MEMBER_INVITE(6007),
  /**
   * <code>GROUP_MEMBER_REMOVE_NOTIFY = 6008;</code>
   */
  GROUP_MEMBER_REMOVE_NOTIFY(6008),
  /**
   * <code>GROUP_REJECT_INVITE = 6009;</code>
   */
  GROUP_REJECT_INVITE(6009),
  /**
   * <pre>
   * 玩法进入房间
   * </pre>
   *
   * <code>GAME_JOIN = 7001;</code>
   */
  GAME_JOIN(7001),
  /**
   * <pre>
   * 玩法下注
   * </pre>
   *
   * <code>GAME_BET = 7002;</code>
   */
  GAME_BET(7002),
  /**
   * <pre>
   * 游戏结果
   * </pre>
   *
   * <code>GAME_RESULT = 7003;</code>
   */
  GAME_RESULT(7003),
  /**
   * <pre>
   * 游戏下注
   * </pre>
   *
   * <code>GAME_BET_CHIP = 7004;</code>
   */
  GAME_BET_CHIP(7004),
  /**
   * <pre>
   * 房间外新玩法进入房间
   * </pre>
   *
   * <code>NEW_GAME_JOIN = 7005;</code>
   */
  NEW_GAME_JOIN(7005),
  /**
   * <pre>
   * 房间外新玩法下注
   * </pre>
   *
   * <code>NEW_GAME_BET = 7006;</code>
   */
  NEW_GAME_BET(7006),
  /**
   * <pre>
   * 房间外新玩法开奖结果
   * </pre>
   *
   * <code>NEW_GAME_RESULT = 7007;</code>
   */
  NEW_GAME_RESULT(7007),
  /**
   * <code>EXT_GAME_REQUEST = 7008;</code>
   */
  EXT_GAME_REQUEST(7008),
  /**
   * <code>EXT_GAME_INFO = 7009;</code>
   */
  EXT_GAME_INFO(7009),
  /**
   * <pre>
   * 游戏公共请求
   * </pre>
   *
   * <code>COMMON_GAME_REQUEST = 7010;</code>
   */
  COMMON_GAME_REQUEST(7010),
  /**
   * <pre>
   * 游戏公共消息
   * </pre>
   *
   * <code>COMMON_GAME_INFO = 7011;</code>
   */
  COMMON_GAME_INFO(7011),
  /**
   * <code>GAME_IN_ROOM = 7012;</code>
   */
  GAME_IN_ROOM(7012),
  /**
   * <code>GAME_IN_ROOM_REQUEST = 7013;</code>
   */
  GAME_IN_ROOM_REQUEST(7013),
  /**
   * <code>GAME_IN_ROOM_STATE = 7014;</code>
   */
  GAME_IN_ROOM_STATE(7014),
  /**
   * <code>AGORA_GAME_REQUEST = 7015;</code>
   */
  AGORA_GAME_REQUEST(7015),
  /**
   * <pre>
   * 游戏背景和游戏方向指令(1.开局2.结束)
   * </pre>
   *
   * <code>GAME_BACKGROUND = 7016;</code>
   */
  GAME_BACKGROUND(7016),
  /**
   * <code>GAME_MATCH = 7017;</code>
   */
  GAME_MATCH(7017),
  /**
   * <pre>
   * 开局任务完成
   * </pre>
   *
   * <code>GAME_OPEN_TASK = 7018;</code>
   */
  GAME_OPEN_TASK(7018),
  /**
   * <pre>
   * 宝箱结果
   * </pre>
   *
   * <code>TREASURES_RESULT = 8001;</code>
   */
  TREASURES_RESULT(8001),
  /**
   * <pre>
   * 宝箱状态
   * </pre>
   *
   * <code>TREASURES_STATUS = 8002;</code>
   */
  TREASURES_STATUS(8002),
  /**
   * <pre>
   * 语音房间内跳游戏
   * </pre>
   *
   * <code>VOICE_ROOM_TO_GAME = 8003;</code>
   */
  VOICE_ROOM_TO_GAME(8003),
  /**
   * <code>PK_INITIATE = 8004;</code>
   */
  PK_INITIATE(8004),
  /**
   * <pre>
   * pk消息
   * </pre>
   *
   * <code>PK_INFO = 8005;</code>
   */
  PK_INFO(8005),
  /**
   * <pre>
   * 重置算法
   * </pre>
   *
   * <code>CALC_RESET = 8006;</code>
   */
  CALC_RESET(8006),
  /**
   * <pre>
   * 幸运宝箱
   * </pre>
   *
   * <code>LUCKY_BOX = 8010;</code>
   */
  LUCKY_BOX(8010),
  /**
   * <pre>
   * 宝箱结果V2
   * </pre>
   *
   * <code>TREASURES_RESULT_V2 = 8011;</code>
   */
  TREASURES_RESULT_V2(8011),
  /**
   * <pre>
   * 宝箱状态V2
   * </pre>
   *
   * <code>TREASURES_STATUS_V2 = 8012;</code>
   */
  TREASURES_STATUS_V2(8012),
  /**
   * <pre>
   * 跳转完美评分体系引导
   * </pre>
   *
   * <code>APP_GUIDE_TO_SCORING = 8013;</code>
   */
  APP_GUIDE_TO_SCORING(8013),
  /**
   * <code>USER_FRAME_WINDOWS = 8015;</code>
   */
  USER_FRAME_WINDOWS(8015),
  /**
   * <code>USER_FRAME_BOTTOM_TIPS = 8016;</code>
   */
  USER_FRAME_BOTTOM_TIPS(8016),
  /**
   * <code>USER_FRAME_ADMIN_CHAT = 8017;</code>
   */
  USER_FRAME_ADMIN_CHAT(8017),
  /**
   * <code>SPECIAL_ATTENTION_INVITE = 8020;</code>
   */
  SPECIAL_ATTENTION_INVITE(8020),
  /**
   * <code>SPECIAL_ATTENTION_USER = 8021;</code>
   */
  SPECIAL_ATTENTION_USER(8021),
  /**
   * <code>SPECIAL_ATTENTION_NEW_USER = 8022;</code>
   */
  SPECIAL_ATTENTION_NEW_USER(8022),
  /**
   * <code>SPECIAL_ATTENTION_V2_INVITE = 8023;</code>
   */
  SPECIAL_ATTENTION_V2_INVITE(8023),
  /**
   * <code>REFRESH_EXPLORE_ENTRANCE = 8024;</code>
   */
  REFRESH_EXPLORE_ENTRANCE(8024),
  /**
   * <code>REFRESH_COMMAND = 8025;</code>
   */
  REFRESH_COMMAND(8025),
  /**
   * <code>PK_STOP = 8026;</code>
   */
  PK_STOP(8026),
  /**
   * <code>ROOM_GAME_INIT = 8040;</code>
   */
  ROOM_GAME_INIT(8040),
  /**
   * <code>ROOM_GAME_CREATE = 8041;</code>
   */
  ROOM_GAME_CREATE(8041),
  /**
   * <code>ROOM_GAME_JOIN = 8042;</code>
   */
  ROOM_GAME_JOIN(8042),
  /**
   * <code>ROOM_GAME_START = 8043;</code>
   */
  ROOM_GAME_START(8043),
  /**
   * <code>ROOM_GAME_CLOSE = 8044;</code>
   */
  ROOM_GAME_CLOSE(8044),
  /**
   * <code>IM_LUCKY_BOX = 8045;</code>
   */
  IM_LUCKY_BOX(8045),
  /**
   * <code>FLOATING_WINDOW = 8046;</code>
   */
  FLOATING_WINDOW(8046),
  /**
   * <code>SHARE_MOMENT_WINDOW = 8047;</code>
   */
  SHARE_MOMENT_WINDOW(8047),
  /**
   * <code>JOIN_ROOM_BUSINESS = 8049;</code>
   */
  JOIN_ROOM_BUSINESS(8049),
  /**
   * <code>FLOATING_WINDOW_V2 = 8050;</code>
   */
  FLOATING_WINDOW_V2(8050),
  /**
   * <code>B_GAME_USER_WIN_MONEY = 9001;</code>
   */
  B_GAME_USER_WIN_MONEY(9001),
  /**
   * <code>B_GAME_WIN_NOTICE = 9002;</code>
   */
  B_GAME_WIN_NOTICE(9002),
  /**
   * <code>B_LUCKY_WHEEL_WIN_REWARD = 9003;</code>
   */
  B_LUCKY_WHEEL_WIN_REWARD(9003),
  /**
   * <code>B_LUCKY_WHEEL_WIN_NOTICE = 9004;</code>
   */
  B_LUCKY_WHEEL_WIN_NOTICE(9004),
  /**
   * <code>B_REWARD_POINT_WIN_NOTICE = 9005;</code>
   */
  B_REWARD_POINT_WIN_NOTICE(9005),
  /**
   * <code>B_H5GAME_USER_WIN_MONEY = 9006;</code>
   */
  B_H5GAME_USER_WIN_MONEY(9006),
  /**
   * <code>B_H5GAME_WIN_NOTICE = 9007;</code>
   */
  B_H5GAME_WIN_NOTICE(9007),
  /**
   * <code>B_H5ACTIVITY_NOTICE = 9008;</code>
   */
  B_H5ACTIVITY_NOTICE(9008),
  /**
   * <code>B_H5ACTIVITY_ANIM = 9009;</code>
   */
  B_H5ACTIVITY_ANIM(9009),
  /**
   * <code>B_H5GAME_NEW_WIN_NOTICE = 9010;</code>
   */
  B_H5GAME_NEW_WIN_NOTICE(9010),
  /**
   * <code>B_SET_BROADCAST_STATE = 9990;</code>
   */
  B_SET_BROADCAST_STATE(9990),
  /**
   * <code>B_ROOM_BROADCAST = 9991;</code>
   */
  B_ROOM_BROADCAST(9991),
  /**
   * <code>B_GAME_BROADCAST = 9992;</code>
   */
  B_GAME_BROADCAST(9992),
  /**
   * <code>B_WORLD_BROADCAST = 9993;</code>
   */
  B_WORLD_BROADCAST(9993),
  /**
   * <code>NT_WEB_ANDROID = 10000;</code>
   */
  NT_WEB_ANDROID(10000),
  /**
   * <code>TRACKER_MESSAGE = 10001;</code>
   */
  TRACKER_MESSAGE(10001),
  /**
   * <code>WEB_API_REQUEST = 10002;</code>
   */
  WEB_API_REQUEST(10002),
  /**
   * <code>ROOM_BONUS_MESSAGE = 10003;</code>
   */
  ROOM_BONUS_MESSAGE(10003),
  /**
   * <code>ANCHOR_CALL_UP_MESSAGE = 11001;</code>
   */
  ANCHOR_CALL_UP_MESSAGE(11001),
  /**
   * UNRECOGNIZED is the placeholder the protobuf runtime uses for a number that matches none of
   * the values above. Its -1 is only a marker: getNumber and getValueDescriptor both throw for it,
   * and forNumber(-1) returns null rather than this constant. It must stay last, because
   * getValueDescriptor indexes the descriptor's values by ordinal and UNRECOGNIZED has no entry
   * there.
   */
  UNRECOGNIZED(-1);
  /**
   * Each *_VALUE field repeats the number passed to the matching enum constant as a compile-time
   * int, so callers can use it as a case label when switching over raw numbers, which a
   * getNumber() call cannot be. Nothing links the field to its constant. Changing a number
   * therefore means editing the constant, this field and its case in forNumber together.
   */
  public static final int HEARTBEAT_VALUE = 0;
  public static final int REQUEST_ERROR_VALUE = 1;
  public static final int GET_UPLOAD_INFO_VALUE = 2;
  public static final int GET_GIFT_INFO_VALUE = 3;
  public static final int GET_GIFT_LIST_VALUE = 4;
  public static final int GET_PRODUCT_LIST_VALUE = 5;
  public static final int FOLLOW_USER_VALUE = 6;
  public static final int NOT_FOLLOW_USER_VALUE = 7;
  public static final int GET_FOLLOW_STATE_VALUE = 8;
  public static final int ALERT_VALUE = 9;
  public static final int DIALOG_VALUE = 10;
  public static final int CONFIG_VALUE = 11;
  /**
   * The numbering skips 12, so no constant or field carries it. forNumber(12) falls to the default
   * branch and returns null.
   */
  public static final int NEW_NOTICE_VALUE = 13;
  public static final int REPORT_VALUE = 14;
  public static final int ATTENTION_VALUE = 15;
  public static final int NOTICE_CLIENT_UPLOAD_VALUE = 16;
  public static final int GET_PREDICTIVE_RES_VALUE = 17;
  public static final int REQUIRE_LOGIN_VALUE = 18;
  public static final int GLOBAL_ATTENTION_VALUE = 19;
  public static final int KC_REPORT_VALUE = 20;
  public static final int DBG_MSG_VALUE = 21;
  public static final int USER_LOGOUT_VALUE = 22;
  public static final int RECEIVE_ACTION_VALUE = 23;
  public static final int ROOM_CONFIG_VALUE = 24;
  public static final int PRELOAD_UPDATE_VALUE = 25;
  public static final int RECEIVE_ACTION_IN_ROOM_VALUE = 26;
  public static final int CLOSE_WEB_VIEW_CONTAINER_VALUE = 27;
  public static final int PRE_REQUEST_VALUE = 28;
  /**
   * Numbers jump from 28 to 100 and then to 1000. Because the values are sparse, they cannot serve
   * as array indices, and lookups from a number go through the switch in forNumber.
   */
  public static final int MULTIPLE_PACKAGE_VALUE = 100;
  public static final int GET_USER_INFO_VALUE = 1000;
  public static final int UPDATE_PROFILE_VALUE = 1001;
  public static final int GET_PROFILE_VALUE = 1002;
  public static final int SHOW_NOTICE_VALUE = 1003;
  public static final int ASSET_CHANGED_VALUE = 1004;
  public static final int FOLLOW_USER_TIPS_VALUE = 1005;
  public static final int SHOW_BOTTOM_RECHARGE_DIALOG_VALUE = 1006;
  public static final int SOME_STATE_CHANGED_VALUE = 1007;
  public static final int SHOW_INVITE_PK_DIALOG_VALUE = 1008;
  public static final int SHOW_USER_INVITE_DIALOG_VALUE = 1009;
  public static final int GET_ROOM_INTRO_VALUE = 2000;
  public static final int GET_ROOM_LIST_VALUE = 2001;
  public static final int CREATE_ROOM_VALUE = 2002;
  public static final int UPDATE_ROOM_VALUE = 2003;
  public static final int JOIN_ROOM_VALUE = 2004;
  public static final int UPDATE_ROOM_POSITION_VALUE = 2005;
  public static final int UPDATE_ROOM_BROADCASTER_VALUE = 2006;
  public static final int TAKEN_POSITION_VALUE = 2007;
  public static final int LEAVE_POSITION_VALUE = 2008;
  public static final int SET_ROOM_ADMIN_VALUE = 2009;
  public static final int GET_ROOM_ADMIN_LIST_VALUE = 2010;
  /**
   * 2011 and 2012 are unused, like 2046 and 2047 further down, so a message carrying one of them
   * is not matched by forNumber.
   */
  public static final int GET_ROOM_USER_LIST_VALUE = 2013;
  public static final int GET_ROOM_CONTRIBUTOR_LIST_VALUE = 2014;
  public static final int EXIT_ROOM_VALUE = 2015;
  public static final int NOTICE_ROOM_BROADCASTER_VALUE = 2016;
  public static final int UPDATE_ROOM_USER_VALUE = 2017;
  public static final int NOTICE_ROOM_USER_VALUE = 2018;
  public static final int GET_ROOM_GIFT_LOG_VALUE = 2019;
  public static final int ADD_BLACK_USER_VALUE = 2020;
  public static final int INVITE_TO_POSITION_VALUE = 2021;
  public static final int INVITE_TO_POSITION_REPLY_VALUE = 2022;
  public static final int KICK_USER_REQUEST_VALUE = 2023;
  public static final int ADD_BLACK_IP_VALUE = 2024;
  public static final int ADD_BLACK_DEVICE_VALUE = 2025;
  public static final int ADD_BLACK_ROOM_VALUE = 2026;
  public static final int EXCHANGE_BEAN_TO_DIAMOND_VALUE = 2027;
  public static final int AUTO_TAKE_POSITION_VALUE = 2028;
  public static final int GET_ROOM_BADGET_INFO_VALUE = 2029;
  public static final int GET_USER_PROP_ACTION_VALUE = 2030;
  public static final int SHOW_LUCKY_RECHARGE_VALUE = 2031;
  public static final int UPDATE_ENTRANCE_VALUE = 2032;
  public static final int APPLY_TAKE_LOCK_POSITION_VALUE = 2033;
  public static final int REPLY_TAKE_LOCK_POSITION_VALUE = 2034;
  public static final int APPLY_TAKE_LOCK_POSITION_TO_SELF_VALUE = 2035;
  public static final int CHECK_ROOM_TYPE_VALUE = 2036;
  public static final int UPDATE_VIP_USER_MESSAGE_VALUE = 2037;
  public static final int KEEP_ROOM_VALUE = 2038;
  public static final int GUIDE_ENTER_ROOM_NOTICE_VALUE = 2039;
  public static final int GUIDE_TAKEN_POSITION_NOTICE_VALUE = 2040;
  public static final int UPDATE_SVIP_USER_MESSAGE_VALUE = 2041;
  public static final int OPEN_GAME_PAD_VALUE = 2042;
  public static final int OPEN_GAME_ROOM_LIST_VALUE = 2043;
  public static final int ROOM_SHOWN_VALUE = 2044;
  public static final int FINISH_SGP_GUIDE_STEP_VALUE = 2045;
  public static final int GET_NEW_ROOM_CONTRIBUTOR_LIST_VALUE = 2048;
  public static final int IM_GIFT_TAB_VALUE = 2049;
  public static final int CLEAR_ROOM_CHAT_VALUE = 2050;
  public static final int BLOCK_USER_VALUE = 3000;
  public static final int REPORT_ROOM_VALUE = 3001;
  public static final int SEND_GIFT_VALUE = 3002;
  public static final int REPORT_ROOM_USER_VALUE = 3003;
  public static final int SEND_MIC_EMOJI_VALUE = 3004;
  public static final int SEND_CHAT_VALUE = 3005;
  public static final int SEND_IMAGE_CHAT_VALUE = 3006;
  public static final int LUCKY_GIFT_REWARD_VALUE = 3007;
  public static final int IM_SEND_GIFT_VALUE = 3008;
  public static final int IM_GIFT_MESSAGE_VALUE = 3009;
  public static final int GIFT_COMBO_ENDED_VALUE = 3010;
  public static final int ACTIVITY_GIFT_REWARD_VALUE = 3011;
  public static final int ACTIVITY_GIFT_REWARD_V2_VALUE = 3012;
  public static final int GET_WALLET_INFO_VALUE = 4000;
  public static final int ORDER_PRODUCT_VALUE = 4001;
  public static final int ACQUIRE_ORDER_PRODUCT_VALUE = 4002;
  public static final int WALLET_WITHDRAW_VALUE = 4003;
  public static final int PRODUCT_UPDATE_MESSAGE_VALUE = 4004;
  public static final int LOG_CHAT_VALUE = 5001;
  public static final int GROUP_INFO_VALUE = 6001;
  public static final int GROUP_UPDATE_VALUE = 6002;
  public static final int GROUP_MEMBER_LIST_VALUE = 6003;
  public static final int GROUP_MEMBER_UPDATE_VALUE = 6004;
  public static final int GROUP_JOIN_VALUE = 6005;
  public static final int GROUP_EXIT_VALUE = 6006;
  public static final int GROUP_MEMBER_INVITE_VALUE = 6007;
  public static final int GROUP_MEMBER_REMOVE_NOTIFY_VALUE = 6008;
  public static final int GROUP_REJECT_INVITE_VALUE = 6009;
  public static final int GAME_JOIN_VALUE = 7001;
  public static final int GAME_BET_VALUE = 7002;
  public static final int GAME_RESULT_VALUE = 7003;
  public static final int GAME_BET_CHIP_VALUE = 7004;
  public static final int NEW_GAME_JOIN_VALUE = 7005;
  public static final int NEW_GAME_BET_VALUE = 7006;
  public static final int NEW_GAME_RESULT_VALUE = 7007;
  public static final int EXT_GAME_REQUEST_VALUE = 7008;
  public static final int EXT_GAME_INFO_VALUE = 7009;
  public static final int COMMON_GAME_REQUEST_VALUE = 7010;
  public static final int COMMON_GAME_INFO_VALUE = 7011;
  public static final int GAME_IN_ROOM_VALUE = 7012;
  public static final int GAME_IN_ROOM_REQUEST_VALUE = 7013;
  public static final int GAME_IN_ROOM_STATE_VALUE = 7014;
  public static final int AGORA_GAME_REQUEST_VALUE = 7015;
  public static final int GAME_BACKGROUND_VALUE = 7016;
  public static final int GAME_MATCH_VALUE = 7017;
  public static final int GAME_OPEN_TASK_VALUE = 7018;
  public static final int TREASURES_RESULT_VALUE = 8001;
  public static final int TREASURES_STATUS_VALUE = 8002;
  public static final int VOICE_ROOM_TO_GAME_VALUE = 8003;
  public static final int PK_INITIATE_VALUE = 8004;
  public static final int PK_INFO_VALUE = 8005;
  public static final int CALC_RESET_VALUE = 8006;
  public static final int LUCKY_BOX_VALUE = 8010;
  public static final int TREASURES_RESULT_V2_VALUE = 8011;
  public static final int TREASURES_STATUS_V2_VALUE = 8012;
  public static final int APP_GUIDE_TO_SCORING_VALUE = 8013;
  public static final int USER_FRAME_WINDOWS_VALUE = 8015;
  public static final int USER_FRAME_BOTTOM_TIPS_VALUE = 8016;
  public static final int USER_FRAME_ADMIN_CHAT_VALUE = 8017;
  public static final int SPECIAL_ATTENTION_INVITE_VALUE = 8020;
  public static final int SPECIAL_ATTENTION_USER_VALUE = 8021;
  public static final int SPECIAL_ATTENTION_NEW_USER_VALUE = 8022;
  public static final int SPECIAL_ATTENTION_V2_INVITE_VALUE = 8023;
  public static final int REFRESH_EXPLORE_ENTRANCE_VALUE = 8024;
  public static final int REFRESH_COMMAND_VALUE = 8025;
  public static final int PK_STOP_VALUE = 8026;
  public static final int ROOM_GAME_INIT_VALUE = 8040;
  public static final int ROOM_GAME_CREATE_VALUE = 8041;
  public static final int ROOM_GAME_JOIN_VALUE = 8042;
  public static final int ROOM_GAME_START_VALUE = 8043;
  public static final int ROOM_GAME_CLOSE_VALUE = 8044;
  public static final int IM_LUCKY_BOX_VALUE = 8045;
  public static final int FLOATING_WINDOW_VALUE = 8046;
  public static final int SHARE_MOMENT_WINDOW_VALUE = 8047;
  public static final int JOIN_ROOM_BUSINESS_VALUE = 8049;
  public static final int FLOATING_WINDOW_V2_VALUE = 8050;
  public static final int B_GAME_USER_WIN_MONEY_VALUE = 9001;
  public static final int B_GAME_WIN_NOTICE_VALUE = 9002;
  public static final int B_LUCKY_WHEEL_WIN_REWARD_VALUE = 9003;
  public static final int B_LUCKY_WHEEL_WIN_NOTICE_VALUE = 9004;
  public static final int B_REWARD_POINT_WIN_NOTICE_VALUE = 9005;
  public static final int B_H5GAME_USER_WIN_MONEY_VALUE = 9006;
  public static final int B_H5GAME_WIN_NOTICE_VALUE = 9007;
  public static final int B_H5ACTIVITY_NOTICE_VALUE = 9008;
  public static final int B_H5ACTIVITY_ANIM_VALUE = 9009;
  public static final int B_H5GAME_NEW_WIN_NOTICE_VALUE = 9010;
  public static final int B_SET_BROADCAST_STATE_VALUE = 9990;
  public static final int B_ROOM_BROADCAST_VALUE = 9991;
  public static final int B_GAME_BROADCAST_VALUE = 9992;
  public static final int B_WORLD_BROADCAST_VALUE = 9993;
  public static final int NT_WEB_ANDROID_VALUE = 10000;
  public static final int TRACKER_MESSAGE_VALUE = 10001;
  public static final int WEB_API_REQUEST_VALUE = 10002;
  public static final int ROOM_BONUS_MESSAGE_VALUE = 10003;
  public static final int ANCHOR_CALL_UP_MESSAGE_VALUE = 11001;


  /**
   * Returns the wire number stored by the constructor, for example 2004 for JOIN_ROOM.
   * ProtocolMessageEnum code uses this number when an enum field is written. A constant that
   * reaches serialization must therefore be a declared one, not UNRECOGNIZED.
   */
  public final int getNumber() {
    // UNRECOGNIZED holds -1 only as a marker. Rejecting it here keeps that marker from being
    // written out or compared as if it were a real command number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    // For every other constant this is exactly the literal given in its declaration, so it also
    // equals the matching *_VALUE field.
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static NtCommandType valueOf(int value) {
    // Kept for older callers. It adds nothing and returns exactly what forNumber returns,
    // including null for numbers with no constant.
    return forNumber(value);
  }

  /**
   * Reverse of getNumber: maps a wire number to its constant through a switch over the declared
   * numbers. For 3005 it returns SEND_CHAT. For a number with no case, such as 12, 2011, 8014 or
   * -1, it returns null, never UNRECOGNIZED, so callers must check for null before using the
   * result.
   */
  public static NtCommandType forNumber(int value) {
    // Each case must match the number given to the same constant above. A constant added without a
    // case here can still be written out, but a number read back would come out as null. Java
    // rejects duplicate case labels, so this switch also keeps any two constants from being looked
    // up under one number.
    switch (value) {
      // 0 is the protobuf default for an enum field that was never set. A message without an
      // explicit command therefore reads back as HEARTBEAT, not as null.
      case 0: return HEARTBEAT;
      case 1: return REQUEST_ERROR;
      case 2: return GET_UPLOAD_INFO;
      case 3: return GET_GIFT_INFO;
      case 4: return GET_GIFT_LIST;
      case 5: return GET_PRODUCT_LIST;
      case 6: return FOLLOW_USER;
      case 7: return NOT_FOLLOW_USER;
      case 8: return GET_FOLLOW_STATE;
      case 9: return ALERT;
      case 10: return DIALOG;
      case 11: return CONFIG;
      case 13: return NEW_NOTICE;
      case 14: return REPORT;
      case 15: return ATTENTION;
      case 16: return NOTICE_CLIENT_UPLOAD;
      case 17: return GET_PREDICTIVE_RES;
      case 18: return REQUIRE_LOGIN;
      case 19: return GLOBAL_ATTENTION;
      case 20: return KC_REPORT;
      case 21: return DBG_MSG;
      case 22: return USER_LOGOUT;
      case 23: return RECEIVE_ACTION;
      case 24: return ROOM_CONFIG;
      case 25: return PRELOAD_UPDATE;
      case 26: return RECEIVE_ACTION_IN_ROOM;
      case 27: return CLOSE_WEB_VIEW_CONTAINER;
      case 28: return PRE_REQUEST;
      // 100 is the only number between 28 and 1000. From 1000 on, the numbers fall into blocks by
      // leading digits: the 1000s, 2000s, 3000s and so on.
      case 100: return MULTIPLE_PACKAGE;
      // The 1000, 2000, 3000 and 4000 blocks start at the round number itself. The 6000, 7000,
      // 8000 and 9000 blocks start at 1, so 6000, 7000, 8000 and 9000 return null.
      case 1000: return GET_USER_INFO;
      case 1001: return UPDATE_PROFILE;
      case 1002: return GET_PROFILE;
      case 1003: return SHOW_NOTICE;
      case 1004: return ASSET_CHANGED;
      case 1005: return FOLLOW_USER_TIPS;
      case 1006: return SHOW_BOTTOM_RECHARGE_DIALOG;
      case 1007: return SOME_STATE_CHANGED;
      case 1008: return SHOW_INVITE_PK_DIALOG;
      case 1009: return SHOW_USER_INVITE_DIALOG;
      case 2000: return GET_ROOM_INTRO;
      case 2001: return GET_ROOM_LIST;
      case 2002: return CREATE_ROOM;
      case 2003: return UPDATE_ROOM;
      case 2004: return JOIN_ROOM;
      case 2005: return UPDATE_ROOM_POSITION;
      case 2006: return UPDATE_ROOM_BROADCASTER;
      case 2007: return TAKEN_POSITION;
      case 2008: return LEAVE_POSITION;
      case 2009: return SET_ROOM_ADMIN;
      case 2010: return GET_ROOM_ADMIN_LIST;
      // No case exists for 2011 or 2012, so those numbers return null.
      case 2013: return GET_ROOM_USER_LIST;
      case 2014: return GET_ROOM_CONTRIBUTOR_LIST;
      case 2015: return EXIT_ROOM;
      case 2016: return NOTICE_ROOM_BROADCASTER;
      case 2017: return UPDATE_ROOM_USER;
      case 2018: return NOTICE_ROOM_USER;
      case 2019: return GET_ROOM_GIFT_LOG;
      case 2020: return ADD_BLACK_USER;
      case 2021: return INVITE_TO_POSITION;
      case 2022: return INVITE_TO_POSITION_REPLY;
      case 2023: return KICK_USER_REQUEST;
      case 2024: return ADD_BLACK_IP;
      case 2025: return ADD_BLACK_DEVICE;
      case 2026: return ADD_BLACK_ROOM;
      case 2027: return EXCHANGE_BEAN_TO_DIAMOND;
      case 2028: return AUTO_TAKE_POSITION;
      case 2029:  return GET_ROOM_BADGET_INFO;
      case 2030: return GET_USER_PROP_ACTION;
      case 2031: return SHOW_LUCKY_RECHARGE;
      case 2032: return UPDATE_ENTRANCE;
      case 2033: return APPLY_TAKE_LOCK_POSITION;
      case 2034: return REPLY_TAKE_LOCK_POSITION;
      case 2035: return APPLY_TAKE_LOCK_POSITION_TO_SELF;
      case 2036:  return CHECK_ROOM_TYPE;
      case 2037: return UPDATE_VIP_USER_MESSAGE;
      case 2038: return KEEP_ROOM;
      case 2039: return GUIDE_ENTER_ROOM_NOTICE;
      case 2040: return GUIDE_TAKEN_POSITION_NOTICE;
      case 2041: return UPDATE_SVIP_USER_MESSAGE;
      case 2042: return OPEN_GAME_PAD;
      case 2043: return OPEN_GAME_ROOM_LIST;
      case 2044:  return ROOM_SHOWN;
      case 2045:  return FINISH_SGP_GUIDE_STEP;
      // 2046 and 2047 have no case and return null. The 2000 block ends at 2050, so 2051 to 2999
      // return null as well.
      case 2048:  return GET_NEW_ROOM_CONTRIBUTOR_LIST;
      case 2049: return IM_GIFT_TAB;
      case 2050: return CLEAR_ROOM_CHAT;
      // The 3000 block runs without holes from 3000 to 3012, so for example forNumber(3009) gives
      // IM_GIFT_MESSAGE.
      case 3000: return BLOCK_USER;
      case 3001: return REPORT_ROOM;
      case 3002: return SEND_GIFT;
      case 3003: return REPORT_ROOM_USER;
      case 3004: return SEND_MIC_EMOJI;
      case 3005: return SEND_CHAT;
      case 3006: return SEND_IMAGE_CHAT;
      case 3007:  return LUCKY_GIFT_REWARD;
      case 3008: return IM_SEND_GIFT;
      case 3009: return IM_GIFT_MESSAGE;
      case 3010: return GIFT_COMBO_ENDED;
      case 3011: return ACTIVITY_GIFT_REWARD;
      case 3012: return ACTIVITY_GIFT_REWARD_V2;
      // The 4000 block covers 4000 to 4004 only. Anything from 4005 up to 5000 falls to the
      // default branch.
      case 4000: return GET_WALLET_INFO;
      case 4001: return ORDER_PRODUCT;
      case 4002: return ACQUIRE_ORDER_PRODUCT;
      case 4003: return WALLET_WITHDRAW;
      case 4004:  return PRODUCT_UPDATE_MESSAGE;
      // 5001 is the only number in the 5000 block; 5000 itself has no case.
      case 5001: return LOG_CHAT;
      case 6001: return GROUP_INFO;
      case 6002:  return GROUP_UPDATE;
      case 6003: return GROUP_MEMBER_LIST;
      case 6004: return GROUP_MEMBER_UPDATE;
      case 6005: return GROUP_JOIN;
      case 6006: return GROUP_EXIT;
      case 6007: return GROUP_MEMBER_INVITE;
      case 6008:  return GROUP_MEMBER_REMOVE_NOTIFY;
      case 6009:  return GROUP_REJECT_INVITE;
      case 7001:  return GAME_JOIN;
      case 7002: return GAME_BET;
      case 7003: return GAME_RESULT;
      case 7004:  return GAME_BET_CHIP;
      case 7005:  return NEW_GAME_JOIN;
      case 7006: return NEW_GAME_BET;
      case 7007: return NEW_GAME_RESULT;
      case 7008: return EXT_GAME_REQUEST;
      case 7009:  return EXT_GAME_INFO;
      case 7010:  return COMMON_GAME_REQUEST;
      case 7011: return COMMON_GAME_INFO;
      case 7012:  return GAME_IN_ROOM;
      case 7013:  return GAME_IN_ROOM_REQUEST;
      case 7014: return GAME_IN_ROOM_STATE;
      case 7015:  return AGORA_GAME_REQUEST;
      case 7016:  return GAME_BACKGROUND;
      case 7017:  return GAME_MATCH;
      case 7018:  return GAME_OPEN_TASK;
      // The 8000 block has several holes: 8007 to 8009, 8014, 8018, 8019, 8027 to 8039, and 8048.
      // Each of these returns null.
      case 8001: return TREASURES_RESULT;
      case 8002: return TREASURES_STATUS;
      case 8003: return VOICE_ROOM_TO_GAME;
      case 8004: return PK_INITIATE;
      case 8005: return PK_INFO;
      case 8006: return CALC_RESET;
      case 8010: return LUCKY_BOX;
      case 8011: return TREASURES_RESULT_V2;
      case 8012:  return TREASURES_STATUS_V2;
      case 8013:  return APP_GUIDE_TO_SCORING;
      case 8015: return USER_FRAME_WINDOWS;
      case 8016: return USER_FRAME_BOTTOM_TIPS;
      case 8017: return USER_FRAME_ADMIN_CHAT;
      case 8020:  return SPECIAL_ATTENTION_INVITE;
      case 8021:  return SPECIAL_ATTENTION_USER;
      case 8022: return SPECIAL_ATTENTION_NEW_USER;
      case 8023: return SPECIAL_ATTENTION_V2_INVITE;
      case 8024: return REFRESH_EXPLORE_ENTRANCE;
      case 8025:  return REFRESH_COMMAND;
      case 8026:  return PK_STOP;
      case 8040: return ROOM_GAME_INIT;
      case 8041:  return ROOM_GAME_CREATE;
      case 8042: return ROOM_GAME_JOIN;
      case 8043: return ROOM_GAME_START;
      case 8044: return ROOM_GAME_CLOSE;
      case 8045:  return IM_LUCKY_BOX;
      case 8046:  return FLOATING_WINDOW;
      case 8047:  return SHARE_MOMENT_WINDOW;
      case 8049:  return JOIN_ROOM_BUSINESS;
      case 8050:  return FLOATING_WINDOW_V2;
      case 9001: return B_GAME_USER_WIN_MONEY;
      case 9002:  return B_GAME_WIN_NOTICE;
      case 9003: return B_LUCKY_WHEEL_WIN_REWARD;
      case 9004: return B_LUCKY_WHEEL_WIN_NOTICE;
      case 9005: return B_REWARD_POINT_WIN_NOTICE;
      case 9006: return B_H5GAME_USER_WIN_MONEY;
      case 9007:  return B_H5GAME_WIN_NOTICE;
      case 9008: return B_H5ACTIVITY_NOTICE;
      case 9009: return B_H5ACTIVITY_ANIM;
      case 9010:  return B_H5GAME_NEW_WIN_NOTICE;
      // After 9010 the next declared number is 9990, so 9011 to 9989 have no constant.
      case 9990: return B_SET_BROADCAST_STATE;
      case 9991:  return B_ROOM_BROADCAST;
      case 9992:  return B_GAME_BROADCAST;
      case 9993: return B_WORLD_BROADCAST;
      // 10000 to 10003 sit above the 9000 block; 10004 to 11000 have no case.
      case 10000: return NT_WEB_ANDROID;
      case 10001: return TRACKER_MESSAGE;
      case 10002: return WEB_API_REQUEST;
      case 10003: return ROOM_BONUS_MESSAGE;
      // 11001 is the largest declared number, so any larger value falls to default.
      case 11001: return ANCHOR_CALL_UP_MESSAGE;
      // Unknown numbers yield null here, not UNRECOGNIZED. Code that dereferences the result
      // without a check throws NullPointerException for any undeclared number.
      default: return null;
    }
  }

  /**
   * Exposes the single shared map object declared below to code that needs an EnumLiteMap instead
   * of a static method. Every call returns the same instance.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<NtCommandType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * An anonymous EnumLiteMap that only delegates to forNumber, so its lookups give the same
   * results, including null for unknown numbers. As a static field it is initialized during class
   * initialization after the enum constants, so the constants it hands out already exist when it
   * can first be reached.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      NtCommandType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<NtCommandType>() {
          // Given a raw number such as 7001, it returns GAME_JOIN by way of forNumber. Nothing is
          // cached, and the switch runs on each call.
          public NtCommandType findValueByNumber(int number) {
            return NtCommandType.forNumber(number);
          }
        };

  /**
   * Returns the reflection metadata for this constant by using its ordinal as an index into the
   * descriptor's value list. This only works while constants are declared in the same order as the
   * values in the descriptor held by NtCommandOuterClass. Moving one constant would give it, and
   * every constant after it, another entry's descriptor.
   */
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // UNRECOGNIZED has no entry in the descriptor's value list, so it is refused with
    // IllegalStateException before any indexing happens.
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // The index comes from ordinal(), not getNumber(). NEW_NOTICE, for example, has number 13 but
    // ordinal 12, because no constant uses 12; indexing by number would skip past it.
    return getDescriptor().getValues().get(ordinal());
  }
  /**
   * Instance form of getDescriptor. It returns the same enum descriptor for every constant,
   * including UNRECOGNIZED, since it makes no check of its own.
   */
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  /**
   * Looks up this enum's descriptor as the first enum type declared in the file descriptor from
   * NtCommandOuterClass. Index 0 means this enum must remain the first top-level enum in that file
   * descriptor, or every reflection lookup here would describe a different enum.
   */
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    return NtCommandOuterClass.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached result of values(). Java's values() returns a new array on each call, so
   * valueOf(EnumValueDescriptor) indexes this one array instead. Its positions are ordinals, so
   * they line up with descriptor indices under the same ordering rule that getValueDescriptor
   * relies on.
   */
  private static final NtCommandType[] VALUES = values();

  /**
   * Reverse of getValueDescriptor: turns descriptor metadata back into a constant by its position
   * in the declared list.
   */
  public static NtCommandType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Descriptors are compared by identity. The argument must be a value of the very descriptor
    // object getDescriptor returns, and a value from any other enum type is rejected with
    // IllegalArgumentException, since its index would point at an unrelated constant here.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 would throw ArrayIndexOutOfBoundsException on VALUES, so it maps to
    // UNRECOGNIZED instead.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // For an index taken from this enum's descriptor, for example 12, this returns NEW_NOTICE,
    // whose number is 13. That shows again that the position, not the wire number, selects the
    // constant.
    return VALUES[desc.getIndex()];
  }

  /**
   * The wire number given in each constant's declaration. It is final, so a constant's number
   * never changes at run time, and outside this enum it is read only through getNumber.
   */
  private final int value;

  /**
   * Enum constructors are implicitly private, so only the declarations above can create constants.
   * This one only records the number; the duplicate-case rule in forNumber is what keeps two
   * constants from sharing one number.
   */
  private NtCommandType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:NtCommandType)
}
