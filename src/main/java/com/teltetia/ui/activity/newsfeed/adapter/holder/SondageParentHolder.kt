/*
 * Binds a poll news item to a card list of up to five options and lets the current user change
 * their vote. sondageParentDetails fills the option texts, hides cards beyond the list size, and
 * highlights the option whose voter set in poll.optionOwnerIds (keyed "OPTION-" plus the option
 * id) contains the current user's id. For CHILD or GUARDIAN profiles each card gets a click
 * listener that redraws the choice and calls addVote. addVote moves the user's id into the chosen
 * option's set, re-binds the row through the adapter and sends the vote through the view model.
 * The selected and notSelected drawables live in the companion and are shared by every instance.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import droidninja.filepicker.views.SmoothCheckBox

/**
 * The adapter is held so addVote can ask for this row to be re-bound after a local vote change.
 */
class SondageParentHolder(itemView: View, var adapter: NewsFeedAdapter, newsFeedViewModel: NewsFeedViewModel, activity: FragmentActivity) : DefaultHolder(
    itemView,
    newsFeedViewModel,
    NewsFeedAdapter.config, activity) {

    /**
     * Views are matched by index: prop1, option1p and checkBox1 belong to option index 0, and so
     * on up to prop5, option5p and checkBox5 for index 4.
     */
    private val titlep: TextView = itemView.findViewById(R.id.titlep)
    private val prop1: TextView = itemView.findViewById(R.id.prop1)
    private val prop2: TextView = itemView.findViewById(R.id.prop2)
    private val prop3: TextView = itemView.findViewById(R.id.prop3)
    private val prop4: TextView = itemView.findViewById(R.id.prop4)
    private val prop5: TextView = itemView.findViewById(R.id.prop5)

    private val option1p: CardView = itemView.findViewById(R.id.parent_card_choice_1)
    private val option2p: CardView = itemView.findViewById(R.id.option2p)
    private val option3p: CardView = itemView.findViewById(R.id.option3p)
    private val option4p: CardView = itemView.findViewById(R.id.option4)
    private val option5p: CardView = itemView.findViewById(R.id.option5)

    private val checkBox1: SmoothCheckBox = itemView.findViewById(R.id.checkBox1)
    private val checkBox2: SmoothCheckBox = itemView.findViewById(R.id.checkBox2)
    private val checkBox3: SmoothCheckBox = itemView.findViewById(R.id.checkBox3)
    private val checkBox4: SmoothCheckBox = itemView.findViewById(R.id.checkBox4)
    private val checkBox5: SmoothCheckBox = itemView.findViewById(R.id.checkBox5)

    /**
     * Loaded once by the first instance's init block and reused by all later holders, so every
     * card shares the same two Drawable objects.
     */
    companion object {
        var selected: Drawable? = null

        var notSelected: Drawable? = null
    }

    /**
     * Highlights one option after clearing the others. Because reset() unchecks every box first,
     * the toggle always ends checked, with animation; for example makeChoice(2) leaves all cards
     * notSelected except option3p and shows checkBox3 ticked. Values outside 0..4 leave everything
     * in the reset state.
     */
    private fun makeChoice(option: Int) {
        reset()
        when (option) {
            0 -> {
                option1p.background = selected
                checkBox1.visibility = View.VISIBLE
                checkBox1.setChecked(!checkBox1.isChecked, true)
            }
            1 -> {
                option2p.background = selected
                checkBox2.visibility = View.VISIBLE
                checkBox2.setChecked(!checkBox2.isChecked, true)
            }
            2 -> {
                option3p.background = selected
                checkBox3.visibility = View.VISIBLE
                checkBox3.setChecked(!checkBox3.isChecked, true)
            }
            3 -> {
                option4p.background = selected
                checkBox4.visibility = View.VISIBLE
                checkBox4.setChecked(!checkBox4.isChecked, true)
            }
            4 -> {
                option5p.background = selected
                checkBox5.visibility = View.VISIBLE
                checkBox5.setChecked(!checkBox5.isChecked, true)
            }
        }
    }

    /**
     * Prepares a freshly bound row: detaches checkbox click listeners, hides all checkboxes and
     * gives every card the selected background. If the user has no recorded vote, the cards keep
     * that background, since only makeChoice switches them to notSelected during binding.
     */
    fun init() {
        checkBox1.setOnClickListener(null)
        checkBox2.setOnClickListener(null)
        checkBox3.setOnClickListener(null)
        checkBox4.setOnClickListener(null)
        checkBox5.setOnClickListener(null)
        checkBox1.visibility = View.INVISIBLE
        checkBox2.visibility = View.INVISIBLE
        checkBox3.visibility = View.INVISIBLE
        checkBox4.visibility = View.INVISIBLE
        checkBox5.visibility = View.INVISIBLE
        option1p.background = selected
        option2p.background = selected
        option3p.background = selected
        option4p.background = selected
        option5p.background = selected
    }

    /**
     * Puts all five options into the unvoted look; makeChoice and each click listener call it
     * before highlighting a single card.
     */
    private fun reset() {
        checkBox1.isChecked = false
        checkBox2.isChecked = false
        checkBox3.isChecked = false
        checkBox4.isChecked = false
        checkBox5.isChecked = false
        checkBox1.visibility = View.INVISIBLE
        checkBox2.visibility = View.INVISIBLE
        checkBox3.visibility = View.INVISIBLE
        checkBox4.visibility = View.INVISIBLE
        checkBox5.visibility = View.INVISIBLE
        option1p.background = notSelected
        option2p.background = notSelected
        option3p.background = notSelected
        option4p.background = notSelected
        option5p.background = notSelected
    }

    /**
     * Only the first construction resolves the drawables, using this item's context; later holders
     * skip the lookup.
     */
    init {
        if (selected == null || notSelected == null) {
            selected = ContextCompat.getDrawable(itemView.getContext(), R.drawable.rounded_border_primary_empty)
            notSelected =
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_rounded_10dp)
        }
    }

    fun sondageParentDetails(newsFeed: NewsObject?) {
        // Returns before touching any view when there is no poll, no options or no signed-in user,
        // so the row keeps whatever it showed before.
        if (newsFeed == null || newsFeed.poll == null || newsFeed.poll!!.optionList.isEmpty() || TeltetiaApplication.globalInstance.userManager.currentAccount.user == null
        ) {
            return
        }
        prop1.text = newsFeed.poll!!.optionList[0].name
        // init() must run before any makeChoice call below, otherwise its blanket selected
        // background would override the highlight.
        init()
        val user: User = TeltetiaApplication.globalInstance.userManager.currentAccount.user!!
        // m is the set of user ids that voted for this option; finding the current user's id marks
        // it as their vote. For example, optionOwnerIds["OPTION-12"] = {3, 7} with user id 7
        // highlights option index 0.
        var m = newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[0].id]
        if (newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[0].id] != null &&
            m != null && m.contains(user.id!!.toInt())) {
            makeChoice(0)
        }
        // The first two options are read without a size check; options three to five are shown
        // only when the list is long enough.
        prop2.text = newsFeed.poll!!.optionList[1].name
        m = newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[1].id]
        if (newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[1].id] != null &&
            m != null && m.contains(user.id!!.toInt())) {
            makeChoice(1)
        }
        if (newsFeed.poll!!.optionList.size > 2) {
            m = newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[2].id]
            if (newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[2].id] != null &&
                m != null && m.contains(user.id!!.toInt())) {
                makeChoice(2)
            }
            option3p.visibility = View.VISIBLE
            prop3.text = newsFeed.poll!!.optionList[2].name
        } else {
            option3p.visibility = View.GONE
            option4p.visibility = View.GONE
        }
        if (newsFeed.poll!!.optionList.size > 3) {
            m = newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[3].id]
            if (newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[3].id] != null &&
                m != null && m.contains(user.id!!.toInt())) {
                makeChoice(3)
            }
            prop4.text = newsFeed.poll!!.optionList[3].name
            option4p.visibility = View.VISIBLE
        } else {
            option4p.visibility = View.GONE
        }
        if (newsFeed.poll!!.optionList.size > 4) {
            m = newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[4].id]
            if (newsFeed.poll!!.optionOwnerIds["OPTION-" + newsFeed.poll!!.optionList[4].id] != null &&
                m != null && m.contains(user.id!!.toInt())) {
                makeChoice(4)
            }
            prop5.text = newsFeed.poll!!.optionList[4].name
            option5p.visibility = View.VISIBLE
        } else {
            option5p.visibility = View.GONE
        }
        // Only children and guardians can vote
        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile === Role.CHILD ||
            TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile === Role.GUARDIAN
        ) {
            // Each listener redraws its card as chosen before calling addVote, so the tick appears
            // without waiting for the re-bind.
            option1p.setOnClickListener {
                reset()
                option1p.background = selected
                checkBox1.visibility = View.VISIBLE
                checkBox1.setChecked(true, true)
                addVote(0, newsFeed, adapter, user.id!!.toInt())
            }
            option2p.setOnClickListener {
                reset()
                option2p.background = selected
                checkBox2.visibility = View.VISIBLE
                checkBox2.setChecked(true, true)
                addVote(1, newsFeed, adapter, user.id!!.toInt())
            }
            option3p.setOnClickListener {
                reset()
                option3p.background = selected
                checkBox3.visibility = View.VISIBLE
                checkBox3.setChecked(true, true)
                addVote(2, newsFeed, adapter, user.id!!.toInt())
            }
            option4p.setOnClickListener {
                reset()
                option4p.background = selected
                checkBox4.visibility = View.VISIBLE
                checkBox4.setChecked(true, true)
                addVote(3, newsFeed, adapter, user.id!!.toInt())
            }
            option5p.setOnClickListener {
                reset()
                option5p.background = selected
                checkBox5.visibility = View.VISIBLE
                checkBox5.setChecked(true, true)
                addVote(4, newsFeed, adapter, user.id!!.toInt())
            }
        }
        // The generic content text from DefaultHolder is hidden; the poll question is shown in
        // titlep instead.
        getContentTextView().visibility = View.GONE
        titlep.text = newsFeed.poll!!.question
    }

    /**
     * Records a vote locally, then remotely. Example: user 7 sits in the set for OPTION-12 and
     * taps index 1, whose id is 15; 7 is removed from OPTION-12 and added to OPTION-15, creating
     * that set if missing, so the user stays in at most one option's set.
     */
    private fun addVote(i: Int, newsFeed: NewsObject, adapter: NewsFeedAdapter, userId: Int) {
        var set: MutableSet<Int>?
        // Remove the user's previous vote from every option
        for (index in 0 until newsFeed.poll!!.optionList.size) {
            val key = "OPTION-" + newsFeed.poll!!.optionList[index].id
            val m = newsFeed.poll!!.optionOwnerIds[key]
            if (m != null) {
                if (m.contains(userId)) {
                    newsFeed.poll!!.optionOwnerIds[key]!!.remove(userId)
                }
            }
        }
        // An out-of-range index still clears the user's earlier vote but adds none and sends
        // nothing.
        if (i >= 0 && i < newsFeed.poll!!.optionList.size) {
            if (newsFeed.poll!!.optionOwnerIds.get("OPTION-" + newsFeed.poll!!.optionList[i].id) == null) {
                set = LinkedHashSet()
                set.add(userId)
                newsFeed.poll!!.optionOwnerIds.put("OPTION-" + newsFeed.poll!!.optionList[i].id, set)
            } else {
                newsFeed.poll!!.optionOwnerIds.get("OPTION-" + newsFeed.poll!!.optionList[i].id)!!.add(userId)
            }
            // The row is re-bound from the updated map before the view model call, so the UI
            // reflects the vote immediately.
            adapter.notifyItemChanged(bindingAdapterPosition)
            // A null option id stops here, keeping the local change without notifying the view
            // model.
            val optionId = newsFeed.poll!!.optionList[i].id ?: return
            newsFeedViewModel.voteForParent(newsFeed.poll!!.pollId, optionId.toInt(), bindingAdapterPosition)
        }
    }
}
