/*
 * Gives the settings screens request methods built on the application's shared ApiClient. Most
 * methods return an unexecuted Retrofit Call, so the caller picks when and on which thread it
 * runs. deleteAccount and getManagerScope are different: they call execute() themselves and block
 * the calling thread until the server answers. Email, profile, mail notification and two-factor
 * changes all go through changeProfileSettings, each with its own JSON body.
 */
package com.teltetia.ui.activity.settings

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.settings.model.MobileNotificationSetting
import com.teltetia.ui.activity.settings.model.ProfileSettings
import com.teltetia.ui.activity.settings.model.TwoFactorAuthMode
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.util.JsonBuilder
import retrofit2.Call
import retrofit2.Response

class SettingsRepository {
    /**
     * Read from the global application instance when the repository is built, so that instance
     * must exist first. Because it is a var it can be replaced, and every method except
     * getManagerScope uses the current value.
     */
    var apiClient: ApiClient = TeltetiaApplication.getGlobalInstance().apiClient

    /**
     * The Response comes back without a success check, so the caller must inspect it. A network
     * failure makes execute() throw instead.
     */
    fun deleteAccount(): Response<String> {
        return apiClient.deleteAccount().execute()
    }

    fun changeEmail(email: String): Call<ProfileSettings> {
        return apiClient.changeProfileSettings(
            JsonBuilder()
                .put("email", email)
                .toJson()
        )
    }

    fun isTemporaryTokenValidated(token: String): Call<JsonObject> {
        // The second argument is always emailValidation, so this method checks tokens only in that
        // context.
        return apiClient.isTemporaryTokenValidated(token, "emailValidation")
    }

    fun askEmailValidation() = apiClient.askEmailValidation()

    fun changeProfile(
        firstname: String,
        lastname: String,
        jobTitle: String,
        phoneNumber: String,
        showPhoneNumberInContacts: Boolean?,
        allowControlByAdministrator: Boolean?
    ): Call<ProfileSettings> {
        // All six fields go into one body, so a single request sends the whole editable profile.
        return apiClient.changeProfileSettings(
            JsonBuilder()
                .put("firstname", firstname)
                .put("lastname", lastname)
                .put("jobTitle", jobTitle)
                .put("phoneNumber", phoneNumber)
                .put("showPhoneNumberInContacts", showPhoneNumberInContacts)
                .put("allowControlByAdministrator", allowControlByAdministrator)
                .toJson()
        )
    }

    fun changePassword(
        oldPassword: String,
        password: String
    ): Call<Void> {
        return apiClient.changePassword(
            JsonBuilder()
                .put("oldPassword", oldPassword)
                .put("password", password)
                .toJson()
        )
    }

    fun changeNotificationsSettings(jsonObject: JsonObject): Call<MobileNotificationSetting> {
        return apiClient.changeNotificationsSettings(jsonObject)
    }

    fun changeLanguageSettings(jsonObject: JsonObject): Call<Void> {
        return apiClient.changeLanguageSettings(jsonObject)
    }

    fun changeMailNotificationsSettings(json: JsonObject) = apiClient.changeProfileSettings(json)

    fun changeUserOption(json: JsonObject) = apiClient.updateUserOptions(json)

    fun change2faSettings(twoFactorAuthMode: TwoFactorAuthMode): Call<ProfileSettings> {
        // Nulls are serialized so that disabled modes are sent explicitly
        return apiClient.changeProfileSettings(
            JsonParser.parseString(
                GsonBuilder().serializeNulls().create().toJson(twoFactorAuthMode)
            )
        )
    }

    fun getProfileSettings() = apiClient.profileSettings()

    fun getMobileNotificationsSettings(token: String) =
        apiClient.getMobileNotificationsSettings(token)

    fun getModules(schoolId: Int): Call<ModulesAndFeatures> {
        return apiClient.getModules(schoolId)
    }

    /**
     * Takes the client from the global instance, not from the apiClient field, so replacing that
     * field has no effect here.
     */
    fun getManagerScope() = TeltetiaApplication.getGlobalInstance().apiClient.getManagerScope().execute()

}
