/*
 * Shows a bottom sheet listing either who viewed an item or who reacted to it. It also builds the
 * row data for both lists from id collections and a user lookup map. Callers turn per-type
 * reaction id lists into UserReaction entries with createReactions, then pass them to
 * showViewerList with reactions set to true. Otherwise the views' user ids are converted to Viewer
 * rows. In both paths, ids not found in the user map are skipped.
 */
package com.teltetia.ui.activity.newsfeed.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.R
import com.teltetia.data.model.Viewer
import com.teltetia.data.model.like.Reaction
import com.teltetia.data.model.like.UserReaction
import com.teltetia.data.model.news.Views
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.newsfeed.model.ReactionKeyTypeUserId
import com.teltetia.ui.adapter.ReactionAdapter
import com.teltetia.ui.adapter.ViewerAdapter

class ViewerPopup {

    companion object {
        /**
         * Keeps the order of views.userIds and drops ids absent from users. The user id is passed
         * as a string, and the second Viewer argument is always 0.
         */
        private fun createViewer(views: Views,users: HashMap<Int, NewsUser>): ArrayList<Viewer> {

            val viewers = ArrayList<Viewer>()
            views.userIds.forEach {
                val user = users[it]
                if(user != null) viewers.add(Viewer(user.id.toString(),0,user.firstname,user.lastname,user.avatar,user.mediaAttachmentAvatarId))
            }
            return viewers
        }

        /**
         * Returns a bare UserReaction when newsUser is null; createReactions checks the map first,
         * so it never reaches that branch.
         */
        private fun createUserReactionFromNewsUser(newsUser: NewsUser?, type: Int): UserReaction {
            if(newsUser != null) {
                val reaction = UserReaction()
                reaction.user = newsUser
                reaction.reaction = Reaction()
                reaction.reaction.reactionType = type
                return reaction
            }
            return UserReaction()
        }
        /**
         * Output is grouped by type in the order 1, 2, 3, then TYPE5, and each group keeps its id
         * order. A user present in two lists appears twice. Example: TYPE1 [7] and TYPE5 [7, 9]
         * with only user 7 known gives two entries for 7, with types 1 and 4.
         */
        fun createReactions(reactions: ReactionKeyTypeUserId, users: HashMap<Int, NewsUser>): ArrayList<UserReaction> {

            val result = ArrayList<UserReaction>()
            if(!reactions.TYPE1.isEmpty()) reactions.TYPE1.forEach { if(users[it] != null) result.add(createUserReactionFromNewsUser(users[it],1)) }
            if(!reactions.TYPE2.isEmpty()) reactions.TYPE2.forEach { if(users[it] != null) result.add(createUserReactionFromNewsUser(users[it],2)) }
            if(!reactions.TYPE3.isEmpty()) reactions.TYPE3.forEach { if(users[it] != null) result.add(createUserReactionFromNewsUser(users[it],3)) }
            // TYPE5 reactions are shown with reaction type 4
            if(!reactions.TYPE5.isEmpty()) reactions.TYPE5.forEach { if(users[it] != null) result.add(createUserReactionFromNewsUser(users[it],4)) }
            return result
        }



        /**
         * Every argument but context has a default. To show reactions, a caller sets reactions and
         * passes usersreactions; to show viewers, it passes views and users. The other pair is
         * ignored.
         */
        fun showViewerList(context: Context, views: Views = Views(), users: HashMap<Int, NewsUser> = HashMap(), reactions: Boolean = false, usersreactions: ArrayList<UserReaction> = ArrayList()) {
            // Inflated without a parent; the view gets its container only when setContentView
            // attaches it to the dialog below.
            val v: View = LayoutInflater.from(context)
                .inflate(R.layout.ppw_viewer, null)


            val recyclerView: RecyclerView = v.findViewById(R.id.recycler)
            recyclerView.layoutManager = LinearLayoutManager(context)
            if(reactions){
                val reactionAdapter = ReactionAdapter(
                    usersreactions,
                    context
                )
                recyclerView.adapter = reactionAdapter
                reactionAdapter.notifyDataSetChanged()
            }else {
                val viewerAdapter = ViewerAdapter(
                    createViewer(
                        views,users
                    ), context
                )
                recyclerView.adapter = viewerAdapter
                viewerAdapter.notifyDataSetChanged()
            }

            val dialog = BottomSheetDialog(context)
            dialog.setContentView(v)
            // A viewer can be reported or blocked from this sheet, which the adapter reuses for that choice.
            (recyclerView.adapter as? ViewerAdapter)?.let { it.dialog = dialog; it.showReport = true }

            dialog.show()

            // The transparent background is set after show(), and only when the dialog has a
            // window.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }


    }
}
