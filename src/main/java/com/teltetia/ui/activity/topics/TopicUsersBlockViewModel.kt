/*
 * Builds the list of blocked users shown on the blocked-users screen and publishes it through
 * usersBlocked with postValue. Each entry is looked up by id in TopicAdapter.userscomplete, and
 * ids with no entry there are skipped. unlockUser asks the repository, on the IO dispatcher, to
 * lift a block. It then removes the matching entry from the shared prohibited list.
 */
package com.teltetia.ui.activity.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.ui.activity.topics.adapter.TopicAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicUsersBlockViewModel : ViewModel() {
    var usersBlocked = MutableLiveData<List<ChatUser>>()
    /**
     * The same list instance is cleared and refilled on each load, and that instance is what gets
     * posted.
     */
    var usersBlockedList = mutableListOf<ChatUser>()
    var topicsRepository = TopicsRepository()

    fun unlockUser(userId: Int) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                // A refused unblock leaves the user in the local prohibited list.
                topicsRepository.removeBlockUser(userId) ?: return@launch
                // userNum counts the entries before the match, which gives the match's index. For
                // example, with prohibited ids [4, 7, 9], unblocking 7 calls removeAt(1).
                var userNum = 0
                TopicAdapter.userscope?.chatUser?.chatProhibitedUsers?.forEach {
                    if(it.id != userId){
                        userNum++
                    } else {
                        TopicAdapter.userscope?.chatUser?.chatProhibitedUsers?.removeAt(userNum)
                    }
                }
            }catch (e : Throwable){

            }
        }
    }

    /**
     * The value is posted inside the loop, so an empty ids list posts nothing.
     */
    fun reloadLockedUser(ids : MutableList<Int>){
        usersBlockedList.clear()
        ids.forEach {
            val user = TopicAdapter.userscomplete[it]
            if(user !=null){
                usersBlockedList.add(user)
            }
            usersBlocked.postValue(usersBlockedList)
        }
    }

    /**
     * The list is always posted, even when empty, for example when there is no chat user.
     */
    fun loadBlockedUser(){
        usersBlockedList.clear()
        // Check qu'il y a un owner et un chatuser
        if(TopicAdapter.userscope?.chatUser != null) {
            TopicAdapter.userscope?.chatUser?.chatProhibitedUsers?.forEach {
                val user = TopicAdapter.userscomplete[it.id]
                if (user != null) {
                    usersBlockedList.add(user)
                }
            }
        }
        usersBlocked.postValue(usersBlockedList)
    }
}
