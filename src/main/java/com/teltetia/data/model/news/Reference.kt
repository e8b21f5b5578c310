/*
 * Holds one reference item, which Gson maps from JSON and Parceler's @Parcel lets pass between
 * Android screens. Its snake_case property names match the JSON keys directly, and targetMode is
 * read from target_mode.
 */
package com.teltetia.data.model.news

import com.google.gson.annotations.SerializedName
import com.teltetia.ui.activity.transmission.model.DailyLogJsonbItem
import org.parceler.Parcel

@Parcel
data class Reference(
    var id: Int = 0,
    var owner_id: Int = 0,
    var question: String? = null,
    var enabled: Boolean = false,
    var created_at: String? = null,
    var updated_at: String? = null,
    @SerializedName("target_mode") val targetMode: Int = 0,
    var jsonb: List<DailyLogJsonbItem>? = null,
    var title: String? = null,
    var icon: FolderIcon = FolderIcon.Unknown,
    var content: String? = null,
    var directory_id: Int = 0,
    var viewed: Boolean = false,
    var section_id: Int? = null
) {
    enum class FolderIcon {
        @SerializedName("0") Document,
        @SerializedName("1") RedHeart,
        @SerializedName("2") Audio,
        @SerializedName("3") YellowStar,
        @SerializedName("4") Image,
        @SerializedName("5") Restaurant,
        @SerializedName("6") Video,
        @SerializedName("7") Excel,
        @SerializedName("8") Pdf,
        @SerializedName("9") Ppt,
        Unknown
    }
}
