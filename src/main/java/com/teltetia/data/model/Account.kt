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
     * Each feature check returns false when modules, the features list or the feature entry is
     * missing.
     */
    fun isCommunicationEnabled(): Boolean {
        modules?.featuresList?.communication?.let { return it.enabled }
        return false
    }

    fun isDailyEnabled(): Boolean {
        modules?.featuresList?.daily?.let { return it.enabled }
        return false
    }

    fun isAdvisorEnabled(): Boolean {
        modules?.featuresList?.advisor?.let { return it.enabled }
        return false
    }

    fun isPostalCardEnabled(): Boolean {
        modules?.featuresList?.postalCard?.let { return it.enabled }
        return false
    }

    fun isMealEnabled(): Boolean {
        modules?.featuresList?.meal?.let { return it.enabled }
        return false
    }

    fun isFlorajetEnabled(): Boolean {
        modules?.featuresList?.florajetBlossom?.let { return it.enabled }
        return false
    }

    fun isConvivialityEnabled(): Boolean {
        modules?.featuresList?.conviviality?.let { return it.enabled }
        return false
    }

    fun isPrestationEnabled(): Boolean {
        modules?.featuresList?.prestationWelfare?.let { return it.enabled }
        return false
    }

    fun isVisitationEnabled(): Boolean {
        modules?.featuresList?.visitation?.let { return it.enabled }
        return false
    }

    /**
     * Absences need the kitaone_sync feature enabled and its params present with withAbsences
     * true; missing params count as false.
     */
    fun isAbsenceEnabled(): Boolean {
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
     * Same rule as absences, using withExtraDays.
     */
    fun isExtraDayEnabled(): Boolean {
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

    fun isManagerEnabled(): Boolean {
        modules?.featuresList?.manager?.let { return (it.enabled) }
        return false
    }

}
