/*
 * Runs each account-settings request on a coroutine and reports the outcome through a LiveData
 * that the screen observes. Most methods follow the same path: a repository call is run
 * synchronously on the IO dispatcher, then the body, a flag or a status code is posted, or null or
 * false on failure. Exceptions are caught and logged, not rethrown, so observers must treat null
 * or false as failure. changeMailNotificationsSettings and change2faSettings both post to
 * profileSettingsChanged, so an observer of it cannot tell which call produced a value.
 */
package com.teltetia.ui.activity.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.data.model.Child
import com.teltetia.database.TeltetiaDatabase
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.UserRepository
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.manager.model.ManagerScope
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.settings.model.MobileNotificationSetting
import com.teltetia.ui.activity.settings.model.ProfileSettings
import com.teltetia.ui.activity.settings.model.TwoFactorAuthMode
import com.teltetia.util.JsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * The default argument builds a new SettingsRepository. Passing another one replaces most backend
 * calls, but not UserRepository.getManagerScope, the application's user manager or
 * TeltetiaDatabase, which are used directly.
 */
class SettingsViewModel(private val repository: SettingsRepository = SettingsRepository()) : ViewModel() {

    val accountDeleted = MutableLiveData<Boolean>()
    val profileChanged = MutableLiveData<ProfileSettings?>()
    /**
     * Holds the HTTP status code of the password request whether it succeeded or not; it is null
     * only when the call threw.
     */
    val passwordChanged = MutableLiveData<Int?>()
    val notificationsSettings = MutableLiveData<MobileNotificationSetting?>()
    val notificationsSettingsChanged = MutableLiveData<MobileNotificationSetting?>()
    val languageSettingsChanged = MutableLiveData<Boolean>()
    /**
     * The JVM getter is renamed because the default getter name would clash with the
     * getProfileSettings() method declared below.
     */
    @get:JvmName("getProfileSettings_2")
    val profileSettings = MutableLiveData<ProfileSettings?>()
    val profileSettingsChanged = MutableLiveData<ProfileSettings?>()
    val chatUserOptionChanged = MutableLiveData<Boolean>()
    val mailChanged = MutableLiveData<ProfileSettings?>()
    /**
     * The first value is the success flag. The second is the token on success, the server's
     * errorCode on an error response, and null when an exception was thrown.
     */
    val askEmailValidation = MutableLiveData<Pair<Boolean, String?>>()
    val isTemporaryTokenValidated = MutableLiveData<Boolean>()
    val childrenFeaturesMap = MutableLiveData<Map<Child, ModulesAndFeatures>>()
    /**
     * The JVM getter is renamed for the same reason as profileSettings, since the class also
     * declares a getManagerScope() method.
     */
    @get:JvmName("getManagerScope_2")
    var managerScope = MutableLiveData<ManagerScope?>()



