/*
 * Holds the state for editing a topic's channel: a background update whose outcome is posted to
 * updateSucceed, and a builder that turns user ids into display rows posted to msharings. The
 * builder reads two static sources on TopicAdapter: the chat user list under userscope and the
 * users map. Both must be filled before createSharingObjectList runs. A chat user found for an id
 * decides that id's row, and the channel user is used only when no chat user matches. Both
 * LiveData fields are set with postValue, so observers receive results asynchronously on the main
 * thread.
 */
package com.teltetia.ui.activity.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.topics.adapter.TopicAdapter
import com.teltetia.ui.activity.topics.model.ChannelUser
import com.teltetia.ui.activity.topics.model.SharingViewObjectPlus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class CreateTopicViewModel : ViewModel() {


    /**
     * Replaced with a freshly built list on each createSharingObjectList call, not appended to.
     */
    var msharings: MutableLiveData<List<SharingViewObjectPlus>> = MutableLiveData()
    /**
     * Written only by updateChannel.
     */
    var updateSucceed: MutableLiveData<Boolean> = MutableLiveData()
    var topicsRepository = TopicsRepository()

    /**
     * Runs on the IO dispatcher. A failed call posts false to updateSucceed; otherwise observers
     * see the Boolean the repository returns.
     */
    fun updateChannel(channelID: Int, users: ArrayList<Int>, title: String, notifications: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val success = topicsRepository.updateChannel(channelID, users, title, notifications)
                updateSucceed.postValue(success)
            } catch (throwable: Throwable) {
                updateSucceed.postValue(false)
            }
        }
    }

    /**
     * Runs on the caller's thread. Rows follow the order of usersid, an id found in neither source
     * gives no row, and a repeated id gives repeated rows. Every row gets the positional 0, an
     * empty pic and isEntity false.
     */
    fun createSharingObjectList(usersid: List<Int>) {
        val list: MutableList<SharingViewObjectPlus> = ArrayList()
        // Indexes chat users by id so each lookup below is a map hit; if two chat users share an
        // id, the later one wins. A null userscope, chatUser or users list leaves the map empty,
        // so every id falls back to the channel user.
        val dirtyUsers: MutableMap<Int?, ChatUser?> = LinkedHashMap()
        TopicAdapter.userscope?.chatUser?.users?.forEach {
            dirtyUsers[it.id] = it
        }
        usersid.forEach {
            // Keyed by the same id as the chat user map, so both lookups refer to one person.
            val userupdated = TopicAdapter.users[it] as ChannelUser?
            val userOld = dirtyUsers[it]
            // A chat user, when known, takes priority over the channel user
            userOld?.let { userOlds ->
                if (userOlds.type == Role.GUARDIAN) {
                 // Guardians get Role.UNKNOWN whatever their account profile code.
                 list.add(
            SharingViewObjectPlus(
                (userOlds.firstname + " " + userOlds.lastname).replaceFirstChar {
                    // Only the first character of the joined name is title-cased, so "anna smith"
                    // becomes "Anna smith" and the last name keeps its case.
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }, 0, id = userOlds.id, pic = "",
                isEntity = false,
                role = Role.UNKNOWN,
                jobTitle = userOlds.job_title,
                avatarId = userOlds.media_attachment_avatar_id,
                family = userOlds.family

            )
        )
}else{

                // profile_cd: 2 director, 0 teacher, 4 coordinator, anything else sponsor
                if (userOlds.account?.profile_cd == 2) {
                    list.add(
                        SharingViewObjectPlus(
                            (userOlds.firstname + " " + userOlds.lastname).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }, 0, id = userOlds.id, pic = "",
                            isEntity = false,
                            role = Role.DIRECTOR,
                            jobTitle = userOlds.job_title,
                            avatarId = userOlds.media_attachment_avatar_id,
                            family = userOlds.family

                        )
                    )
                }
                if (userOlds.account?.profile_cd == 0) {
                    list.add(
                        SharingViewObjectPlus(
                            (userOlds.firstname + " " + userOlds.lastname).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }, 0, id = userOlds.id, pic = "",
                            isEntity = false,
                            role = Role.TEACHER,
                            jobTitle = userOlds.job_title,
                            avatarId = userOlds.media_attachment_avatar_id,
                            family = userOlds.family

                        )
                    )
                }

                if (userOlds.account?.profile_cd == 4) {
                    list.add(
                        SharingViewObjectPlus(
                            (userOlds.firstname + " " + userOlds.lastname).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }, 0, id = userOlds.id, pic = "",
                            isEntity = false,
                            role = Role.COORDINATOR,
                            jobTitle = userOlds.job_title,
                            avatarId = userOlds.media_attachment_avatar_id,
                            family = userOlds.family

                        )
                    )
                }
                // The empty branch leaves the three roles above alone. Any other code, including a
                // null account or profile_cd, falls through to SPONSOR, so each non-guardian chat
                // user adds exactly one row.
                if (userOlds.account?.profile_cd == 4 || userOlds.account?.profile_cd == 0 || userOlds.account?.profile_cd == 2)
                else {
                    list.add(
                        SharingViewObjectPlus(
                            (userOlds.firstname + " " + userOlds.lastname).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }, 0, id = userOlds.id, pic = "",
                            isEntity = false,
                            role = Role.SPONSOR,
                            jobTitle = userOlds.job_title,
                            avatarId = userOlds.media_attachment_avatar_id,
                            family = userOlds.family

                        )
                    )
                }
            }
                // A labelled return from inside the inline let ends this id's iteration, so the
                // channel user fallback below is skipped whenever a chat user matched.
                return@forEach
}
            // The fallback row keeps the constructor's default role and has no job title or
            // avatar, and its family is null.
            userupdated?.let { userUpdateds ->
                list.add(
                    SharingViewObjectPlus(
                        (userUpdateds.firstname + " " + userUpdateds.lastname).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }, 0, id = userUpdateds.id, pic = "",
                        isEntity = false,
                        family = null
                    )
                )
            }



        }

        // Because postValue is used, this may run off the main thread. If it is called twice
        // before the main thread dispatches, only the last list is delivered.
        msharings.postValue(list)

    }

}
