/*
 * A view model that turns third-party login credentials into a JSON body and posts it to the
 * verify endpoint. The response is published through result, and persistence is switched off.
 */
package app.login

import com.google.gson.Gson
import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.login.LoginNewApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VerifyLogin: BaseThirdPartyLogin() {

    override val isPersistEnabled: Boolean
        get() = false

    private val resultData: MutableLiveData<Gson_Result<*>> = MutableLiveData()
    val result: LiveData<Gson_Result<*>> = resultData

    override fun onLoginResult(loginType: Int, userId: String, token: String, secretToken: String?) {
        viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                map["loginType"] = loginType
                map["userId"] = userId
                map["accessToken"] = token
                // A null or empty secret token is sent as an empty string, so the JSON always has
                // a secretToken key.
                if (secretToken.isNullOrEmpty()) {
                    map["secretToken"] = ""
                } else {
                    map["secretToken"] = secretToken
                }
                // Gson serializes the map, so loginType stays a JSON number while the other values
                // become strings.
                val param = Gson().toJson(map)
                LoginNewApi.postVerify(param).subscribe { resultData.value = it }
            } catch (e: Exception) {
                e.printStackTrace()
                errorEventsMutable.postValue("Api_${e.message}")
            }
        }
    }

}
