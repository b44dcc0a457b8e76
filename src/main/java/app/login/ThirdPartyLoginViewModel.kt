/*
 * Concrete login ViewModel that always persists user info and sends each third-party credential to
 * LoginNewApi, publishing the server reply on userLogin.
 */
package app.login

import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.login.LoginNewApi
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 *
 * 第三方登录
 * */
class ThirdPartyLoginViewModel : BaseThirdPartyLogin() {

    // 登录回调
    private val userLoginMutable = MutableLiveData<Gson_Result<*>>()
    val userLogin: LiveData<Gson_Result<*>>
        get() = userLoginMutable

    override val isPersistEnabled: Boolean
        get() = true

    /**
     * Runs in viewModelScope; the subscription posts each result to userLogin, and an exception
     * thrown while calling or subscribing goes to errorEvents with an "Api_" prefix.
     */
    override fun onLoginResult(loginType: Int, userId: String, token: String, secret: String?) {
        viewModelScope.launch {
            try {
                LoginNewApi.getUserLogin(loginType, userId, token, secret).subscribe { result -> userLoginMutable.setValue(result) }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEventsMutable.setValue("Api_" + e.message)
            }
        }
    }
}
