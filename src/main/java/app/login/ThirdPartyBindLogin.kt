/*
 * A view model that sends third-party login credentials to the bind endpoint and publishes the
 * response through result. Persistence is switched off.
 */
package app.login

import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.login.LoginNewApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ThirdPartyBindLogin: BaseThirdPartyLogin() {

    override val isPersistEnabled: Boolean
        get() = false

    private val resultData: MutableLiveData<Gson_Result<*>> = MutableLiveData()
    val result: LiveData<Gson_Result<*>> = resultData

    override fun onLoginResult(loginType: Int, userId: String, token: String, secretToken: String?) {
        viewModelScope.launch {
            try {
                // An exception thrown while building or starting the request is posted to the
                // shared error events as a message prefixed with "Api_".
                LoginNewApi.getBindThird(loginType, userId, token, secretToken,).subscribe { resultData.value = it }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEventsMutable.postValue("Api_${e.message}")
            }
        }
    }
}
