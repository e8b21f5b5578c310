/*
 * Shows a feed's postal cards in a RecyclerView, one row per NewsObject in items. Construction
 * indexes the feed's authors by id into users and adopts its news list; newsFeedObject() merges
 * the authors of later feeds, and clear() and addAll() change the list and redraw. Each bind loads
 * the preview through Glide, resolving "ma" attachments through TopicsRepository and caching their
 * URLs in mediaAttachmentUrl. It then fills in recipients, reaction and viewed markers, author
 * name and date, and makes the row open ViewPostalCardActivity with the card's reference id. Names
 * are read from users at bind time, so authors must be merged before their cards are bound.
 */
package com.teltetia.ui.activity.newsfeed.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.newsfeed.util.ParseSharingString
import com.teltetia.ui.activity.postalcard.ViewPostalCardActivity
import com.teltetia.ui.activity.topics.TopicsRepository
import com.teltetia.util.DateFormats

import java.text.ParseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PostalCardsAdapter(newsFeedObject: NewsFeed = NewsFeed(), context: Context, isguardian: Boolean = false) : RecyclerView.Adapter<PostalCardsAdapter.ViewHolder>() {

    var newsFeedObject: NewsFeed = newsFeedObject
    var context: Context = context
    var isguardian: Boolean = isguardian
    var topicsRepository: TopicsRepository = TopicsRepository()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cp_list_item_pro, parent, false)
        return ViewHolder(view)
    }

    /**
     * Media URLs resolved for "ma" attachments, keyed by attachment id; entries survive clear()
     * and last as long as the adapter, so a card rebound after scrolling loads straight from here
     * without a new request.
     */
    var mediaAttachmentUrl =  hashMapOf<Int, String>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val carde = items[position]
        if(carde.attachments!=null && carde.attachments!!.isNotEmpty()) {
            // A preview is loaded only for a single attachment; with several, the default postal
            // card image is shown.
            if (carde.attachments!!.size==1) {
                val attachment = carde.attachments!![0]
                // Only "ma" attachments need a lookup; untyped and all other types load prefix_url
                // plus attached directly, each at 500x500 with a placeholder and a 300 ms
                // cross-fade.
                if (attachment.media_type==null || attachment.media_type!!.isEmpty()) {
                    holder.preview.context?.let {
                        Glide.with(it).load(attachment.prefix_url+attachment.attached)
                            .apply(
                                RequestOptions().placeholder(R.drawable.image_load)
                                    .override(500, 500)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(holder.preview)
                    }
                } else if (attachment.media_type == "ma") {
                    // The media URL is fetched once and then cached per attachment id
                    if (mediaAttachmentUrl[attachment.id]!=null) {
                        holder.preview.context?.let {
                            Glide.with(it).load(mediaAttachmentUrl[attachment.id])
                                    .apply(
                                            RequestOptions().placeholder(R.drawable.image_load)
                                                    .override(500, 500)
                                    )
                                    .transition(DrawableTransitionOptions.withCrossFade(300))
                                    .into(holder.preview)
                        }
                    } else {
                        // The URL arrives asynchronously, so the image is set only if the holder
                        // still shows this card.
                        topicsRepository.getMediaAttachmentWithCallback(
                            attachment.prefix_url + attachment.filename,
                            object : Callback<JsonObject> {
                                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                    if (response.isSuccessful && response.body()!=null) {
                                        // The body must carry the URL under mediaUrl; it is cached
                                        // before the position check, so later binds of the same
                                        // attachment skip the request even if this holder has
                                        // moved to another card.
                                        val url : String = response.body()?.get("mediaUrl")?.asString!!
                                        mediaAttachmentUrl[attachment.id] = url
                                        Timber.tag("DOCUMENT URL").d("Document url : $url")
                                        // adapterPosition is -1 when the holder is no longer
                                        // bound; getOrNull then returns null, the === identity
                                        // check fails and nothing is loaded.
                                        if (items.getOrNull(holder.adapterPosition) === carde) holder.preview.context?.let {
                                            Glide.with(it).load(url)
                                                .apply(
                                                    RequestOptions().placeholder(R.drawable.image_load)
                                                        .override(500, 500)
                                                )
                                                .transition(DrawableTransitionOptions.withCrossFade(300))
                                                .into(holder.preview)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                }
                            })
                    }
                } else {
                    holder.preview.context?.let {
                        Glide.with(it).load(attachment.prefix_url+attachment.attached)
                            .apply(
                                RequestOptions().placeholder(R.drawable.image_load)
                                    .override(500, 500)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(holder.preview)
                    }
                }
            } else {
                // Clearing first cancels any Glide load started by an earlier bind of this
                // recycled holder, which could otherwise replace the default image when it
                // finishes.
                Glide.with(holder.preview.context).clear(holder.preview)
                holder.preview.setImageResource(R.drawable.carte_postale)
            }

            // The video badge follows the first attachment only, even when the card has several.
            if (carde.attachments!![0].attachment_type=="VIDEO") {
                holder.video.visibility = View.VISIBLE
            } else {
                holder.video.visibility = View.GONE
            }
        } else {
            holder.preview.setImageResource(R.drawable.carte_postale)
        }

        // The recipients text fills the card_send_to format with what parseSharing builds from the
        // card's sharings, the users map and the owner id; two new empty maps are passed on each
        // bind.
        val sendTo = String.format(TeltetiaApplication.globalInstance.getString(R.string.card_send_to),
                ParseSharingString.parseSharing(carde.sharings, users, hashMapOf(), hashMapOf(), carde.reference?.owner_id))

        holder.itemView.setOnClickListener {
            val intent =   Intent(context, ViewPostalCardActivity::class.java)
            // A card without a reference does nothing on click.
            val reference = carde.reference ?: return@setOnClickListener
            intent.putExtra("postalcard_id", reference.id)
            context.startActivity(intent)
        }

        // The three checks run in order and each one overwrites the previous icon, so the last
        // non-empty type wins; with TYPE1 and TYPE3 both non-empty, the laugh icon is shown.
        var countDeReaction = carde.reactions.reactionKeyTypeValueUserId
        if (countDeReaction.TYPE1.size+countDeReaction.TYPE2.size+countDeReaction.TYPE3.size >0){
            holder.reaction.visibility = View.VISIBLE
            if (countDeReaction.TYPE1.size>0){
                holder.reaction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_reaction_heart))
            }
            if (countDeReaction.TYPE2.size>0) {
                holder.reaction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_reaction_like))
            }
            if (countDeReaction.TYPE3.size>0) {
                holder.reaction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_reaction_laugh))
            }
        } else {
            holder.reaction.visibility = View.GONE
        }
        // For viewed cards, a guardian sees a double check in the reaction slot, but only when
        // there are no reactions to show; the right icon appears only on unviewed cards for
        // non-guardians.
        if (carde.reference != null) {
            if (carde.reference!!.viewed) {
                if (isguardian){
                    if (countDeReaction.TYPE1.size+countDeReaction.TYPE2.size+countDeReaction.TYPE3.size <1) {
                        holder.reaction.visibility = View.VISIBLE
                        holder.reaction.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.doublecheck))
                    }
                }
                holder.rightIcon.visibility = View.GONE
            } else {
                if (!isguardian){
                    holder.rightIcon.visibility = View.VISIBLE
                } else {
                    holder.rightIcon.visibility = View.GONE
                }
            }
        }

        holder.tvSendTo.text = sendTo

        if (carde.reference != null) {
            // Owner names come from the users map; an owner id missing from it renders as "null
            // null".
            holder.nameTextView.text = "${users[carde.reference!!.owner_id]?.firstname} ${users[carde.reference!!.owner_id]?.lastname}"
        }

        try {
            // A card without a reference shows no date.
            val createdAt = carde.reference?.created_at
            if (createdAt != null) {
                val date = DateFormats.parseNewsFeedDate(createdAt)
                // The parsed date is shown in 24-hour form for the locale of the view's resources;
                // a ParseException is printed and the text is left as it was.
                holder.timeTextView.text = DateFormats.format24H(date, true, Utils.locale(holder.timeTextView.resources))
            } else holder.timeTextView.text = null
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the cards shown; init may replace it with the feed's own news list, and in that case
     * clear and addAll change that list too.
     */
    var items: MutableList<NewsObject> = mutableListOf()

    /**
     * Authors by id, read by every bind; filled in by init and extended by newsFeedObject().
     */
    val users = hashMapOf<Int, NewsUser>()

    /**
     * Runs after the property initializers declared above it, which is why items, users and the
     * URL cache come before this block. The feed's users list must be non-null here, since !!
     * throws otherwise.
     */
    init {
        val users = this@PostalCardsAdapter.newsFeedObject.users!!

        for (user in users) {
            this.users[user.id] = user
        }

        val newsList = this@PostalCardsAdapter.newsFeedObject.newsList
        if (newsList != null && newsList.isNotEmpty()){
            items = newsList
        }
    }

    /**
     * Empties the list and redraws every row; the users map and the URL cache are kept.
     */
    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is ignored and triggers no redraw.
     */
    fun addAll(newsList: ArrayList<NewsObject>?) {
        if (!newsList.isNullOrEmpty()) {
            items.addAll(newsList)
            notifyDataSetChanged()
        }
    }

    /**
     * Swaps in a new feed and merges its users into the map, overwriting entries with the same id
     * and keeping earlier ones. Items are not touched, and the new page's authors must be merged
     * before its rows are bound, or their names show as null.
     */
    fun newsFeedObject(it: NewsFeed) {
        newsFeedObject = it
        val newUsers = it.users!!
        for (user in newUsers) {
            users[user.id] = user
        }
    }

    /**
     * Looks up the row's views once, so later binds of a recycled row reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var reaction: ImageView = itemView.findViewById(R.id.reaction)
        var preview: ImageView = itemView.findViewById(R.id.preview)
        var video: ImageView = itemView.findViewById(R.id.video)
        var timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        var tvSendTo: TextView = itemView.findViewById(R.id.tvSendTo)
        var nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        var item: RelativeLayout = itemView.findViewById(R.id.item)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var rightIcon: ImageView = itemView.findViewById(R.id.rightIcon)
    }
}
