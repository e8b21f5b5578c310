package com.teltetia.ui.activity.newsfeed.adapter.holder

import com.teltetia.ui.activity.album.PhotosGridActivity
import com.teltetia.ui.activity.post.NewPostActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.github.pgreze.reactions.ReactionsConfig
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.data.model.NewsImage
import com.teltetia.data.model.User
import com.teltetia.data.model.news.Attachment
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.newsfeed.util.ParseSharingString
import com.teltetia.ui.activity.newsfeed.util.ViewerPopup
import com.teltetia.ui.view.ImageViewerGesture
import com.teltetia.util.DateFormats
import java.text.ParseException
import java.util.Date

/**
 * Base of the feed holders: fills the parts every news row shares (author header, text, audience,
 * views, reactions, edit/delete menu) and opens attachments. Views a row's layout lacks are skipped.
 */
open class DefaultHolder(
    itemView: View,
    val newsFeedViewModel: NewsFeedViewModel,
    val config: ReactionsConfig,
    val activity: FragmentActivity
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // Resolved media URLs by attachment id, shared by the feed, albums, posts and transmissions
        val mediaattachmentUrl: MutableMap<Int, String> = HashMap()

        // Reaction types in the order of ReactionKeyTypeUserId's sets, with their drawables
        private val reactionTypes = listOf(1, 2, 3, 5)
        /**
         * Index i of reactionTypes, reactionDrawables, reactionIcons and sparkButtons is the same
         * reaction, so the four lists must keep one order and length.
         */
        private val reactionDrawables = listOf(
            R.drawable.ic_reaction_heart, R.drawable.ic_reaction_like, R.drawable.ic_reaction_laugh, R.drawable.ic_reaction_sad
        )
    }

    /**
     * Each view is looked up once and may be null, because the holder serves several row layouts.
     */
    private val avatarImageView: ImageView? = itemView.findViewById(R.id.avatarImageView)
    private val nameTextView: TextView? = itemView.findViewById(R.id.nameTextView)
    private val timeTextView: TextView? = itemView.findViewById(R.id.timeTextView)
    private val menuButton: View? = itemView.findViewById(R.id.menuButton)
    private val reactButton: View? = itemView.findViewById(R.id.reactButton)
    private val scheduleTextView: TextView? = itemView.findViewById(R.id.scheduleTextView)
    private val shareToTextView: TextView? = itemView.findViewById(R.id.tv_share_to)
    private val viewCountTextView: TextView? = itemView.findViewById(R.id.tv_view_count)
    private val viewLayout: View? = itemView.findViewById(R.id.viewlayout)
    private val likeCountTextView: TextView? = itemView.findViewById(R.id.likecount)
    private val reactLayout: View? = itemView.findViewById(R.id.reactlayout)
    private val reactionButtons: View? = itemView.findViewById(R.id.buttons)
    private val reactionIcons: List<View?> = listOf(R.id.heartIcon, R.id.likeIcon, R.id.laughIcon, R.id.sadIcon).map { itemView.findViewById(it) }
    private val sparkButtons: List<View?> =
        listOf(R.id.heartSparkButton, R.id.likeSparkButton, R.id.laughSparkButton, R.id.sadSparkButton).map { itemView.findViewById(it) }

    /**
     * These two are lazy and non-null, so check that the layout has the view before touching them.
     */
    val downloadic: ImageView by lazy { itemView.findViewById(R.id.downloadic) }
    private val contentView: TextView by lazy { itemView.findViewById(R.id.contentTextView) }

    fun getContentTextView(): TextView = contentView

    fun handleShareParts(
        newsObject: NewsObject?,
        user: User,
        users: HashMap<Int, NewsUser>,
        schools: HashMap<Int, NewsSchool>,
        sections: HashMap<Int, NewsSection>
    ) {
        if (newsObject == null) return
        val ownerId = newsObject.reference?.owner_id
        // The header is only filled when the owner is found in users.
        users[ownerId]?.let { owner ->
            nameTextView?.text = "${owner.firstname} ${owner.lastname}"
            avatarImageView?.loadAvatar(owner.mediaAttachmentAvatarId, owner.id, "${owner.firstname}", "${owner.lastname}")
        }
        try {
            // publishedAt wins over createdAt. A missing or unparsable date hides the schedule
            // label and leaves the time text unchanged.
            val published = DateFormats.parseNewsFeedDate(newsObject.publishedAt ?: newsObject.createdAt)
            timeTextView?.text = DateFormats.format24H(published, true, Utils.locale(itemView.resources))
            // A publication date still to come marks a scheduled post
            scheduleTextView?.visibility = if (published.after(Date())) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            scheduleTextView?.visibility = View.GONE
        }
        val content = newsObject.reference?.content
        // The lazy contentView would fail on a layout without this view, so the view is checked
        // first.
        if (itemView.findViewById<View>(R.id.contentTextView) != null) {
            contentView.text = content
            contentView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (itemView.findViewById<View>(R.id.downloadic) != null) downloadic.visibility = View.GONE

        // Without sharings the audience is an empty string, which hides the label.
        val audience = if (newsObject.sharings != null) ParseSharingString.parseSharing(newsObject.sharings, users, schools, sections, ownerId) else ""
        shareToTextView?.text = audience
        shareToTextView?.visibility = if (audience.isEmpty()) View.GONE else View.VISIBLE

        // Who has seen the post is shown to the staff only
        val views = newsObject.views
        // The count and click are bound whenever views exist, but the layout is visible only for
        // pro users.
        viewLayout?.visibility = if (user.isPro && views != null) View.VISIBLE else View.GONE
        if (views != null) {
            viewCountTextView?.text = views.userIds.size.toString()
            viewLayout?.setOnClickListener { ViewerPopup.showViewerList(activity, views, users) }
        }

        bindReactions(newsObject, user, users)
        bindMenu(newsObject, user)
    }

    /**
     * Order is TYPE1, TYPE2, TYPE3, TYPE5, matching reactionTypes 1, 2, 3, 5.
     */
    private fun reactionSets(newsObject: NewsObject): List<Set<Int>> =
        newsObject.reactions.reactionKeyTypeValueUserId.run { listOf(TYPE1, TYPE2, TYPE3, TYPE5) }

    private fun bindReactions(newsObject: NewsObject, user: User, users: HashMap<Int, NewsUser>) {
        // Without a numeric user id, no reaction control is bound.
        val userId = user.id?.toIntOrNull() ?: return
        val sets = reactionSets(newsObject)
        // The total is the size of all sets together: 2 hearts and 1 like show 3.
        likeCountTextView?.text = sets.sumOf { it.size }.toString()
        // An icon shows only when at least one user gave that reaction.
        sets.forEachIndexed { i, set -> reactionIcons[i]?.visibility = if (set.isEmpty()) View.GONE else View.VISIBLE }
        reactLayout?.setOnClickListener {
            ViewerPopup.showViewerList(activity, reactions = true,
                usersreactions = ViewerPopup.createReactions(newsObject.reactions.reactionKeyTypeValueUserId, users))
        }
        // Only the reactions the account allows are offered
        sparkButtons.forEachIndexed { i, button ->
            button?.visibility = if (config.reactions.contains(reactionDrawables[i])) View.VISIBLE else View.GONE
            // Choosing a reaction also closes the picker.
            button?.setOnClickListener {
                react(newsObject, userId, reactionTypes[i])
                reactionButtons?.visibility = View.GONE
            }
        }
        // The picker starts closed on every bind, and the react button toggles it.
        reactionButtons?.visibility = View.GONE
        reactButton?.setOnClickListener {
            reactionButtons?.visibility = if (reactionButtons?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Choosing the reaction already given removes it; another one replaces it. The sets are updated
     * here, and the adapter redraws the row when the view model reports success.
     */
    private fun react(newsObject: NewsObject, userId: Int, type: Int) {
        val position = bindingAdapterPosition
        // A row being removed or not yet laid out has no position, and nothing is changed then.
        if (position == RecyclerView.NO_POSITION) return
        val reactions = newsObject.reactions.reactionKeyTypeValueUserId
        // Read before the sets are cleared below, so the earlier choice is still known;
        // firstOrNull takes the first set holding the user.
        val previous = reactionTypes.zip(reactionSets(newsObject)).firstOrNull { it.second.contains(userId) }?.first
        // The user leaves every set, so at most one reaction remains after this call.
        reactions.TYPE1 = reactions.TYPE1 - userId
        reactions.TYPE2 = reactions.TYPE2 - userId
        reactions.TYPE3 = reactions.TYPE3 - userId
        reactions.TYPE5 = reactions.TYPE5 - userId
        // Choosing the same reaction again leaves it removed, and the server is asked to drop it.
        if (previous == type) {
            newsFeedViewModel.removeLike(newsObject.id, position)
            return
        }
        // Any type other than 1, 2 or 3 goes to TYPE5; reactionTypes only passes 1, 2, 3 or 5.
        when (type) {
            1 -> reactions.TYPE1 = reactions.TYPE1 + userId
            2 -> reactions.TYPE2 = reactions.TYPE2 + userId
            3 -> reactions.TYPE3 = reactions.TYPE3 + userId
            else -> reactions.TYPE5 = reactions.TYPE5 + userId
        }
        newsFeedViewModel.makeLike(newsObject.id, type, position)
    }

    /** The author, and the moderators, can edit or delete a publication. */
    private fun bindMenu(newsObject: NewsObject, user: User) {
        // owner_id is compared as text with user.id. A publication without a reference can be
        // edited only by moderators.
        val canEdit = newsObject.reference?.owner_id?.toString() == user.id || user.isModerator
        menuButton?.visibility = if (canEdit) View.VISIBLE else View.GONE
        menuButton?.setOnClickListener { anchor ->
            val content = LayoutInflater.from(activity).inflate(R.layout.ppw_edit_newsfeed, null)
            val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // The shared popup layout also holds hide, report and block entries, which are hidden
            // because only edit and delete apply here.
            listOf(R.id.hidePostTextView, R.id.reportPostTextView, R.id.reportUserTextView, R.id.blockUserTextView,
                R.id.dividerHidePost, R.id.dividerReportPost, R.id.dividerReportUser)
                .forEach { content.findViewById<View>(it)?.visibility = View.GONE }
            content.findViewById<TextView>(R.id.modifyTextView)?.apply {
                setText(R.string.update_third)
                setOnClickListener {
                    popup.dismiss()
                    // NewPostActivity reads the publication to edit from the default preferences
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("newsObject", Gson().toJson(newsObject)).apply()
                    activity.startActivity(Intent(activity, NewPostActivity::class.java))
                }
            }
            content.findViewById<TextView>(R.id.deleteTextView)?.apply {
                setText(R.string.delete)
                setOnClickListener {
                    popup.dismiss()
                    // Position is taken when delete is tapped, before the dialog opens.
                    val position = bindingAdapterPosition
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.sure_to_delete_news)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            newsFeedViewModel.deletePost(newsObject.reference?.id ?: newsObject.id, position, newsObject.referenceType)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }
            popup.showAsDropDown(anchor)
        }
    }

    /**
     * Opens the images of a publication at [position]. An album opens the photo grid (it reads the
     * images from the default preferences under "photogrid"); other images open in the viewer.
     */
    fun clickOnImage(attachments: List<Attachment>?, position: Int, view: View, isAlbum: Boolean, title: String? = null) {
        // Nothing opens for null or empty attachments.
        if (attachments.isNullOrEmpty()) return
        val urls = ArrayList<String>()
        val images = ArrayList<NewsImage>()
        for (attachment in attachments) {
            val cached = mediaattachmentUrl[attachment.id]
            // A cached URL wins, then prefix_url plus attached; otherwise a 1280x720 path is built
            // from filename.
            val url = when {
                cached != null -> cached
                !attachment.attached.isNullOrEmpty() -> attachment.prefix_url + attachment.attached
                else -> attachment.prefix_url + "1280x720-no_crop-q80/" + attachment.filename
            }
            urls.add(url)
            // The flag is true only for URLs built from filename, so neither cached nor attached.
            images.add(NewsImage(attachment.id, url, cached == null && attachment.attached.isNullOrEmpty()))
        }
        if (isAlbum) {
            // Each album opened overwrites the earlier "photogrid" value.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("photogrid", Gson().toJson(images)).apply()
            val intent = Intent(activity, PhotosGridActivity::class.java)
            intent.putExtra("Header", true)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        } else {
            // position indexes urls, which keep the order of attachments.
            ImageViewerGesture.showImage(urls, position, view, activity, null)
        }
    }
}
