/*
 * Shows the poll items of a news feed, with up to five options per poll. Option counts are the
 * sizes of the owner-id sets in poll.optionOwnerIds. Guardians get tappable choices: a tap moves
 * their vote locally at once, sends it, and undoes the change if the request fails. Other profiles
 * get percentage bars, and a tap opens the detail screen through shared preferences. The filter
 * builds sondageListFiltered from sondageList, and every row position refers to the filtered list.
 */
package com.teltetia.ui.adapter.sondage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.databinding.SondageItemListBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.sondage.view.SondageDetailActivity
import com.teltetia.util.DateFormats
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

/**
 * Lists the polls of a feed. Guardians see the options with their own choice ticked and vote by
 * tapping one; other profiles see each option's share of the votes and open the poll details.
 * getFilter matches the question.
 */
class SondageAdapter(
    private val context: Context,
    private val activity: Activity,
    private val isGuardian: Boolean
) : RecyclerView.Adapter<SondageAdapter.ViewHolder>(), Filterable {

    /**
     * The whole feed is kept because openDetail serializes it for the detail screen.
     */
    private var newsFeed = NewsFeed()
    /**
     * sondageList holds every poll of the feed, and sondageListFiltered holds only what the
     * current filter lets through.
     */
    private val sondageList = ArrayList<NewsObject>()
    private var sondageListFiltered: MutableList<NewsObject> = ArrayList()

    inner class ViewHolder(val binding: SondageItemListBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSondage(feed: NewsFeed) {
        newsFeed = feed
        sondageList.clear()
        // Feed items without a poll are dropped here. This is what allows onBindViewHolder to use
        // poll!! on every row.
        sondageList.addAll(feed.newsList.filter { it.poll != null })
        // The filtered list starts as a separate copy, so filtering never changes sondageList.
        sondageListFiltered = ArrayList(sondageList)
        notifyDataSetChanged()
    }

    /**
     * newsFeed is kept as it was; only the lists are emptied.
     */
    fun clear() {
        sondageList.clear()
        sondageListFiltered.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = sondageListFiltered[position].id.toLong()

    override fun getItemCount(): Int = sondageListFiltered.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SondageItemListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val b = holder.binding
        val sondage = sondageListFiltered[position]
        val poll = sondage.poll!!
        b.titlep.text = poll.question
        // The published date is preferred, then the creation date; a null parse result gives empty
        // text.
        b.date.text = (sondage.publishedAt ?: sondage.createdAt)?.let { date ->
            DateFormats.parseNewsFeedDate(date)?.let { DateFormats.WEEK_DATE.format(it) }
        } ?: ""
        // Options past the fifth are ignored, and they do not count toward the total either.
        val options = poll.optionList.take(5)
        // Votes are stored per option under "OPTION-" followed by the option id.
        val counts = options.map { poll.optionOwnerIds["OPTION-" + it.id]?.size ?: 0 }
        val total = counts.sum()
        // The first two option rows have no container in this list and stay visible. Rows 3 to 5
        // follow the option count: with 3 options, row 3 is shown and rows 4 and 5 are hidden.
        val rows = listOf(null, null, b.option3layout, b.option4layout, b.option5layout)
        rows.forEachIndexed { i, row -> row?.visibility = if (i < options.size) View.VISIBLE else View.GONE }
        b.parentlayout.visibility = if (isGuardian) View.VISIBLE else View.GONE
        b.sondagepro.visibility = if (isGuardian) View.GONE else View.VISIBLE
        if (isGuardian) {
            // A missing or non-numeric user id gives null. Then no option shows as chosen, and
            // taps send nothing.
            val userId = TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id?.toIntOrNull()
            val props = listOf(b.prop1, b.prop2, b.prop3, b.prop4, b.prop5)
            val checkBoxes = listOf(b.checkBox1, b.checkBox2, b.checkBox3, b.checkBox4, b.checkBox5)
            val cards = listOf(b.parentCardChoice1, b.parentCardChoice2, b.parentCardChoice3, b.parentCardChoice4, b.parentCardChoice5)
            for (i in 0 until 5) {
                cards[i].visibility = if (i < options.size) View.VISIBLE else View.GONE
                if (i >= options.size) continue
                props[i].text = options[i].name
                val chosen = poll.optionOwnerIds["OPTION-" + options[i].id]?.contains(userId) == true
                checkBoxes[i].visibility = if (chosen) View.VISIBLE else View.INVISIBLE
                checkBoxes[i].isChecked = chosen
                // The index i is passed along, which is also the position in poll.optionList,
                // because take(5) keeps the order.
                cards[i].setOnClickListener { userId?.let { vote(sondage, i, it) } }
            }
        } else {
            val labels = listOf(b.option1, b.option2, b.option3, b.option44, b.option5)
            val percents = listOf(b.pourcent1, b.pourcent2, b.pourcent3, b.pourcent4, b.pourcent5)
            val bars = listOf(b.progressBar1, b.progressBar2, b.progressBar3, b.progressBar4, b.progressBar5)
            // Every option that ties at the maximum is drawn bold. With counts 2, 2 and 1, the
            // first two are bold; with no votes at all, none is bold.
            val max = counts.maxOrNull() ?: 0
            for (i in options.indices) {
                labels[i].text = options[i].name
                // Integer shares, as in the feed's poll holder: 1, 1 and 1 out of 3 show 33% each.
                val percent = if (total > 0) counts[i] * 100 / total else 0
                bars[i].progress = percent
                percents[i].text = "$percent%"
                val style = if (total > 0 && counts[i] == max) Typeface.BOLD else Typeface.NORMAL
                labels[i].setTypeface(null, style)
                percents[i].setTypeface(null, style)
            }
            b.constraintLayout.setOnClickListener { openDetail(sondage) }
            b.pollDetail.setOnClickListener { openDetail(sondage) }
        }
        // The plural string is used only when the total is above 1, so 0 and 1 both use the
        // singular.
        b.nbvote.text = "$total " + context.getString(if (total > 1) R.string.pool_vote_2 else R.string.pool_vote_1)
    }

    /**
     * Moves the user's vote to option [index] locally, redraws the row and sends the vote.
     */
    private fun vote(sondage: NewsObject, index: Int, userId: Int) {
        val poll = sondage.poll ?: return
        val option = poll.optionList[index]
        // The old map is kept so the vote can be undone if the server rejects it.
        val previous = poll.optionOwnerIds
        // The user is removed from every option before being added to the chosen one, so each user
        // holds at most one vote. Example: user 7 is in OPTION-1 {7, 9} and taps option 2, which
        // leaves OPTION-1 {9} and puts 7 into OPTION-2.
        val owners = poll.optionOwnerIds.mapValues { (_, ids) -> (ids - userId).toMutableSet() }.toMutableMap()
        owners["OPTION-" + option.id] = ((owners["OPTION-" + option.id] ?: emptySet()) + userId).toMutableSet()
        // Setting a new map object, instead of editing the old one, lets revert tell by identity
        // whether a later vote has replaced it.
        poll.optionOwnerIds = owners
        // The row is redrawn right away, before the server answers.
        notifyItemChanged(sondageListFiltered.indexOf(sondage))
        // When the option id is not numeric, the local change stays and no request is sent.
        val optionId = option.id?.toIntOrNull() ?: return
        // The request body is {"optionId": n, "userIds": [userId]}.
        val body = JsonObject().apply {
            addProperty("optionId", optionId)
            add("userIds", JsonArray().apply { add(userId) })
        }
        fun revert() {
            // Only this vote's own map is rolled back. If a later tap has already installed a
            // newer map, a late failure of this request leaves it in place.
            if (poll.optionOwnerIds !== owners) return
            poll.optionOwnerIds = previous
            // The position is looked up again because the filter may have changed since the tap. A
            // poll that has been filtered out gives -1 and is not redrawn.
            val position = sondageListFiltered.indexOf(sondage)
            if (position >= 0) notifyItemChanged(position)
        }
        TeltetiaApplication.globalInstance.apiClient.sondageParentVote(poll.pollId, body)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    // A successful response keeps the local state as it is; the body is not read.
                    if (!response.isSuccessful) {
                        Timber.tag("SondageAdapter").e("vote failed: %s", response.code())
                        revert()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    Timber.tag("SondageAdapter").e(t)
                    revert()
                }
            })
    }

    /**
     * The detail screen reads the poll and its feed from default shared preferences under
     * "sondage" and "newsFeed", as the feed's poll holder writes them.
     */
    private fun openDetail(sondage: NewsObject) {
        val gson = Gson()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("sondage", gson.toJson(sondage))
            .putString("newsFeed", gson.toJson(newsFeed))
            .apply()
        activity.startActivity(Intent(activity, SondageDetailActivity::class.java))
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Matching is case-insensitive, on the default locale. A null or empty constraint
            // brings back every poll.
            val query = constraint?.toString()?.lowercase(Locale.getDefault()).orEmpty()
            return FilterResults().apply {
                // performFiltering runs on the Filter's worker thread, and it reads sondageList
                // there.
                values = if (query.isEmpty()) ArrayList(sondageList)
                else sondageList.filter { it.poll?.question?.lowercase(Locale.getDefault())?.contains(query) == true }
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // publishResults runs on the main thread; it replaces the shown list and redraws every
            // row.
            sondageListFiltered = ArrayList(results.values as List<NewsObject>)
            notifyDataSetChanged()
        }
    }
}
