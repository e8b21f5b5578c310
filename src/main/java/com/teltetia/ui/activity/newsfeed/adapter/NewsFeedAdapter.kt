/*
 * Backs the news feed RecyclerView, showing locally queued posts that are still being published
 * ahead of the server news items. The constructor indexes the feed's users, schools and sections
 * by id, subscribes to view-model LiveData events, and builds the shared reaction popup config.
 * getItemViewType picks a holder kind from each item's reference type and attachments, and
 * onCreateViewHolder inflates the matching layout. Binding fills each holder and starts loading
 * the next page as the user scrolls toward the end. Paging state lives in the companion object, so
 * every adapter instance shares it.
 */
package com.teltetia.ui.activity.newsfeed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.github.pgreze.reactions.PopupGravity
import com.github.pgreze.reactions.ReactionsConfig
import com.github.pgreze.reactions.ReactionsConfigBuilder
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.PushNotificationsService
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.holder.AlbumHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.DocumentViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.PostViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.ProgressHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.SondageParentHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.SondageProHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.TransmissionHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.VideoHolder
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import com.teltetia.ui.activity.newsfeed.model.ReferenceType

import timber.log.Timber

/**
 * Adapter positions are laid out as all offlinePosts first, then newsFeedObject.newsList. For
 * example, with 2 offline posts and 10 news items, position 5 shows newsList[3].
 */
