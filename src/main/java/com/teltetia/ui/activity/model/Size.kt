package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

/**
 * Under Limits.size, joins attachment limits with the manager ABSENCES files branch.
 */
data class Size(
    @SerializedName("ATTACHMENTS") val attachments : Attachments = Attachments(),
    @SerializedName("MANAGER") val manager : ManagerFiles = ManagerFiles()
)
