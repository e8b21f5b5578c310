/*
 * Parceler-serializable poll attached to a news item: its question, options and who is recorded
 * against each option key.
 */
package com.teltetia.ui.activity.newsfeed.model

import com.teltetia.data.model.news.poll.OptionList
import org.parceler.Parcel

@Parcel
class NewsPoll {
    var id: Int = 0
    var pollId: Int = 0
    var question: String = ""
    var optionList: MutableList<OptionList> = arrayListOf()
    /**
     * Maps a string key to a set of Int ids; being a Set, one id appears at most once per key.
     */
    var optionOwnerIds: MutableMap<String, MutableSet<Int>> = mutableMapOf()
}