class NewsFeedAdapter(
    var context: Context,
    var activity: FragmentActivity,
    var newsFeedViewModel: NewsFeedViewModel,
    private var loader: ProgressBar,
    var newsFeedObject: NewsFeed = NewsFeed()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lookup maps keyed by id, passed to every holder's share section. They are filled from the
     * initial feed and merged again in addAll.
     */
    val users: HashMap<Int, NewsUser> = HashMap()
    val sections: HashMap<Int, NewsSection> = HashMap()
    val schools: HashMap<Int, NewsSchool> = HashMap()
    /**
     * Posts waiting to be published, each shown with a progress holder at the top of the list;
     * their count offsets every news index.
     */
    var offlinePosts = ArrayList<PostDtoToPublish>()

    companion object {
        private const val TYPE_POST = 0

        private const val TYPE_DOCUMENT = 1

        private const val TYPE_VIDEO = 2

        private const val TYPE_ALBUMS = 3

        private const val TYPE_PROGRESS = 5

        private const val TYPE_POLL_PARENT = 6

        private const val TYPE_POLL_PROFESSIONAL = 7

        private const val TYPE_TRANSMISSION = 8

        // Set to true right before a page request from onBindViewHolder; while it stays true, no
        // further page is requested.
        var isloadingmore = false

        var noMore = false

        // Page counter shared by all adapter instances. It is incremented before each request and
        // reset to 0 by clear().
        var currentPage = 0

        // Rebuilt each time an adapter is constructed, so the most recently created adapter's
        // reaction set applies.
        lateinit var config: ReactionsConfig

    }

    init {
        // The feed's users, schools and sections lists must be non-null here, or the !! throws
        // during construction.
        for (user in newsFeedObject.users!!) {
            users[user.id] = user
        }
        for (school in newsFeedObject.schools!!) {
            schools[school.id] = school
        }
        for (section in newsFeedObject.sections!!) {
            sections[section.id] = section
        }

        initObservers()
        // Reaction icons come from the account's allowed reaction codes. For example, [2, 4] maps
        // to like and sad, because any code other than 1 to 3 falls to sad. With no codes at all,
        // heart, like and laugh are used.
        val allowedReactions = TeltetiaApplication.globalInstance.userManager.currentAccount.modules
            ?.featuresList?.communication?.params?.allowedReactions
        val reactionResList: List<Int> = allowedReactions?.map { number ->
            when (number) {
                1 -> R.drawable.ic_reaction_heart
                2 -> R.drawable.ic_reaction_like
                3 -> R.drawable.ic_reaction_laugh
                else -> R.drawable.ic_reaction_sad
            }
        } ?: listOf(R.drawable.ic_reaction_heart, R.drawable.ic_reaction_like, R.drawable.ic_reaction_laugh)

        config = ReactionsConfigBuilder(context)
            .withReactions(reactionResList.toIntArray())
            .withPopupGravity(PopupGravity.PARENT_LEFT)
            .withVerticalMargin(10)
            .withPopupMargin(10)
            .withPopupColor(ContextCompat.getColor(context, R.color.ExpandableDevider))
            .build()
    }

    /**
     * Each observer uses the constructor's context as its LifecycleOwner, so that context must be
     * an Activity or another LifecycleOwner, or the cast throws.
     */
    private fun initObservers() {
        newsFeedViewModel.sendLike.observe(context as LifecycleOwner, { position ->
            Timber.tag("NotifiedItem changed at").d("sendLike $position Item changed")
            // The emitted position is refreshed only if it falls inside the combined
            // offline-plus-news range; out-of-range values are ignored.
            if (position!! >= 0 && position < (offlinePosts.size + newsFeedObject.newsList!!.size)) {
                notifyItemChanged(position)
            }
        })
        newsFeedViewModel.removeLike.observe(context as LifecycleOwner, { position ->
            Timber.tag("NotifiedItem changed at").d("removeLike $position Item changed")
            if (position!! >= 0 && position < (offlinePosts.size + newsFeedObject.newsList!!.size)) {
                notifyItemChanged(position)
            }
        })
        // After a vote at a valid position, a local notification thanks the user; nothing in the
        // list is refreshed.
        newsFeedViewModel.updateVote.observe(context as LifecycleOwner, { position ->
            if (position!! >= 0 && position < (offlinePosts.size + newsFeedObject.newsList!!.size)) {
                // Character.toChars yields a surrogate pair for a code point above the BMP, which
                // String joins into a single character.
                val smile = String(Character.toChars(0x1F603))
                val party = String(Character.toChars(0x1F389))
                PushNotificationsService().offlineNotification(context,
                    context.resources.getString(R.string.poll),
                    party + " " + context.resources.getString(R.string.poll_thanks) + " " + smile
                )
            }
        })


        newsFeedViewModel.postDeleted.observe(context as LifecycleOwner, { position ->
            Timber.tag("NotifiedItem removed at").d("postDeleted $position Item removed")
            // Only positions in the news range are deleted. The adapter position is shifted back
            // by the offline count. For example, 3 offline posts and position 7 remove
            // newsList[4]. Positions of offline posts are ignored.
            if (position!! >= offlinePosts.size && position < (offlinePosts.size + newsFeedObject.newsList!!.size)) {
                newsFeedObject.newsList!!.removeAt(position - offlinePosts.size)
                notifyItemRemoved(position)
            }
        })

    }

    /**
     * Maps a position to a holder kind. Offline slots get TYPE_PROGRESS. A news item, or any slot
     * with no matching news item, defaults to TYPE_POST unless its reference type selects another
     * kind.
     */
    override fun getItemViewType(position: Int): Int {
        var actualPosition = position
        if (actualPosition < 0) {
            return TYPE_POST
        }

        if (actualPosition < offlinePosts.size) {
            return TYPE_PROGRESS
        }

        actualPosition -= offlinePosts.size

        if (newsFeedObject.newsList == null || newsFeedObject.newsList!!.isEmpty() || actualPosition >= newsFeedObject.newsList!!.size) {
            return TYPE_POST
        }
        val newsObject: NewsObject = newsFeedObject.newsList!![actualPosition]
        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user


        newsObject.referenceType?.let {
            if (newsObject.referenceType == ReferenceType.POST) {
                return TYPE_POST
            } else if (newsObject.referenceType == ReferenceType.FOLDER && newsObject.attachments != null && !newsObject.attachments!!.isEmpty()) {
                if ("VIDEO" == newsObject.attachments!![0].attachment_type) {
                    return TYPE_VIDEO
                }
                return TYPE_DOCUMENT
            } else if (newsObject.referenceType == ReferenceType.GALLERY) {
                // Guardians and children get the parent poll layout. Other users get the
                // professional layout only if isPro() is true, and otherwise fall back to
                // TYPE_POST.
                return TYPE_ALBUMS
            } else if (newsObject.referenceType == ReferenceType.POLL && (user?.profile == Role.GUARDIAN || user?.profile == Role.CHILD)) {
                //not pro
                return TYPE_POLL_PARENT
            } else if (newsObject.referenceType == ReferenceType.POLL && user != null && user.isPro()) {
                return TYPE_POLL_PROFESSIONAL
            } else if (newsObject.referenceType == ReferenceType.DAILY_TRANSMISSION) {
                return TYPE_TRANSMISSION
            }

        }
        return TYPE_POST
    }


    /**
     * Each holder kind has its own layout. Unknown types get the post layout. The progress and
     * poll holders also receive this adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var view: View


        when (viewType) {
            TYPE_POST -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_post_holder, parent, false)
                return PostViewHolder(
                    view,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }

            TYPE_DOCUMENT -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_document_holder, parent, false)
                return DocumentViewHolder(
                    view,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }
            TYPE_VIDEO -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_video_holder, parent, false)
                return VideoHolder(
                    view,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }
            TYPE_ALBUMS -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_albums_holder, parent, false)
                return AlbumHolder(
                    view,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }
            TYPE_PROGRESS -> {
                // These branches inflate from the adapter's context rather than parent.context, so
                // they use the context the adapter was given.
                view = LayoutInflater.from(context)
                    .inflate(R.layout.news_processing_holder, parent, false)
                return ProgressHolder(view, newsFeedViewModel, this)
            }
            TYPE_POLL_PARENT -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.news_sondage_holder, parent, false)
                return SondageParentHolder(view, this, newsFeedViewModel, activity)
            }
            TYPE_POLL_PROFESSIONAL -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.news_sondage_holder_pro, parent, false)
                return SondageProHolder(
                    view,
                    this,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }
            TYPE_TRANSMISSION -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.news_transmission_holder, parent, false)
                return TransmissionHolder(
                    view,
                    newsFeedViewModel,
                    activity
                )
            }

            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_post_holder, parent, false)
                return PostViewHolder(
                    view,
                    newsFeedViewModel,
                    newsFeedObject,
                    activity
                )
            }
        }
    }


    /**
     * Offline slots bind from offlinePosts by raw position. Every other slot binds from newsList
     * after subtracting the offline count, and may also start loading the next page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsObject: NewsObject?
        if (getItemViewType(position) == TYPE_PROGRESS) {
            newsObject = null
            val progressHolder = holder as ProgressHolder
            val postToPublish = offlinePosts[position]
            progressHolder.setProgressDetails(postToPublish)

        } else {


            val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            newsObject = newsFeedObject.newsList?.get(position - offlinePosts.size)
            // The page trigger compares the raw adapter position with five less than the news
            // count. For example, with 20 news items it fires when position 15 is bound, and then
            // only if no load is running, the end hasn't been reached, and the app reports being
            // connected.
            if (position == newsFeedObject.newsList?.size!! - 5) {
                if (!isloadingmore && !noMore && TeltetiaApplication.globalInstance.isCONNECTED) {
                    // The loader is made visible here; this file never hides it again.
                    loader.visibility = View.VISIBLE
                    // The counter is bumped before the call, so the first scroll-triggered load
                    // after clear() requests page 1. The fragment's current filter values are
                    // passed along.
                    ++currentPage
                    val pageToLoad = currentPage
                    isloadingmore = true
                    newsFeedViewModel.getNews(
                        pageToLoad,
                        NewsFeedFragment.isSponsor,
                        NewsFeedFragment.selectedNewsTypes,
                        NewsFeedFragment.publishedStatus,
                        NewsFeedFragment.filterStartDate,
                        NewsFeedFragment.filterEndDate
                    )

                }
            }

            // Share details are bound only when a current user exists; the holder is cast to
            // DefaultHolder for that.
            user?.let {
                (holder as DefaultHolder).handleShareParts(
                    newsObject,
                    user,
                    users,
                    schools,
                    sections
                )
            }


            // getItemViewType is computed again for each check. At most one branch matches, and
            // its cast relies on onCreateViewHolder having built that holder class for the same
            // type.
            if (getItemViewType(position) == TYPE_POST) {
                (holder as PostViewHolder).setPostDetails(newsObject)
            }

            if (getItemViewType(position) == TYPE_DOCUMENT) {
                (holder as DocumentViewHolder).documentDetail(newsObject)
            }

            if (getItemViewType(position) == TYPE_VIDEO) {
                (holder as VideoHolder).setVideoDetails(newsObject)
            }

            if (getItemViewType(position) == TYPE_ALBUMS) {
                (holder as AlbumHolder).albumDetails(newsObject)
            }

            if (getItemViewType(position) == TYPE_POLL_PROFESSIONAL) {
                (holder as SondageProHolder).sondageDetail(newsObject)
            }

            if (getItemViewType(position) == TYPE_POLL_PARENT) {
                (holder as SondageParentHolder).sondageParentDetails(newsObject)
            }
            if (getItemViewType(position) == TYPE_TRANSMISSION) {
                try {
                    // The child name comes from the user's children at currentChildPos. Any
                    // Throwable from that lookup, the cast or initPost is caught and ignored, so
                    // the holder keeps whatever it showed before.
                    user?.let { withUser ->
                        val child = withUser.children[withUser.currentChildPos] as Child
                        (holder as TransmissionHolder).initPost(
                            newsObject,
                            child.firstname!!
                        )
                    }
                } catch (e: Throwable) {
                }
            }
        }

    }

    /**
     * A null newsList makes the !! throw, so the feed must always carry a list.
     */
    override fun getItemCount(): Int {
        return offlinePosts.size + newsFeedObject.newsList?.size!!

    }

    /**
     * A null newsList is not treated as empty, so only an existing but empty list with no offline
     * posts counts.
     */
    fun isEmpty(): Boolean {
        return (newsFeedObject.newsList != null && newsFeedObject.newsList!!.isEmpty()) && offlinePosts.isEmpty()
    }

    /**
     * Resets paging and the lookup maps and empties the news list in place. Offline posts and the
     * isloadingmore and noMore flags are kept.
     */
    fun clear() {
        currentPage = 0
        users.clear()
        schools.clear()
        sections.clear()
        newsFeedObject.newsList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Merges the lookup maps, where a later entry with the same id replaces the earlier one, then
     * appends the new items after the existing ones. A null feed changes nothing but still
     * triggers a full refresh.
     */
    fun addAll(list: NewsFeed?) {
        list?.let { withNewFeed ->
            withNewFeed.users?.let { user_array ->
                for (newsUser: NewsUser in user_array) {
                    users[newsUser.id] = newsUser
                }
            }
            withNewFeed.schools?.let { school_array ->
                for (newsSchool: NewsSchool in school_array) {
                    schools[newsSchool.id] = newsSchool
                }
            }
            withNewFeed.sections?.let { section_array ->
                for (newsSection: NewsSection in section_array) {
                    sections[newsSection.id] = newsSection
                }
            }
            // If a non-null feed has a null newsList, the !! throws; if this adapter's own list is
            // null, the new items are dropped.
            newsFeedObject.newsList?.addAll(withNewFeed.newsList!!)

        }
        notifyDataSetChanged()
    }


}
