/*
 * Shows one postal card chosen by the id passed in the launching intent. The view model fetches a
 * NewsFeed; this activity observes it, keeps the first news item, records its users and may mark
 * the card as seen before fillView fills the text, media, title and delete button.
 * currentPostalCard, postalContentid and users are set in onChanged before fillView reads them, so
 * that order must hold. Deletion goes through a confirmation dialog to the view model, and its
 * postalCardDeleted result shows a toast and, on success, closes the screen.
 */
package com.teltetia.ui.activity.postalcard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.databinding.ActivityViewPostalCardBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.newsfeed.ExoPlayerUtil
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.newsfeed.util.ParseSharingString
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.activity.topics.TopicsRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Acts as its own observer of the view model's card feed, so onChanged runs each time that
 * LiveData emits.
 */
class ViewPostalCardActivity : AppCompatActivity(), Observer<NewsFeed?> {

    lateinit var binding: ActivityViewPostalCardBinding
    lateinit var viewModel: PostalCardViewModel
    /**
     * Holds the intent id as text; a missing extra becomes "0".
     */
    private lateinit var postalCardid: String

    private var mediaController: MediaController? = null

    /**
     * Id of the card's reference, filled in onChanged and later passed to the delete call.
     */
    private var postalContentid: String = ""
    private var currentPostalCard: NewsObject = NewsObject()

    val topicsRepository = TopicsRepository()
    /**
     * Maps user id to user for every feed emission; repeated ids overwrite earlier entries and
     * entries are never removed.
     */
    val users = HashMap<Int, NewsUser>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewPostalCardBinding.inflate(layoutInflater)

        val view = binding.root

        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding()

        // The spinner stays visible until a feed with at least one news item arrives.
        binding.progressBar.visibility = View.VISIBLE

        postalCardid = intent.getIntExtra("postalcard_id",0).toString()

        viewModel = PostalCardViewModel(postalCardid)

        viewModel.getPostalCard()
        viewModel.postalCard_2.observe(this, this)

        // On success the activity sets RelativeFragment.refresh and finishes 500 ms later; on
        // failure it stays open after the toast.
        viewModel.postalCardDeleted.observe(this) {
            if (it) {
                Toast.makeText(this, "Carte postale suprimée", Toast.LENGTH_LONG).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    RelativeFragment.refresh = true
                    finish()
                }, 500)
            } else {
                Toast.makeText(this, "La suppression a échoué", Toast.LENGTH_LONG).show()
            }
        }

    }

    private fun binding() {
        mediaController = MediaController(this)
    }
    /**
     * Every menu item, including the home/up arrow, acts as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            else -> onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Null feeds and feeds with an empty news list are ignored, which leaves the progress bar
     * showing.
     */
    override fun onChanged(value: NewsFeed?) {
        if (value != null && !value.newsList.isNullOrEmpty()) {
            currentPostalCard = value.newsList!![0]
            binding.progressBar.visibility = View.GONE
            value.users!!.forEach {
                users[it.id] = it
            }
            // Taken from the first item's reference, so deleting targets the reference id, not the
            // news item itself.
            postalContentid = value.newsList!![0].reference!!.id.toString()
            value?.let {
                val item = it.newsList?.get(0)
                if(item != null) {
                    val reference = item.reference
                    // if received the first time viewed
                    if(reference != null && !reference.viewed){
                        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user

                        user.let {
                            // Only a pro account marks an unviewed card as seen, and it also sets
                            // MainActivity.forceupdated; other users leave the viewed flag
                            // unchanged.
                            if(user != null && user.isPro) {
                                MainActivity.forceupdated = true
                                viewModel.markSeen(value.newsList!![0].reference!!.id)
                            }
                        }

                    }
                }
            }


            fillView(currentPostalCard)
        }
    }

    /**
     * Runs after the users map and the current card are set, so the owner and sharing lookups
     * below can find them.
     */
    private fun fillView(postalCard: NewsObject) {

        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        // Only pros and the owner of the card may delete it
        if((user == null || !user.isPro)
            && (user == null || currentPostalCard.reference?.owner_id != user.id!!.toInt())) {
            // The button is hidden unless the user is pro or owns the card; for example, a non-pro
            // user with id 7 sees it on a card whose owner_id is 7 but not on one whose owner_id
            // is 9.
            binding.deleteButton.visibility = View.INVISIBLE
        } else {
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.deleting_messages)
                    .setMessage(R.string.confirm_delete_message)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, which -> dialog.cancel() }
                    .setPositiveButton(R.string.delete) { dialog, id ->
                        dialog.dismiss()
                        viewModel.deletePostalCard(postalContentid)
                    }
                    .show()
            }
        }

        binding.messageTextView.text = postalCard.reference!!.content

        // Media is shown only when there is exactly one attachment; zero or several attachments
        // show text only.
        if(!postalCard.attachments.isNullOrEmpty() && postalCard.attachments!!.size == 1){
            val attachment = postalCard.attachments!![0]

            // A media type of "ma" needs a request built from prefix_url plus filename to get the
            // real URL before anything can be shown.
            if(!attachment.media_type.isNullOrEmpty() && "ma" == attachment.media_type){

                topicsRepository.getMediaAttachmentWithCallback(attachment.prefix_url + attachment.filename, object : Callback<JsonObject> {
                    override fun onResponse( call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful && response.body() != null) {
                            // A missing or JSON-null mediaUrl returns early, so neither the video
                            // player nor the image view is made visible.
                            val mediaUrl = response.body()!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                            Timber.tag("DOCUMENT URL").d("Document url : $mediaUrl")
                            // Any attachment type other than "VIDEO" is loaded as an image with
                            // Glide.
                            val isVideo = "VIDEO" == attachment.attachment_type

                            if(isVideo){
                                val videoPlayer = binding.videoPlayer
                                ExoPlayerUtil.setup(videoPlayer,mediaUrl,this@ViewPostalCardActivity,false)
                                binding.videoPlayer.visibility = View.VISIBLE
                            }else{
                                binding.postalCardImageView.visibility = View.VISIBLE
                                Glide.with(applicationContext)
                                    .load(mediaUrl)
                                    .placeholder(R.drawable.image_load)
                                    .transition(DrawableTransitionOptions.withCrossFade(300))
                                    .into(binding.postalCardImageView)
                            }

                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                })
            }else{
                // Here the URL is built directly from prefix_url plus attached; a non-"ma"
                // attachment that is not a video displays nothing.
                if(attachment.attachment_type == "VIDEO") {
                    val mediaUrl =  attachment.prefix_url + attachment.attached
                    val videoPlayer = binding.videoPlayer
                    ExoPlayerUtil.setup(videoPlayer,mediaUrl,this,false)
                    binding.videoPlayer.visibility = View.VISIBLE
                }
            }
        }

        // With exactly one known user the title names the card's owner from that map; otherwise it
        // lists the recipients built from the card's sharings.
        if (users.size == 1) {
            supportActionBar?.title = String.format(TeltetiaApplication.globalInstance.getString(
                R.string.card_from), users[currentPostalCard.reference?.owner_id]?.firstname + ' ' + users[currentPostalCard.reference?.owner_id]?.lastname)
        } else {
            supportActionBar?.title = String.format(
                TeltetiaApplication.globalInstance.getString(
                    R.string.card_send_to
                ), ParseSharingString.parseSharing(postalCard.sharings, users, HashMap(), HashMap(), postalCard.reference?.owner_id))
        }
    }

}
