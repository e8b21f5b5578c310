/*
 * Shows a user's avatar in an ImageView, preferring a remote image and falling back to a generated
 * initials bitmap from AvatarHelper. Resolved media URLs are kept in
 * AvatarHelper.mediaAttachmentMap keyed by attachment id, so later calls for the same id load
 * straight from that URL with Picasso without asking the API again.
 */
@file:JvmName("AvatarHelperKt")

package com.teltetia.ui.activity.helper

import android.widget.ImageView
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.util.RoundedPicasso
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun ImageView.loadAvatar(mediaAttachmentAvatarId: Int?, id: Int, firstname: String, lastname: String) {
    if (AvatarHelper.mediaAttachmentMap[mediaAttachmentAvatarId] != null) {
        Picasso.get()
            .load(AvatarHelper.mediaAttachmentMap[mediaAttachmentAvatarId])
            .fit()
            .centerCrop()
            .transform(RoundedPicasso())
            .placeholder(R.drawable.avatar_default_rounded)
            .into(this)
    } else if (mediaAttachmentAvatarId!= null && mediaAttachmentAvatarId != 0) {
        // Only reached for a non-null, non-zero id that is not cached yet; the lookup runs
        // asynchronously and its result is applied in the callback.
        TeltetiaApplication.globalInstance.apiClient.getAvatar(
            mediaAttachmentAvatarId,
            id
        ).enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.body() != null) {
                        val resp = response.body()!!;
                        // mediaUrl counts as present only when the key exists and is not JSON
                        // null; only then is it cached and loaded.
                        val avatar = resp["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString;
                        if (avatar != null) {
                            AvatarHelper.mediaAttachmentMap.put(mediaAttachmentAvatarId, avatar)
                            Picasso.get()
                                .load(avatar)
                                .fit()
                                .centerCrop()
                                .transform(RoundedPicasso())
                                .placeholder(R.drawable.avatar_default_rounded)
                                .into(this@loadAvatar)
                        }
                    } else {
                        this@loadAvatar.setImageBitmap(AvatarHelper().createProfilePicture(firstname, lastname, id));
                    }
                }

                // A network failure is handled like an empty response body: the initials bitmap,
                // seeded by id and names, is drawn instead.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    this@loadAvatar.setImageBitmap(AvatarHelper().createProfilePicture(firstname, lastname, id));
                }
            }
        );
    } else {
        this@loadAvatar.setImageBitmap(AvatarHelper().createProfilePicture(firstname, lastname, id));
    }
}
