/*
 * Holds an account's email, terms timestamp, user, raw user data, brand and modules, and derives
 * feature switches from the modules. Each switch reads one feature under modules.featuresList.
 */
package com.teltetia.data.model

import android.os.Parcelable
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.modules.ModulesAndFeatures

class Account : BaseModel(), Parcelable {
    var email: String? = null
    var termsAcceptedAt: String? = null
    var user: User? = null
    var userData: UserData? = null
    var brand: Brand? = null
    var modules: ModulesAndFeatures? = null


    /**
     * The let returns the feature's enabled value, and a null modules, feature list or feature
     * falls through to false; the getters below follow the same pattern.
     */
    val isCommunicationEnabled: Boolean get() {
        modules?.featuresList?.communication?.let { return it.enabled }
        return false
    }

    val isDailyEnabled: Boolean get() {
        modules?.featuresList?.daily?.let { return it.enabled }
        return false
    }

    val isAdvisorEnabled: Boolean get() {
        modules?.featuresList?.advisor?.let { return it.enabled }
        return false
    }

    val isPostalCardEnabled: Boolean get() {
        modules?.featuresList?.postalCard?.let { return it.enabled }
        return false
    }

    val isMealEnabled: Boolean get() {
        modules?.featuresList?.meal?.let { return it.enabled }
        return false
    }

    val isFlorajetEnabled: Boolean get() {
        modules?.featuresList?.florajetBlossom?.let { return it.enabled }
        return false
    }

    val isConvivialityEnabled: Boolean get() {
        modules?.featuresList?.conviviality?.let { return it.enabled }
        return false
    }

    val isPrestationEnabled: Boolean get() {
        modules?.featuresList?.prestationWelfare?.let { return it.enabled }
        return false
    }

    val isVisitationEnabled: Boolean get() {
        modules?.featuresList?.visitation?.let { return it.enabled }
        return false
    }

    /**
     * Absences need kitaone_sync to be enabled and its params' withAbsences to be set. The inner
     * return leaves the getter directly, so the == true comparison only handles null params, which
     * gives false.
     */
    val isAbsenceEnabled: Boolean get() {
        modules?.featuresList?.kitaone_sync?.let {
            return if (it.enabled) {
                modules?.featuresList?.kitaone_sync?.params?.let {
                    return it.withAbsences
                } == true
            } else
                false
        }
        return false
    }

    /**
     * This follows the same rule as absences, but reads withExtraDays.
     */
    val isExtraDayEnabled: Boolean get() {
        modules?.featuresList?.kitaone_sync?.let {
            return if (it.enabled) {
                modules?.featuresList?.kitaone_sync?.params?.let {
                    return it.withExtraDays
                } == true
            } else
                false
        }
        return false
    }

    val isManagerEnabled: Boolean get() {
        modules?.featuresList?.manager?.let { return (it.enabled) }
        return false
    }

}