    fun changeMail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.changeEmail(email).execute()
                if (req.isSuccessful && req.body() != null) {
                    mailChanged.postValue(req.body())
                } else {
                    mailChanged.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changeMail()").e(e)
                mailChanged.postValue(null)
            }
        }
    }

    fun askEmailValidation() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.askEmailValidation().execute()
                if (req.isSuccessful && req.body() != null) {
                    val body = req.body()
                    // If the body has no "token" key, get returns null and asString throws, so the
                    // catch block posts Pair(false, null).
                    askEmailValidation.postValue(Pair(true, body!!["token"].asString))
                } else {
                    // The error body is parsed as JSON. A missing, non-JSON or errorCode-less body
                    // makes this throw, which also ends in Pair(false, null).
                    askEmailValidation.postValue(
                        Pair(
                            false,
                            JsonParser.parseString(req.errorBody()?.string())
                                .asJsonObject["errorCode"].asString
                        )
                    )
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - askEmailValidation()").e(e)
                askEmailValidation.postValue(Pair(false, null))
            }
        }
    }

    fun isTemporaryTokenValidated(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.isTemporaryTokenValidated(token).execute()
                if (req.isSuccessful && req.body() != null) {
                    val body = req.body()
                    // A missing "validated" key throws here, and the catch branch then reports
                    // false.
                    isTemporaryTokenValidated.postValue(body!!["validated"].asBoolean)
                } else {
                    isTemporaryTokenValidated.postValue(false)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - isTemporaryTokenValidated()").e(e)
                isTemporaryTokenValidated.postValue(false)
            }
        }
    }

    fun changeProfile(
        firstname: String,
        lastname: String,
        jobTitle: String,
        phoneNumber: String,
        showPhoneNumberInContacts: Boolean?,
        allowControlByAdministrator: Boolean?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.changeProfile(
                    firstname,
                    lastname,
                    jobTitle,
                    phoneNumber,
                    showPhoneNumberInContacts,
                    allowControlByAdministrator
                ).execute()
                // Unlike the other calls, a successful response with no body is not checked here
                // and posts null, which looks the same as a failure to observers.
                if (req.isSuccessful) {
                    profileChanged.postValue(req.body())
                } else {
                    profileChanged.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changeProfile()").e(e)
                profileChanged.postValue(null)
            }
        }
    }

    fun changePassword(oldPassword: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.changePassword(oldPassword, password).execute()
                // Observers must inspect the code itself: a 200 and a 4xx are both posted as plain
                // integers.
                passwordChanged.postValue(if (req.isSuccessful) req.code() else req.raw().code)
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changePassword()").e(e)
                passwordChanged.postValue(null)
            }
        }
    }

    fun getMobileNotificationsSettings(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.getMobileNotificationsSettings(token).execute()
                // The body is logged at debug level before the success check, so it may log null.
                Timber.tag("SettingsVM - getMobileNotificationsSettings()")
                    .d("response : ${req.body()}")
                if (req.isSuccessful && req.body() != null) {
                    notificationsSettings.postValue(req.body())
                } else {
                    notificationsSettings.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - getMobileNotificationsSettings()").e(e)
                notificationsSettings.postValue(null)
            }
        }
    }

    fun changeNotificationsSettings(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.changeNotificationsSettings(jsonObject).execute()
                if (req.isSuccessful && req.body() != null) {
                    notificationsSettingsChanged.postValue(req.body())
                } else {
                    notificationsSettingsChanged.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changeNotificationsSettings()").e(e)
                notificationsSettingsChanged.postValue(null)
            }
        }
    }

    fun changeLanguageSettings(language: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sends a body of the form {"language": 2} for language 2. Only success is
                // reported and the response body is ignored.
                val postParams = JsonObject().apply {
                    addProperty("language", language)
                }
                val req = repository.changeLanguageSettings(postParams).execute()
                if (req.isSuccessful) {
                    languageSettingsChanged.postValue(true)
                } else {
                    languageSettingsChanged.postValue(false)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changeLanguageSettings()").e(e)
                languageSettingsChanged.postValue(false)
            }
        }
    }

    fun changeMailNotificationsSettings(settingName : String, settingValue : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request body is built from the caller's setting name and value, so the name
                // must match a field the server accepts.
                val postParams = JsonBuilder().put(settingName, settingValue).toJson()
                val req = repository.changeMailNotificationsSettings(postParams).execute()
                if (req.isSuccessful && req.body() != null) {
                    profileSettingsChanged.postValue(req.body())
                } else {
                    profileSettingsChanged.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - changeMailNotificationsSettings()").e(e)
                profileSettingsChanged.postValue(null)
            }
        }
    }

    fun changeChatUserOption(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val option = JsonObject().apply {
                    addProperty("sendEmailOnMessage", enabled)
                }
                val req = repository.changeUserOption(option).execute()
                // Reports only success; an exception posts false without being logged, unlike the
                // other methods.
                chatUserOptionChanged.postValue(req.isSuccessful)
            } catch (e: Throwable) {
                chatUserOptionChanged.postValue(false)
            }
        }
    }

    fun change2faSettings(twoFactorAuthMode: TwoFactorAuthMode) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.change2faSettings(twoFactorAuthMode).execute()
                if (req.isSuccessful && req.body() != null) {
                    profileSettingsChanged.postValue(req.body())
                } else {
                    profileSettingsChanged.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - change2faSettings()").e(e)
                profileSettingsChanged.postValue(null)
            }
        }
    }

    fun getProfileSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.getProfileSettings().execute()
                if (req.isSuccessful && req.body() != null) {
                    profileSettings.postValue(req.body())
                } else {
                    profileSettings.postValue(null)
                }
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - getProfileSettings()").e(e)
                profileSettings.postValue(null)
            }
        }
    }

    /**
     * The context is only used to reach the local database when it must be cleared.
     */
    fun deleteAccount(baseContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = repository.deleteAccount()
                // Local tables are wiped only after the server confirms deletion and only when the
                // current user's profile is Role.GUARDIAN; other roles keep local data.
                if (req.isSuccessful) {
                    if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
                        TeltetiaDatabase.getInstance(baseContext).clearAllTables()
                    }
                }
                // If clearing the database throws, the catch posts false even though the server
                // already deleted the account.
                accountDeleted.postValue(req.isSuccessful)
            } catch (e: Throwable) {
                Timber.tag("SettingsVM - deleteAccount()").e(e)
                accountDeleted.postValue(false)
            }
        }
    }

    fun getFeaturesForChildren(children: List<Child>) {
        // Launched without a dispatcher, so the loop runs on viewModelScope's default dispatcher.
        // Each network call switches to IO inside getModulesForChild.
        viewModelScope.launch {
            val data = mutableMapOf<Child, ModulesAndFeatures>()
            try {
                // Children are fetched one after another, so total time is the sum of all
                // requests. An empty list posts an empty map, and equal Child keys keep only the
                // last result.
                children.forEach { child ->
                    data[child] = getModulesForChild(child.schoolId)
                }
                childrenFeaturesMap.postValue(data)
            } catch (e: Exception) {
                // A failure for any child posts null instead of a partial features map
                Timber.tag("SettingsVM - getFeaturesForChildren()").e(e)
                childrenFeaturesMap.postValue(null)
            }
        }
    }

    /**
     * Any non-2xx response throws HttpException and an empty body throws a plain Exception. Both
     * propagate to the caller's catch, so one failing school discards every child's result.
     */
    private suspend fun getModulesForChild(schoolId: Int): ModulesAndFeatures {
        return withContext(Dispatchers.IO) {
            // No caching is done: two children with the same schoolId cause two identical
            // requests.
            repository.getModules(schoolId).execute().let {
                if (!it.isSuccessful) throw HttpException(it)
                it.body() ?: throw Exception("Empty response")
            }
        }
    }

    fun getManagerScope() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The result is used without execute(), so this call returns the response
                // directly; its body is posted even if null.
                val res = UserRepository.getManagerScope()
                if (res.isSuccessful) {
                    managerScope.postValue(res.body())
                } else {
                    managerScope.postValue(null)
                }
            } catch (e: Throwable) {
                // Failures here are logged at info level under a tag without the class prefix used
                // elsewhere.
                Timber.tag("getManagerScope()").i(e)
                managerScope.postValue(null)
            }
        }
    }
}
