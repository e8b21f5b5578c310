/*
 * Describes which feature modules are switched on, with Gson mapping JSON keys to the properties
 * and an Android Parcel carrying the object between components. Each of the fourteen nullable
 * properties is parceled as an int flag, 0 for null or 1 for present, followed by that property's
 * own parcel data. createFromParcel rebuilds the object by reading the flags and children in
 * exactly the order they were written.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivatedFeaturesModules(
    val advisor: AdvisorInfos?,
    @SerializedName("florajet_blossom")
    val florajetBlossom: FeatureInfos?,
    val videocall: FeatureInfos?,
    val visitation: FeatureInfos?,
    val meal: FeatureInfos?,
    @SerializedName("postalcard")
    val postalCard: FeatureInfos?,
    val daily: FeatureInfos?,
    val communication: CommunicationInfos?,
    val conviviality: FeatureInfos?,
    @SerializedName("prestation_welfare")
    val prestationWelfare: PrestationInfos?,
    val kitaone_sync: KitaOneInfos?,
    val management: ManagementInfos?,
    @SerializedName("smart_tv")
    val smartTv: FeatureInfos?,
    val manager:ManagerInfos?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format: the reader passes values positionally to the
     * constructor, so adding, removing or reordering a property needs the same change in
     * createFromParcel. For example, with only videocall set, the parcel holds 0, 0, 1, the
     * videocall data, then eleven more 0s.
     */
    override fun writeToParcel(parcel:Parcel, flags: Int):Unit {
        if(advisor==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advisor.writeToParcel(parcel, flags)
        }
        if(florajetBlossom==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            florajetBlossom.writeToParcel(parcel, flags)
        }
        if(videocall==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videocall.writeToParcel(parcel, flags)
        }
        if(visitation==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visitation.writeToParcel(parcel, flags)
        }
        if(meal==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meal.writeToParcel(parcel, flags)
        }
        if(postalCard==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postalCard.writeToParcel(parcel, flags)
        }
        if(daily==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            daily.writeToParcel(parcel, flags)
        }
        if(communication==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            communication.writeToParcel(parcel, flags)
        }
        if(conviviality==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conviviality.writeToParcel(parcel, flags)
        }
        if(prestationWelfare==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prestationWelfare.writeToParcel(parcel, flags)
        }
        if(kitaone_sync==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kitaone_sync.writeToParcel(parcel, flags)
        }
        if(management==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            management.writeToParcel(parcel, flags)
        }
        if(smartTv==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smartTv.writeToParcel(parcel, flags)
        }
        // manager is the last flag written, so it must also stay the last argument read in
        // createFromParcel.
        if(manager==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manager.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivatedFeaturesModules> {
        /**
         * Kotlin evaluates these arguments left to right, so each flag is read just before the
         * child it guards. Eight slots share the FeatureInfos creator, so a misordered line would
         * still compile and silently put data into the wrong feature.
         */
        override fun createFromParcel(parcel: Parcel): ActivatedFeaturesModules {
            return ActivatedFeaturesModules(
                if (parcel.readInt()==0) null else AdvisorInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else CommunicationInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else PrestationInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else KitaOneInfos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else ManagementInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else FeatureInfos.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else ManagerInfos.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; the returned slots all start as null.
         */
        override fun newArray(size: Int): Array<ActivatedFeaturesModules?> {
            return arrayOfNulls(size)
        }
    }
}
