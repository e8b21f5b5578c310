/*
 * Runs the login screen's network calls through the repository in viewModelScope on the IO
 * dispatcher, and reports each outcome with postValue because the work runs off the main thread.
 * Each public method fires one request and posts to its own LiveData, and caught exceptions are
 * turned into a failure value, so the observer gets an answer for every call. A sign-in either
 * posts to loginResult or, when the server demands a second factor, posts the parsed error to
 * twoFactorAuth; the screen then drives sendTwoFactorAuthCode and loginWith2faCode with that data.
 * getBrand and getActivatedFeatures read scopeId, which must be set first.
 */
package com.teltetia.ui.activity.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.util.JsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.UnknownHostException

class LoginViewModel : ViewModel() {
    private val loginRepository = LoginRepository(
        TeltetiaApplication.globalInstance.apiClient, TeltetiaApplication.globalInstance.restClient)
    val loginResult = MutableLiveData<LoginResponseTypes>()
    val twoFactorAuth = MutableLiveData<LoginErrorResponse>()
    /**
     * The first value is success; the second is the HTTP status of an error reply, or 0 when no
     * reply arrived, so a 429 reply posts (false, 429).
     */
    val sendCodeResult = MutableLiveData<Pair<Boolean, Int>>()
    val login2fa = MutableLiveData<Pair<Boolean, Int>>()
    val accountResult = MutableLiveData<UserData?>()
    val brandResult = MutableLiveData<Brand?>()
    val modulesResult = MutableLiveData<ModulesAndFeatures?>()
    /**
     * Read when getBrand or getActivatedFeatures launches, so it must be assigned before calling
     * them; it defaults to 0.
     */
    var scopeId = 0

    fun login(email: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every space is stripped from the email; the password is sent exactly as typed.
            val emailFinal = email.replace(" ", "")
            val passwordFinal = password
            try {
                val response = loginRepository.login(emailFinal, passwordFinal)
                if (response.isSuccessful) {
                    loginResult.postValue(LoginResponseTypes.LOGIN_OK)
                } else {
                    // If the error body is missing or not valid JSON, this line or the errorCode
                    // read below throws, and the catch reports UNEXPECTED_ERROR_FORMAT.
                    val response2 = Global.gson.fromJson(response.errorBody()?.string(), LoginErrorResponse::class.java)
                    // Any error code not listed here, including unknown ones, is reported as wrong
                    // credentials.
                    when(response2.errorCode) {
                        LoginErrorTypes.UNAUTHORIZED_ACCOUNT_TYPE -> loginResult.postValue(
                            LoginResponseTypes.UNAUTHORIZED_ACCOUNT_TYPE
                        )
                        LoginErrorTypes.INVALID_OR_EXPIRED_TOKEN -> loginResult.postValue(
                            LoginResponseTypes.INVALID_OR_EXPIRED_TOKEN
                        )
                        // This case posts to twoFactorAuth instead of loginResult, so loginResult
                        // observers see nothing for this attempt.
                        LoginErrorTypes.TWO_FACTOR_LOGIN_REQUIRED -> twoFactorAuth.postValue(
                            response2
                        )
                        else -> loginResult.postValue(
                            LoginResponseTypes.EMAIL_OR_PASSWORD_INCORRECT
                        )
                    }
                }
            } catch (t: Exception) {
                // Only DNS and connection failures count as offline; timeouts and other exceptions
                // fall through to UNEXPECTED_ERROR_FORMAT.
                if (t is UnknownHostException || t is ConnectException) {
                    loginResult.postValue(LoginResponseTypes.NO_INTERNET_CONNECTION)
                } else {
                    loginResult.postValue(LoginResponseTypes.UNEXPECTED_ERROR_FORMAT)
                }
            }
        }
    }

    fun sendTwoFactorAuthCode(loginData: LoginData) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = JsonBuilder()
                    .put("key", loginData.key)
                    .put("method", loginData.methods.firstOrNull())
                val response = loginRepository.sendTwoFactorAuthCode(params.toJson())

                if (response.isSuccessful) {
                    sendCodeResult.postValue(Pair(true, 0))
                } else {
                    // A status code of 0 never appears here, so observers can tell a rejected
                    // request from one that threw.
                    sendCodeResult.postValue(Pair(false, response.code()))
                }
            } catch (t: Exception) {
                sendCodeResult.postValue(Pair(false, 0))
            }
        }
    }

    fun loginWith2faCode(code: String, loginData: LoginData) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = JsonBuilder()
                    .put("validationCode", code)
                    .put("key", loginData.key)
                val response = loginRepository.loginWith2faCode(params.toJson())

                if (response.isSuccessful) {
                    login2fa.postValue(Pair(true, 0))
                } else {
                    login2fa.postValue(Pair(false, response.code()))
                }
            } catch (t: Exception) {
                login2fa.postValue(Pair(false, 0))
            }
        }
    }

    fun meWithMeta() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = loginRepository.meWithMeta()
                if (response.isSuccessful) {
                    // body() may be null even on success, so a null here covers an empty body, an
                    // error status and a thrown exception alike.
                    accountResult.postValue(response.body())
                } else {
                    accountResult.postValue(null)
                }
            } catch (t: Exception) {
                accountResult.postValue(null)
            }
        }
    }

    fun getBrand() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Uses whatever scopeId holds when the coroutine runs; with the default 0 the
                // request is made for structure 0.
                val response = loginRepository.getBrand(scopeId)
                if (response.isSuccessful) {
                    brandResult.postValue(response.body())
                } else {
                    brandResult.postValue(null)
                }
            } catch (t: Exception) {
                brandResult.postValue(null)
            }
        }
    }

    fun getActivatedFeatures() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = loginRepository.getActivatedFeatures(scopeId)
                if (response.isSuccessful) {
                    // As with the other lookups, null is the single failure signal for every error
                    // path.
                    modulesResult.postValue(response.body())
                } else {
                    modulesResult.postValue(null)
                }
            } catch (t: Exception) {
                modulesResult.postValue(null)
            }
        }
    }
}
