package com.teltetia.zzfeedtmp

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.github.pgreze.reactions.ReactionsConfigBuilder
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.data.model.news.Reference
import com.teltetia.data.model.news.Sharings
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.adapter.holder.PostViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.VideoHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.DocumentViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.AlbumHolder
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.postalcard.CreatePostalCardActivity
import com.teltetia.ui.adapter.DemandsAdapter
import com.teltetia.data.model.schedule.Demande
import com.teltetia.data.model.schedule.MUID
import com.teltetia.data.model.schedule.Author
import android.widget.RelativeLayout
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedTmpTest {
    @get:Rule val process = FreshProcess()

    @Test
    fun createPostalCardStarts() {
        val a = Robolectric.buildActivity(CreatePostalCardActivity::class.java).setup().get()
        val et = a.findViewById<TextView>(R.id.edittext)
        et.setText("hello")
        assertEquals("5", a.findViewById<TextView>(R.id.size).text.toString())
    }

    @Test
    fun holdersBind() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        act.setTheme(R.style.AppTheme)
        NewsFeedAdapter.config = ReactionsConfigBuilder(act).withReactions(intArrayOf(R.drawable.ic_reaction_heart)).build()
        val vm = NewsFeedViewModel(1)
        val parent = FrameLayout(act)
        val owner = NewsUser().apply { id = 7; firstname = "Ann"; lastname = "Lee" }
        val users = hashMapOf(7 to owner)
        val news = NewsObject(id = 3, reference = Reference(id = 9, owner_id = 7, content = "Hi all"), sharings = Sharings(userIds = arrayListOf(7)), publishedAt = "2024-03-10T10:00:00.000Z")
        val user = User().apply { id = "7"; profile = Role.TEACHER }
        val inf = LayoutInflater.from(act)
        val post = PostViewHolder(inf.inflate(R.layout.news_post_holder, parent, false), vm, NewsFeed(), act)
        post.handleShareParts(news, user, users, HashMap(), HashMap())
        post.setPostDetails(news)
        println("name=" + post.itemView.findViewById<TextView>(R.id.nameTextView).text + " time=" + post.itemView.findViewById<TextView>(R.id.timeTextView).text + " share=" + post.itemView.findViewById<TextView>(R.id.tv_share_to).text + " content=" + post.getContentTextView().text)
        post.itemView.findViewById<View>(R.id.menuButton).performClick()
        val video = VideoHolder(inf.inflate(R.layout.news_video_holder, parent, false), vm, NewsFeed(), act)
        video.handleShareParts(news, user, users, HashMap(), HashMap())
        video.setVideoDetails(news)
        val doc = DocumentViewHolder(inf.inflate(R.layout.news_document_holder, parent, false), vm, NewsFeed(), act)
        doc.handleShareParts(news, user, users, HashMap(), HashMap())
        val album = AlbumHolder(inf.inflate(R.layout.news_albums_holder, parent, false), vm, NewsFeed(), act)
        album.handleShareParts(news, user, users, HashMap(), HashMap())
        val demands = DemandsAdapter(null, act, RelativeLayout(act))
        demands.addAll(listOf(Demande(1, MUID.VISIT, Author("Bob"), "accepted", 3, null, null, "2024-03-10T10:00:00.000Z", null, "c", "d")))
        val h = demands.onCreateViewHolder(parent, 0); demands.onBindViewHolder(h, 0)
        println("demand=" + h.binding.title.text + " / " + h.binding.status.text + " / " + h.binding.date.text + " / " + h.binding.number.text)
    }
}
