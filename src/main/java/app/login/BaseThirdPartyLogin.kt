/*
 * Runs Facebook, Google and Twitter sign-in inside a ViewModel and turns each provider's success
 * into two outputs: a UserInfo posted to loginEvents when isPersistEnabled is true, and a call to
 * onLoginResult with a type code (1, 2 or 5), the user id, a token and, for Twitter only, a
 * secret. Cancellations and failures go to errorEvents as strings prefixed by provider. init must
 * run before the Facebook and Twitter flows. The host activity must forward its activity results
 * to the matching handle*Result method, because the SDK callbacks fire only from those calls.
 * onCleared disconnects the Google client and drops the other SDK handles.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.res.StringRes
import app.util.LogUtils2
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.norterix.amo.R
import com.norterix.amo.model.item.UserInfo
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

/**
 *
 * 第三方登录
 * */
abstract class BaseThirdPartyLogin : ViewModel(), GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in initFacebook and fed by handleFacebookResult; while it is null, forwarded
     * Facebook results are ignored.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Created lazily in signInWithTwitter; handleTwitterResult forwards results only while it is
     * non-null.
     */
    private var twitterClient: TwitterAuthClient? = null
    /**
     * Built once on the first signInWithGoogle and bound to that activity through
     * enableAutoManage, then reused by later calls.
     */
    private var googleClient: GoogleApiClient? = null
    private var emailSignInOptions: GoogleSignInOptions? = null
    /**
     * Asks for email and an ID token; these are the options registered with googleClient, which is
     * why handleGoogleResult can read getIdToken.
     */
    private var tokenSignInOptions: GoogleSignInOptions? = null

    protected val logTag: String
        get() = "VMLoginThird"

    // 第三方登录信息
    private val loginEventsMutable = MutableLiveData<Any>()
    /**
     * Holds the latest UserInfo; applyFacebookProfile reads this same object back and updates it,
     * so a profile fetched later fills in the item posted at sign-in.
     */
    val loginEvents: LiveData<Any>
        get() = loginEventsMutable

    // 错误提示信息
    protected val errorEventsMutable = MutableLiveData<Any>()
    /**
     * Carries plain string codes such as "facebookCancel", "Google_failed" or a provider prefix
     * plus an SDK message; the mutable side is protected so subclasses can post to it too.
     */
    val errorEvents: LiveData<Any>
        get() = errorEventsMutable

    // 释放第三方登录资源
    override fun onCleared() {
        super.onCleared()
        twitterClient = null
        callbackManager = null
        // After this, results forwarded from an activity find null handles and are ignored.
        googleClient?.disconnect()
        googleClient = null
    }

    /**
     * Call before signInWithFacebook so the callback is registered, and before signInWithTwitter
     * so TwitterAuthClient can be constructed.
     */
    fun init(context: Context) {
        initFacebook(context)
        initTwitter(context)
    }

    /**
     * When true, each successful sign-in posts a UserInfo to loginEvents before onLoginResult is
     * called.
     */
    abstract val isPersistEnabled: Boolean

    /**
     * 第三方登录结果
     * @param loginType     登录方式：1 = Facebook; 2 = Google; 5 = Twitter
     * @param userId        Facebook = userId; Google = id; Twitter = userId
     * @param token         Google = idToken; 其他 = token
     * @param secret        Twitter = secret
     */
    abstract fun onLoginResult(loginType: Int, userId: String, token: String, secret: String?)

    /**
     * 初始化 Facebook SDK
     */
    private fun initFacebook(context: Context) {
        // The SDK is initialized only once, but each init call creates a new callbackManager and
        // registers a new callback with the LoginManager singleton.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context)
        }
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken: AccessToken = loginResult.accessToken
                        com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "initFacebook onSuccess = " + accessToken.userId)
                        // 是否保存用户图像、名称
                        if (isPersistEnabled) {
                            // The picture URL is built from the user id in both branches; the name
                            // comes from the cached Profile when there is one, otherwise from an
                            // async Graph request.
                            val item = UserInfo()
                            val profile: Profile? = Profile.getCurrentProfile()
                            // 如果已获得用户信息
                            if (profile != null) {
                                item.uIco = "https://graph.facebook.com/" + accessToken.userId + "/picture?type=small&width=120&height=120"
                                item.userName = profile.name
                            }
                            // 获取用户信息
                            else {
                                item.uIco = "https://graph.facebook.com/" + accessToken.userId + "/picture?type=small&width=120&height=120"
                                // The request is async, and the item is posted below before its
                                // reply arrives, which lets applyFacebookProfile find it in
                                // loginEvents.
                                requestFacebookProfile(accessToken)
                            }
                            item.type = 1
                            item.uid = accessToken.userId
                            loginEventsMutable.setValue(item)
                        }
                        // Runs whether or not the item was persisted, with a null secret.
                        onLoginResult(1, accessToken.userId, accessToken.token, null)
                    }

                    override fun onCancel() {
                        errorEventsMutable.setValue("facebookCancel")
                        com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "initFacebook = onCancel")
                    }

                    override fun onError(error: FacebookException) {
                        errorEventsMutable.setValue("Facebook_" + error.message)
                        com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "initFacebook onError = " + error.message)
                    }
                }
        )
    }

    private fun requestFacebookProfile(accessToken: AccessToken?) {
        val request: GraphRequest = GraphRequest.newMeRequest(
                accessToken
        ) { jsonObject, response -> applyFacebookProfile(jsonObject, response) }
        request.executeAsync()
    }

    /**
     * Merges the Graph reply into the UserInfo already held in loginEvents and posts it again.
     */
    private fun applyFacebookProfile(`object`: JSONObject?, response: GraphResponse?) {
        try {
            // A Graph error is only logged, and no error event is posted.
            if (response?.error != null) {
                com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, response?.error?.errorMessage)
            } else if (response != null && response.connection?.responseCode == 200) {
                val item: UserInfo = loginEventsMutable.getValue() as UserInfo? ?: return
                // getString throws if "name" is absent; the catch below then swallows it, so the
                // item is not posted again.
                val name: String? = if (`object` != null) `object`.getString("name") else null
                item.userName = name
                // "male" maps to 1 and "female" to 2; any other value leaves sex unchanged.
                if (`object` != null && `object`.has("gender")) {
                    if ("male".equals(`object`.getString("gender"))) {
                        item.sex = 1
                    } else if ("female".equals(`object`.getString("gender"))) {
                        item.sex = 2
                    }
                }
                loginEventsMutable.setValue(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化 Twitter SDK
     */
    private fun initTwitter(context: Context) {
        // Installs a global config built from two string resources with debug off;
        // TwitterAuthClient construction in signInWithTwitter depends on this having run.
        val config: TwitterConfig = TwitterConfig.Builder(context)
                .twitterAuthConfig(
                        TwitterAuthConfig(
                                context.getResources().getString(R.string.K2),
                                context.getResources().getString(R.string.L2)
                        )
                )
                .debug(false)
                .build()
        Twitter.initialize(config)
    }

    /**
     * Reached through enableAutoManage when the Google client cannot connect.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        errorEventsMutable.setValue("Google_connect_" + connectionResult.getErrorMessage())
    }

    /**
     * facebook 登录返回
     * 如果使用 startActivityForResult 也会返回 onActivityResult 所以必须回调
     */
    fun handleFacebookResult(requestCode: Int, resultCode: Int, data: Intent) {
        // If init has not run, the result is dropped.
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * google 登录返回
     * 如果使用 startActivityForResult 也会返回 onActivityResult 所以必须回调
     */
    fun handleGoogleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data intent is ignored, and no error event is posted.
        if (data != null) {
            val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            // An unsuccessful result posts "Google_failed"; a success with a null account does
            // nothing.
            if (result != null && result.isSuccess()) {
                val account: GoogleSignInAccount? = result.getSignInAccount()
                if (account != null) {
                    if (isPersistEnabled) {
                        val item = UserInfo()
                        item.uid = account.getId()
                        item.userName = account.getDisplayName()
                        // An empty string stands in when the account has no photo.
                        item.uIco = if (account.getPhotoUrl() != null) account.getPhotoUrl().toString() else ""
                        item.type = 2
                        loginEventsMutable.setValue(item)
                    }
                    // The ID token is present because tokenSignInOptions requested it; a null id
                    // or token here throws.
                    val id: String = account.getId()!!
                    val idToken: String = account.getIdToken()!!
                    onLoginResult(2, id, idToken, null)
                }
            } else {
                errorEventsMutable.setValue("Google_failed")
            }
        }
    }

    /**
     * twitter 登录返回
     * 如果使用 startActivityForResult 也会返回 onActivityResult 所以必须回调
     */
    fun handleTwitterResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards only when there is data and a client; the SDK callback set in signInWithTwitter
        // then handles the outcome.
        if (data != null) {
            twitterClient?.onActivityResult(requestCode, resultCode, data)
            com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "result twitter end login = " + requestCode + " == " + resultCode + "  " + data)
        }
    }

    /**
     * facebook 登录
     */
    fun signInWithFacebook(activity: Activity) {
        com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "signFacebook = ====")
        // The outcome returns through the activity result to handleFacebookResult, which triggers
        // the callback registered in initFacebook.
        LoginManager.getInstance().logInWithReadPermissions(activity,
                listOf("public_profile,email"))
    }

    /**
     * google 登录
     */
    fun signInWithGoogle(activity: FragmentActivity) {
        // Options and client are built lazily and kept for later sign-ins from this ViewModel.
        if (tokenSignInOptions == null) {
            tokenSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(activity.getString(StringRes.M7))
                    .build()
        }
        if (emailSignInOptions == null) {
            emailSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
        }
        if (googleClient == null) {
            // If building fails with IllegalStateException, the error is logged and googleClient
            // stays null, so no sign-in intent is launched below.
            try {
                googleClient = GoogleApiClient.Builder(activity)
                        .enableAutoManage(activity, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, tokenSignInOptions!!)
                        .build()
                googleClient!!.connect()
            } catch (e: IllegalStateException) {
                LogUtils2.logError(e.toString())
            }
        }

        val client = googleClient
        if (client != null) {
            val signInIntent: Intent = Auth.GoogleSignInApi.getSignInIntent(client)
            // The activity should route request code 9002 to handleGoogleResult.
            activity.startActivityForResult(signInIntent, 9002)
        }
    }

    fun signInWithTwitter(activity: Activity) {
        // If construction throws because Twitter is not initialized, Twitter is initialized and
        // the method returns without starting sign-in, so a second call is needed.
        if (twitterClient == null) {
            try {
                twitterClient = TwitterAuthClient()
            } catch (e: IllegalStateException) {
                initTwitter(activity.getApplicationContext())
                return
            }
        }
        com.prilelor.elrorio.utils.LogUtils2.logDebug(logTag, "twitter start login = ")
        twitterClient?.authorize(activity, object : Callback<TwitterSession?>() {
            override fun success(result: Result<TwitterSession?>?) {
                // A null session is ignored without an error event.
                val session: TwitterSession? = result?.data
                if (session != null) {
                    if (isPersistEnabled) {
                        val item = UserInfo()
                        item.uid = session.userId.toString()
                        item.userName = session.userName.toString()
                        item.type = 5
                        loginEventsMutable.setValue(item)
                    }
                    // Twitter is the only provider that passes a secret.
                    onLoginResult(
                            5,
                            session.userId.toString(),
                            session.authToken.token,
                            session.authToken.secret
                    )
                }
            }

            override fun failure(exception: TwitterException) {
                errorEventsMutable.setValue("Twitter_" + exception.message)
            }
        })
    }

    companion object
}
