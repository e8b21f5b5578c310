/*
 * Reloads the signed-in account from the server and refreshes the shared user manager with the
 * account, its brand, modules and language, plus limits and manager scope. reloadAccount runs the
 * whole sequence on the IO dispatcher and reports the outcome through reloadSuccess. getLimits and
 * getManagerScope start their own coroutines, so their results can arrive after true is posted.
 * setLanguage then picks a locale from the user, the brand or the current setting.
 */
package com.teltetia.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.maper.AccountMapper.meWithMetaToAccount
import com.teltetia.data.model.Account
import com.teltetia.global.TeltetiaApplication.Companion.globalInstance
import com.teltetia.global.TeltetiaApplication.Companion.instance
import com.teltetia.ui.Utils.getLanguage
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.model.Brand
import com.teltetia.util.localehelper.LocaleHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LauncherViewModel : ViewModel() {
    /**
     * Receives true after the account is saved and false on a failed response or an exception; a
     * 401 logs out and posts nothing.
     */
    val reloadSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun reloadAccount() {
        // Runs on the IO dispatcher; results reach observers only through postValue. Any exception
        // inside is logged and posts false.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = UserRepository.getMeWithData()
                val responseCode = response?.code()
                if (response != null && response.isSuccessful && response.body() != null) {
                    val newAccount = meWithMetaToAccount(response.body()!!)
                    // This is set first because the lines below read user, brand and modules back
                    // through currentAccount, not through newAccount.
                    globalInstance.userManager.currentAccount = newAccount
                    val user = globalInstance.userManager.currentAccount.user
                    // Guardians use the current child's school and other roles use the current
                    // school id; either value is the structureId for brand and modules.
                    val structureId = if (user?.profile == Role.GUARDIAN) {
                        globalInstance.userManager.getCurrentChildInstance(instance!!).schoolId
                    } else {
                        globalInstance.userManager.getCurrentSchoolId(instance!!)
                    }
                    // This launches a separate coroutine and returns at once; its result is not
                    // awaited before saveAccount.
                    getLimits()
                    val brand = UserRepository.getBrand(structureId)
                    globalInstance.userManager.currentAccount.brand = brand
                    // The language is chosen after the brand is fetched, so the brand language can
                    // serve as the fallback.
                    setLanguage(newAccount, brand)
                    val modules = UserRepository.getModules(structureId)
                    globalInstance.userManager.currentAccount.modules = modules

                    // Manager scope is fetched only for guardians with children whose modules
                    // enable the manager feature; a null enabled counts as off.
                    if (user?.isGuardianAndHasChildren() == true && modules != null) {
                        modules.featuresList?.manager?.let {
                            if (it.enabled == true) getManagerScope()
                        }
                    }
                    // This runs before true is posted, while limits and manager scope may still be
                    // loading.
                    globalInstance.userManager.saveAccount()
                    reloadSuccess.postValue(true)
                } else if (responseCode == 401) {
                    // Unauthorized: no value is posted, so observers of reloadSuccess get nothing
                    // for this call.
                    globalInstance.userManager.logout(instance!!)
                } else {
                    // Any other outcome, including a null response, clears isLoggedIn and posts
                    // false.
                    globalInstance.userManager.isLoggedIn = false
                    reloadSuccess.postValue(false)
                }
            }.onFailure {
                Timber.tag("ReloadAccount").e(it)
                reloadSuccess.postValue(false)
            }
        }
    }

    // Uses the user's language first, then the brand's, otherwise reapplies the current locale.
    private fun setLanguage(
        oldAccount: Account,
        brand: Brand?
    ) {
        oldAccount.user?.language?.let { language ->
            val locale = Locale.forLanguageTag(getLanguage(language))
            // A non-null result ends the method; a null one falls through to the brand language.
            if (LocaleHelper.setLocale(instance!!, locale) != null) return
        }
        brand?.language?.let {
            // The brand language goes through the Locale constructor, unlike the user language,
            // which uses forLanguageTag.
            if (LocaleHelper.setLocale(instance!!, Locale(getLanguage(it))) != null) return
        }
        // When neither source is applied, the locale returned by getLocale is set again.
        val locale = LocaleHelper.getLocale(instance!!)
        LocaleHelper.setLocale(
            instance!!,
            locale
        )
    }

    /**
     * Limits are stored only on a successful call with a body; otherwise the previous value stays
     * and errors are only logged.
     */
    private fun getLimits() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = UserRepository.getLimits()
                if (response.isSuccessful) {
                    response.body()?.let {
                        globalInstance.userManager.limits = it
                    }
                }
            }.onFailure { Timber.tag("Limits").e(it) }
        }
    }

    /**
     * This follows the same pattern as getLimits, storing the manager scope.
     */
    private fun getManagerScope() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = UserRepository.getManagerScope()
                if (response.isSuccessful) {
                    response.body()?.let {
                        globalInstance.userManager.managerScope = it
                    }
                }
            }.onFailure { Timber.tag("ManagerScope").e(it) }
        }
    }

}
