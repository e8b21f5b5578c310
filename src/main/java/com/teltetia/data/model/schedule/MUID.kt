/*
 * Kinds of schedule request; Gson maps the JSON values "conviviality" and "visitation" to them.
 */
package com.teltetia.data.model.schedule

import com.google.gson.annotations.SerializedName

enum class MUID {
	@SerializedName("conviviality")
	CONVIVIALITY,
	@SerializedName("visitation")
	VISIT
}
