/*
 * Holds the signed-in user's session as a process-wide singleton, keeping each value in a field,
 * in a UserInfo object and in the private preference file "user_info". The first getInstance call
 * builds the instance from the application context and restores the session from the file if its
 * login flag is set. Setters write memory and disk together, saveUserInfo(UserInfo) applies a
 * whole server profile through them, and setLoginStatus sets the flag. Once logged in,
 * setUserImAppId or initIMSdk starts the IM SDK and signs in to IM, and logout tears down room,
 * IM, RTM and caches before clearing the file.
 */
package com.norterix.amo.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.event.RoomEvent;
import app.util.PrefsHelper;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norterix.amo.MamuApp;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.item.UserInfo;
import com.norterix.amo.model.retrofit.chatlimit.config.ConfigApiImpl;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.apisdk.preload.DownloadUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.module.IMManager;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UserManager {
	
	// IM SDK app id used when no valid one is stored; set the real value here
	private static final int LOCAL_IM_SDK_APP_ID = 0;

	private static volatile UserManager mInstance;
	/**
	 * Set to the application context, or to AppBase's instance when the caller passes null, so the
	 * singleton keeps no activity alive.
	 */
	private Context mContext;
	
	/**
	 * In-memory login flag; it can differ from the stored flag until getIsLogin(Context)
	 * reconciles the two.
	 */
	private boolean mIsLogin;
	private String mUserId;
	private long mFunId;
	private String mToken;
	private String mUserNickname;
	private String mUserHeadUrl;
	private int mUserType;
	private int mUserLevel;
	private String mUserLevelImgUrl;
	private String mUserBio;
	private boolean mNewUser;
	private int mSex;
	private String mCharmId;
	private String mImd;
	/**
	 * Kept in memory only and never written to the file, so it reads false after a restart.
	 */
	private boolean mNeedChangeAppLanguage;
	/**
	 * These public fields can be assigned directly, which skips the file; only the matching
	 * setters persist them, and mSuperVipLevel has no setter here.
	 */
	public String mResetPswToken;
	public int mRegion;
	public long mCreateTime;
	public int mTabIndex = 0;
	public int mSuperVipLevel;

	private UserInfo mCurrentUserInfo;

	/**
	 * Keys inside the file named by USER_FILE; renaming one leaves the value stored under the old
	 * key unread.
	 */
	private final String USER_IS_LOGIN = "logined";
	private final String USER_USERID = "userid";
	private final String USER_FUNID = "funid";
	private final String USER_TYPE = "user_type";
	private final String USER_FILE = "user_info";
	private final String USER_TOKEN = "token";
	private final String USER_NICKNAME = "nickname";
	private final String USER_HEAD_URL = "user_head_url";
	private final String USER_LEVEL = "user_level";
	private final String USER_LEVEL_IMAGE_URL = "user_level_img_url";
	private final String USER_BIO = "user_bio";
	private final String USER_NEW_USER = "new_user";
	private final String USER_SEX = "user_sex";
	/**
	 * Written by setAge but never read by initUserInfo, so birthday is not restored on start.
	 */
	private final String USER_AGE = "user_age";
	private final String CHARM_ID = "charm_id_str";
	private final String USER_REGION = "user_region";
	private final String USER_CREATE_TIME = "user_create_time";
	private final String USER_TAB_INDEX = "user_tab_index";
	private final String USER_IM_APP_ID = "user_im_app_id";


	private final String RESET_PSW_TOKEN = "reset_psw_token";


	/**
	 * The context matters only on the first call, which creates the instance; later calls ignore
	 * it and return the same object, and each call takes the holder's lock.
	 */
	public static UserManager getInstance(Context context) {
		UserManagerHolder.ensureInitialized(context);
		return UserManagerHolder.currentInstance();
	}
	/**
	 * Runs once from the holder; a null context falls back to AppBase's instance before the
	 * session is loaded from disk.
	 */
	UserManager(Context context) {
		super();

		mContext = ((context == null) ? AppBase.getInstance(): context.getApplicationContext());

		initUserInfo();
	}

	private static class UserManagerHolder {
		private static UserManager INSTANCE;
		static UserManager currentInstance() {
			return INSTANCE;
		}
		static void ensureInitialized(Context context) {
			initializeInstance(context);
		}
		/**
		 * Synchronized with a null check so that threads racing on the first call build only one
		 * instance.
		 */
		private static synchronized void initializeInstance(Context context) {
			if (INSTANCE == null) {
				INSTANCE = new UserManager(context);
			}
		}
	}

	/**
	 * Restores the session only when the stored login flag is true, copying each value into both
	 * its field and a fresh UserInfo; region, creation time and tab index go to fields only. A
	 * missing key yields the default shown, so an absent funid gives 0.
	 */
	private void initUserInfo() {
		if (mContext == null) {
			return;
		}
		final SharedPreferences userSphrPrefs = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		mIsLogin = userSphrPrefs.getBoolean(USER_IS_LOGIN, false);
		if (mIsLogin) {
			mCurrentUserInfo = new UserInfo();
			mUserId = userSphrPrefs.getString(USER_USERID, "");
			mCurrentUserInfo.uid = mUserId;
			mFunId = userSphrPrefs.getLong(USER_FUNID, 0);
			mCurrentUserInfo.funid = mFunId;

			mToken = userSphrPrefs.getString(USER_TOKEN, "");
			mCurrentUserInfo.token = mToken;
			mUserNickname = userSphrPrefs.getString(USER_NICKNAME, "");
			mCurrentUserInfo.userName = mUserNickname;
			mUserHeadUrl = userSphrPrefs.getString(USER_HEAD_URL, "");
			mCurrentUserInfo.uIco = mUserHeadUrl;
			mUserType = userSphrPrefs.getInt(USER_TYPE, 0);
			mCurrentUserInfo.type = mUserType;
			mUserLevel = userSphrPrefs.getInt(USER_LEVEL, 0);
			mCurrentUserInfo.level = mUserLevel;
			mUserLevelImgUrl = userSphrPrefs.getString(USER_LEVEL_IMAGE_URL, "");
			mCurrentUserInfo.levelImgUrl = mUserLevelImgUrl;
			mUserBio = userSphrPrefs.getString(USER_BIO, "");
			mCurrentUserInfo.bio = mUserBio;
			mNewUser = userSphrPrefs.getBoolean(USER_NEW_USER, false);
			mCurrentUserInfo.newUser = mNewUser;
			mSex = userSphrPrefs.getInt(USER_SEX, 0);
			mCurrentUserInfo.sex = mSex;
			mCharmId = userSphrPrefs.getString(CHARM_ID,"");
			mCurrentUserInfo.charmId = mCharmId;
			mImd = userSphrPrefs.getString(USER_IM_APP_ID,"");
			mCurrentUserInfo.imd = mImd;
			mResetPswToken = userSphrPrefs.getString(RESET_PSW_TOKEN,"");
			// Keeps the analytics helper's uid in step with the restored user.
			AIDataHelper.getInstance().data.uid = mUserId;
			mRegion = userSphrPrefs.getInt(USER_REGION,0);
			mCreateTime = userSphrPrefs.getLong(USER_CREATE_TIME,0L);
			mTabIndex = userSphrPrefs.getInt(USER_TAB_INDEX,0);

		} else {
			this.logout();
		}
	}

	/**
	 * Signs in to IM with a user signature: the cached one when present, otherwise one fetched
	 * with the stored token and cached before it is used.
	 */
	private void loginIM() {
		IMManager.Companion.get().setExt("im-4fun");

		ChatUtils.setRevokeListener();

		// Goes through getIsLogin, which also reconciles memory with disk, so a session already
		// cleared on disk stops the login here.
		if (getInstance(mContext).getIsLogin()) {

			if (TextUtils.isEmpty(GeneralPreference.getImUserSign(mContext))) {
				// A null response skips login and reports nothing, while a thrown error is
				// reported under code 6014.
				ConfigApiImpl.get().getIMUserSign(GeneralPreference.getToken(mContext)).subscribe(userSign -> {

					if (userSign != null) {
						GeneralPreference.setImUserSign(mContext, userSign.getUserSig());
						IMLoginHelper.login2(userSign.getUserSig(), "app_s", null);

					}
				}, throwable -> {
					throwable.printStackTrace();
					IMLoginHelper.reportImError("throw_error_login", 6014, throwable.getMessage());
				});
			} else {
				IMLoginHelper.login2(GeneralPreference.getImUserSign(mContext), "app_e", null);
			}
		}
	}

	/**
	 * Reads the stored flag, and when disk says logged out but memory says logged in, runs logout
	 * so the two agree: disk false with memory true returns false after teardown. Disk true with
	 * memory false also returns false, because the in-memory flag decides, and a null context
	 * returns false.
	 */
	public boolean getIsLogin(Context context){
		if (context != null) {
			final SharedPreferences userSphrPrefs = context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
			boolean isLogined = userSphrPrefs.getBoolean(USER_IS_LOGIN, false);
			if (!isLogined && mIsLogin) {
				logout();
			}
			return mIsLogin;
		}
		return false;
	}
	
	/**
	 * Each overload commits synchronously, so every setter blocks on a disk write, and
	 * saveUserInfo(UserInfo) issues one write per field.
	 */
	private void saveUserInfo(String key, String value) {
		SharedPreferences userSpf = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = userSpf.edit();
		userEditor.putString(key, value);
		userEditor.commit();
	}

	private void saveUserInfo(String key, long value) {
		SharedPreferences userSpf = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = userSpf.edit();
		userEditor.putLong(key, value);
		userEditor.commit();
	}
	private void saveUserInfo(String key, boolean value) {
		SharedPreferences userSpf = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = userSpf.edit();
		userEditor.putBoolean(key, value);
		userEditor.commit();
	}
	private void saveUserInfo(String key, int value) {
		SharedPreferences userSpf = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = userSpf.edit();
		userEditor.putInt(key, value);
		userEditor.commit();
	}


	/**
	 * Deletes the FCM token, and only if the delete succeeds, fetches a new one and stores it
	 * through PrefsHelper. The Observable emits true as soon as the listeners are registered on an
	 * IO thread, so its success log does not mean the new token has arrived.
	 */
	private void updateFCMToken(Context context) {

		Observable.defer(() -> {
			FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener(unused -> {
				LogUtils2.logDebug("UpdateFcmToken", "===========Delete success = ");
				FirebaseMessaging.getInstance().getToken().addOnSuccessListener(newToken -> {
					PrefsHelper.setFcmTokenId(context, newToken);
					LogUtils2.logDebug("UpdateFcmToken", "===========newToken = " + newToken);
				});
			});
			return Observable.just(true);
		})
				.subscribeOn(Schedulers.io())
				.subscribe(aBoolean -> LogUtils2.logDebug("UpdateFcmToken", "FcmUpdate Success"), throwable -> {
					LogUtils2.logDebug("UpdateFcmToken", throwable.getMessage());
					throwable.printStackTrace();
				});
	}
	
	public String getUserId() {
		return mUserId;
	}
	
	public long getFunId() {
		return mFunId;
	}

	public String getImAppId() {
		return mImd;
	}

	/**
	 * Falls back to AppBase's instance when mContext is null, then reconciles memory and disk
	 * through getIsLogin(Context).
	 */
	public boolean getIsLogin() {
		if (mContext == null) {
			mContext = AppBase.getInstance();
		}
		
		return getIsLogin(mContext);
	}

	public String getToken() {
		return mToken;
	}
	
	public String getUserNickname() {
		return mUserNickname;
	}
	
	public String getUserHeadUrl() {
		return mUserHeadUrl;
	}
	
	public String getCharmId() {
		return mCharmId;
	}
	
	public int getSex() {
		return mSex;
	}
	
	public boolean getIsNewUser() {
		return mNewUser;
	}
	
	public boolean getNeedChangeAppLanguage() {
		return mNeedChangeAppLanguage;
	}
	
	public void setNeedChangeAppLanguage(boolean needChangeAppLanguage) {
		mNeedChangeAppLanguage = needChangeAppLanguage;
	}
	
	/**
	 * Field, file and current UserInfo are updated together; the UserInfo update is skipped when
	 * no session object exists yet.
	 */
	public void setUserId(String userId) {
		mUserId = userId;
		saveUserInfo(USER_USERID, userId);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.uid = userId;
		}
	}

	public void setFunId(long funId) {
		mFunId = funId;
		saveUserInfo(USER_FUNID, funId);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.funid = mFunId;
		}
	}

	/**
	 * Refreshes the FCM token only on a real change, such as false to true, not when true is set
	 * again. AppsFlyer receives the current mFunId as a string, so setFunId must run first or a
	 * stale id, such as 0 after logout, is sent.
	 */
	public void setLoginStatus(boolean isLogin) {
		GeneralPreference.setAbTestSwitch(16,false);

		if (mIsLogin != isLogin) {
			updateFCMToken(mContext);
		}

		mIsLogin = isLogin;
		saveUserInfo(USER_IS_LOGIN, isLogin);

		// Runs on both login and logout; after logout the uid copied here is null.
		AIDataHelper.getInstance().data.uid = mUserId;
		

		if (mIsLogin) {
			AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(mFunId));
		}

	}

	public void setUserToken(String token) {
		mToken = token;
		saveUserInfo(USER_TOKEN, token);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.token = token;
		}
	}

	public void setUserNickName(String nickName) {
		mUserNickname = nickName;
		saveUserInfo(USER_NICKNAME, nickName);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.userName = nickName;
		}
	}

	/**
	 * Like the region and tab setters, this updates the field and the file but not the UserInfo
	 * object.
	 */
	public void setCreateTime(long time){
		mCreateTime = time;
		saveUserInfo(USER_CREATE_TIME,time);
	}

	public void setUserHeadUrl(String headUrl) {
		mUserHeadUrl = headUrl;
		saveUserInfo(USER_HEAD_URL, headUrl);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.uIco = headUrl;
		}
	}

	/**
	 * mImd is assigned before initIMSdk, which parses it, so the new id is used at once; when no
	 * user is logged in, initIMSdk returns without effect.
	 */
	public void setUserImAppId(String imAppId) {
		mImd = imAppId;
		saveUserInfo(USER_IM_APP_ID, imAppId);

		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.imd = imAppId;
		}

		this.initIMSdk();
	}

	/**
	 * Unlike most setters, this one leaves mCurrentUserInfo.type unchanged.
	 */
	public void setUserType(int type) {
		mUserType = type;
		saveUserInfo(USER_TYPE, type);
	}


	public void setUserLevel(int level) {
		mUserLevel = level;
		saveUserInfo(USER_LEVEL, level);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.level = mUserLevel;
		}
	}

	public void setUserLevelImgUrl(String url) {
		mUserLevelImgUrl = url;
		saveUserInfo(USER_LEVEL_IMAGE_URL, url);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.levelImgUrl = url;
		}
	}
	
	public void setUserBio(String bio) {
		mUserBio = bio;
		saveUserInfo(USER_BIO, bio);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.bio = mUserBio;
		}
	}
	
	public void setNewUser(boolean isNew) {
		mNewUser = isNew;
		saveUserInfo(USER_NEW_USER, isNew);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.newUser = mNewUser;
		}
	}
	
	public void setSex(int sex) {
		mSex = sex;
		saveUserInfo(USER_SEX,sex);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.sex = sex;
		}
	}

	public void setCharmId(String charmId) {
		mCharmId = charmId;
		saveUserInfo(CHARM_ID,charmId);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.charmId = charmId;
		}
	}

	/**
	 * Stored as a long under USER_AGE and copied to birthday; no field keeps it.
	 */
	public void setAge(long age) {
		saveUserInfo(USER_AGE,age);
		if (mCurrentUserInfo != null) {
			mCurrentUserInfo.birthday = age;
		}
	}

	/**
	 * Applies a whole profile by calling each setter in turn, then adopts the passed object as the
	 * current UserInfo so that later setters edit it. The login flag is not touched here;
	 * setLoginStatus stores it. A null profile, or no context even after the AppBase fallback,
	 * makes this do nothing.
	 */
	public void saveUserInfo(UserInfo userInfo) {
		
		if (mContext == null) {
			mContext = AppBase.getInstance();
		}
		
		if (userInfo == null || mContext == null) {
			return;
		}

		setUserId(userInfo.uid);
		
		setFunId(userInfo.funid);
		
		setUserNickName(userInfo.userName);
		
		setUserHeadUrl(userInfo.uIco);
		
		setUserToken(userInfo.token);

		// The login type is recorded in GeneralPreference as well as in the user file.
		GeneralPreference.setRecentlyLoginType(mContext, userInfo.type);
		
		setUserType(userInfo.type);
		
		setUserLevel(userInfo.level);
		
		setUserLevelImgUrl(userInfo.levelImgUrl);
		
		setUserBio(userInfo.bio);
		
		setNewUser(userInfo.newUser);
		
		setAge(userInfo.birthday);
		
		setCharmId(userInfo.charmId);
		
		setSex(userInfo.sex);

		// Replaces the object the setters just updated; the passed object already holds the same
		// values.
		mCurrentUserInfo = userInfo;

	}
	
	public UserInfo getCurrentUserInfo() {
		return mCurrentUserInfo;
	}
	
	
	/**
	 * Repeated calls return at once because the flag is cleared first; for the same reason,
	 * getIsLogin calls made during teardown cannot trigger logout again.
	 */
	public void logout() {
		if (!mIsLogin) {
			return;
		}

		mIsLogin = false;

		GameMessageUtils.exitRoom("Logout");
		AppConfig.resetState();
		
		IMLoginHelper.logoutIM("user_manager");

		RtmManager.get().logout();
		
		DownloadUtils.getInstance().clearPreloadCache();
		
		LiveRoomState.getInstance().clearInstance();
		
		
		// Only these fields are reset; sex, charm id, IM app id, user type, region and creation
		// time stay in memory until they are overwritten.
		mUserId = null;
		mToken = null;
		mUserNickname = null;
		mResetPswToken = null;
		mUserHeadUrl = null;
		mUserBio = "";
		mUserLevel = 0;
		mUserLevelImgUrl = null;
		mCurrentUserInfo = null;
		mFunId = 0;
		mNewUser = false;
		mTabIndex = 0;

		GeneralPreference.clearFunCountryProperty();

		AIDataHelper.getInstance().data.uid = "";

		// Requires the application object to be a MamuApp; otherwise the cast throws
		// ClassCastException.
		MamuApp app = (MamuApp)(mContext.getApplicationContext());
		app.pendingItems.clear();

		// Runs unconditionally here, unlike setLoginStatus, which refreshes only on a change.
		updateFCMToken(mContext);

		// Sent after all in-memory state is reset, so listeners that query this manager already
		// see the logged-out values.
		EventBus.getEventBus().sendEvent(RoomEvent.ofCode(83L));

		// Clears the file in memory now, after the in-memory reset; the disk write follows in order,
		// so values written after logout are kept.
		final SharedPreferences userSphrPrefs = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
		if (userSphrPrefs !=null ) {
			final SharedPreferences.Editor userSphrPrefsEditor = userSphrPrefs.edit();
			userSphrPrefsEditor.clear();
			userSphrPrefsEditor.apply();
		}

	}

	/**
	 * Does nothing unless a user is logged in. The stored IM app id is parsed, so "1400" becomes
	 * 1400; a null, empty or non-numeric value throws and leaves -1, as does a stored "-1", and
	 * both cases fall back to LOCAL_IM_SDK_APP_ID.
	 */
	public void initIMSdk() {

		LogUtils2.logDebug("IMDebug", "initIMSdk");

		if (!this.getIsLogin()) return;

		int imSDKAppID = -1;

		try {
			String imId = getImAppId();
			imSDKAppID = Integer.valueOf(imId);
		}catch (Exception e) {
			// an invalid stored id leaves -1, so the local id is used below
		}

		if (imSDKAppID == -1) {
			LogUtils2.logDebug("IMDebug", "Use local appId");
			imSDKAppID = LOCAL_IM_SDK_APP_ID;
		}

		LogUtils2.logDebug("IMDebug", "IMId : " + imSDKAppID);

		LogUtils2.logDebug("IMDebug", "Start Init IMSDk");

		// The init callbacks only log, and report failures; nothing here waits for the result.
		IMManager.Companion.get().init(mContext, imSDKAppID, new EngineIM.InitSDKListener() {
			@Override
			public void onConnecting() {
				LogUtils2.logDebug("IMDebug", "Connecting");
			}

			@Override
			public void onFailed(int code, String desc) {
				LogUtils2.logDebug("IMDebug", "init failed : " + code + "   desc : " + desc);

				IMLoginHelper.reportImError("Init", code, desc);
			}

			@Override
			public void onSuccess() {
				LogUtils2.logDebug("IMDebug", "init success");
			}
		});

		// Called right after init is started, not from onSuccess.
		this.loginIM();
	}

	/**
	 * Updates the field and the file only; logout resets the field to 0 and clears the file.
	 */
	public void setUserTabIndex(int userTabIndex) {
		mTabIndex = userTabIndex;
		saveUserInfo(USER_TAB_INDEX,mTabIndex);
	}

	/**
	 * Persisted so that initUserInfo restores it; logout sets the field to null.
	 */
	public void SetResetPswToken(String resetPswToken) {
		mResetPswToken = resetPswToken;
		saveUserInfo(RESET_PSW_TOKEN,mResetPswToken);
	}

	public String getResetPswToken() {
		return mResetPswToken;
	}

	/**
	 * Assigning the public mRegion directly skips this write.
	 */
	public void setRegion(int region) {
		mRegion= region;
		saveUserInfo(USER_REGION,mRegion);
	}
}
