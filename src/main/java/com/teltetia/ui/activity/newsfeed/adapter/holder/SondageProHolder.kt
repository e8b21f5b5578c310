/*
 * Binds a news-feed poll card of up to five options and, for each option, shows its vote count as
 * a percentage with a progress bar. The constructor looks up every child view once. sondageDetail
 * then reads the poll's options and its map of voter ids per option, fills the rows, and
 * highlights the leading option through setChoiceWinners. Click listeners then open the detail
 * screen through goToSondageDetail. The vote label is kept in a companion field that every holder
 * instance shares.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.content.Intent
import android.graphics.Typeface
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.sondage.view.SondageDetailActivity
import com.teltetia.ui.fragment.Reloadable

/***
 * This class contains the logic for sondagepro holder
 */
class SondageProHolder(
        itemView: View,
        adapter: NewsFeedAdapter,
        newsFeedViewModel: NewsFeedViewModel,
        newsFeedObject: NewsFeed,
        activity: FragmentActivity
) : DefaultHolder(itemView, newsFeedViewModel, NewsFeedAdapter.config, activity) {
    /**
     * Feed entry this card belongs to; goToSondageDetail serializes it to JSON alongside the
     * clicked poll.
     */
    lateinit var newsFeedObject: NewsFeed
    lateinit var adapter: NewsFeedAdapter
    /**
     * Each field below is bound once in init and reused every time sondageDetail rebinds this
     * holder to another poll.
     */
    private lateinit var titlep: TextView
    private lateinit var progressBar1: ProgressBar
    private lateinit var progressBar2: ProgressBar
    private lateinit var progressBar3: ProgressBar
    private lateinit var progressBar4: ProgressBar
    private lateinit var progressBar5: ProgressBar
    private lateinit var pourcent1: TextView
    private lateinit var pourcent2: TextView
    private lateinit var pourcent3: TextView
    private lateinit var pourcent4: TextView
    private lateinit var pourcent5: TextView
    private lateinit var option1: TextView
    private lateinit var option2: TextView
    private lateinit var option3: TextView
    private lateinit var option4: TextView
    private lateinit var option5: TextView
    private lateinit var card1: CardView
    private lateinit var card2: CardView
    private lateinit var card3: CardView
    private lateinit var card4: CardView
    private lateinit var card5: CardView
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var pollDetail: TextView
    private lateinit var nbvote: TextView
    private lateinit var option4layout: ConstraintLayout
    private lateinit var option5layout: ConstraintLayout
    private lateinit var option3layout: ConstraintLayout
    private lateinit var sondagepro: ConstraintLayout
    private lateinit var noOptions: ConstraintLayout
    private lateinit var reloadlayout: RelativeLayout

    /**
     * Constructor arguments are copied into the lateinit fields here, and all child views are
     * looked up once, so every later method assumes the item layout contains each of these ids.
     */
    init {
        this.adapter = adapter
        this.newsFeedObject = newsFeedObject
        titlep = itemView.findViewById(R.id.titlep)

        progressBar1 = itemView.findViewById(R.id.choice_progress_bar)
        progressBar2 = itemView.findViewById(R.id.progressBar2)
        progressBar3 = itemView.findViewById(R.id.progressBar3)
        progressBar4 = itemView.findViewById(R.id.progressBar4)
        progressBar5 = itemView.findViewById(R.id.progressBar5)
        pourcent1 = itemView.findViewById(R.id.pourcent1)
        pourcent2 = itemView.findViewById(R.id.pourcent2)
        pourcent3 = itemView.findViewById(R.id.pourcent3)
        pourcent4 = itemView.findViewById(R.id.pourcent4)
        pourcent5 = itemView.findViewById(R.id.pourcent5)
        option1 = itemView.findViewById(R.id.option1)
        option2 = itemView.findViewById(R.id.option2)
        option3 = itemView.findViewById(R.id.option3)
        option4 = itemView.findViewById(R.id.option44)
        option5 = itemView.findViewById(R.id.option5)

        card1 = itemView.findViewById(R.id.choice_1)
        card2 = itemView.findViewById(R.id.choice_2)
        card3 = itemView.findViewById(R.id.choice_3)
        card4 = itemView.findViewById(R.id.choice_4)
        card5 = itemView.findViewById(R.id.choice_5)

        constraintLayout = itemView.findViewById(R.id.constraintLayout)
        pollDetail = itemView.findViewById(R.id.poll_detail)
        nbvote = itemView.findViewById(R.id.nbvote)
        option4layout = itemView.findViewById(R.id.option4layout)
        option5layout = itemView.findViewById(R.id.option5layout)
        option3layout = itemView.findViewById(R.id.option3layout)
        sondagepro = itemView.findViewById(R.id.sondagepro)
        noOptions = itemView.findViewById(R.id.noOptions)
        reloadlayout = itemView.findViewById(R.id.reloadlayout)
    }

    /**
     * show contenu of sondage detail
     * @param newsObject data to show
     */
    fun sondageDetail(newsObject: NewsObject?) {
        // When the object or its poll is null, the method returns without touching any view, so
        // the card keeps whatever it showed before.
        if (newsObject?.poll != null) {
            itemView.visibility = View.VISIBLE
            newsObject.poll?.let {
                titlep.text = it.question
                // Map keyed by "OPTION-" plus an option id; each value's size is taken as that
                // option's vote count.
                val optionOwnerIds = it.optionOwnerIds

                // A poll with a null or empty option list takes the else branch and shows the
                // noOptions panel instead of the result rows.
                if (it.optionList != null && it.optionList?.isNotEmpty() == true) {

                    titlep.visibility = View.VISIBLE
                    noOptions.visibility = View.GONE
                    sondagepro.visibility = View.VISIBLE
                    // Reads the first two entries without checking the list size, so the layout
                    // treats the first two rows as always present.
                    option1.text = it.optionList!![0].name
                    var response1 = 0
                    // An empty owner map skips the lookup and leaves the count at 0, and a missing
                    // key gives 0 the same way.
                    if (optionOwnerIds.entries.size > 0) {
                        if (optionOwnerIds["OPTION-" + it.optionList!![0].id] != null) {
                            response1 = optionOwnerIds["OPTION-" + it.optionList!![0].id]?.size
                                    ?: 0
                        }
                    }

                    option2.text = it.optionList!![1].name
                    var response2: Int = 0
                    if (optionOwnerIds.entries.size > 0) {
                        if (optionOwnerIds["OPTION-" + it.optionList!![1].id] != null) {
                            response2 = optionOwnerIds["OPTION-" + it.optionList!![1].id]?.size
                                    ?: 0;
                        }
                    }
                    // Counts for the optional rows are vals, so every branch of the nested size
                    // checks below must assign each of them exactly once.
                    val response3: Int
                    val response4: Int
                    val response5: Int
                    // Rows three to five are revealed step by step by list size. For example, a
                    // list of 3 options shows row three, hides rows four and five, and sets their
                    // counts to 0. Entries past the fifth are never shown.
                    if (it.optionList!!.size > 2) {
                        option3layout.visibility = View.VISIBLE
                        option3.text = it.optionList!![2].name

                        if (optionOwnerIds.entries.size > 0) {
                            response3 = if (optionOwnerIds["OPTION-" + it.optionList!![2].id] != null) {
                                optionOwnerIds["OPTION-" + it.optionList!![2].id]?.size ?: 0;
                            } else {
                                0
                            }
                        } else {
                            response3 = 0
                        }
                        if (it.optionList!!.size > 3) {
                            option4layout.visibility = View.VISIBLE
                            option4.text = it.optionList!![3].name
                            if (optionOwnerIds.entries.size > 0) {
                                response4 = if (optionOwnerIds["OPTION-" + it.optionList!![3].id] != null) {
                                    optionOwnerIds["OPTION-" + it.optionList!![3].id]?.size ?: 0;
                                } else {
                                    0
                                }
                            } else {
                                response4 = 0
                            }
                            if (it.optionList!!.size > 4) {
                                option5layout.visibility = View.VISIBLE
                                option5.text = it.optionList!![4].name
                                if (optionOwnerIds.entries.size > 0) {
                                    response5 = if (optionOwnerIds["OPTION-" + it.optionList!![4].id] != null) {
                                        optionOwnerIds["OPTION-" + it.optionList!![4].id]?.size ?: 0
                                    } else {
                                        0
                                    }
                                } else {
                                    response5 = 0
                                }
                            } else {
                                // Hidden rows get a count of 0, so they add nothing to the total
                                // and can never be the maximum in setChoiceWinners.
                                option5layout.visibility = View.GONE
                                response5 = 0
                            }
                        } else {
                            option4layout.visibility = View.GONE
                            option5layout.visibility = View.GONE
                            response5 = 0
                            response4 = 0
                        }
                    } else {
                        option3layout.visibility = View.GONE
                        option4layout.visibility = View.GONE
                        option5layout.visibility = View.GONE

                        response5 = 0
                        response4 = 0
                        response3 = 0
                    }

                    // Total of all visible counts, used as the divisor for every percentage below.
                    val nbresult = response1 + response2 + response3 + response4 + response5

                    // Percentages start as null and are only assigned inside the nbresult > 0
                    // branch, which is why that branch alone formats them.
                    var reponse1pourcent: Int? = null
                    var reponse2pourcent: Int? = null
                    var reponse3pourcent: Int? = null
                    var reponse4pourcent: Int? = null
                    var reponse5pourcent: Int? = null
                    if (nbresult > 0) {

                        // Winner styling runs before the percentages are computed; it also swaps
                        // each bar's progress drawable and alpha.
                        setChoiceWinners(response1, response2, response3, response4, response5)
                        // Integer division truncates each share. With counts 1, 2 and 0, the total
                        // is 3, so the rows read 100/3 = 33% and 200/3 = 66%, and the shown values
                        // sum to 99 rather than 100.
                        reponse1pourcent = (response1?.times(100))?.div(nbresult)
                        reponse2pourcent = (response2?.times(100))?.div(nbresult)
                        reponse3pourcent = (response3?.times(100))?.div(nbresult)
                        reponse4pourcent = (response4?.times(100))?.div(nbresult)
                        reponse5pourcent = (response5?.times(100))?.div(nbresult)

                        // ProgressBar progress is an Int; with the default max of 100 the bar
                        // length matches the truncated percentage.
                        progressBar1.progress = reponse1pourcent?.toInt() ?: 0
                        progressBar2.progress = reponse2pourcent?.toInt() ?: 0
                        progressBar3.progress = reponse3pourcent?.toInt() ?: 0
                        progressBar4.progress = reponse4pourcent?.toInt() ?: 0
                        progressBar5.progress = reponse5pourcent?.toInt() ?: 0


                        pourcent1.text = reponse1pourcent.toString() + "%"
                        pourcent2.text = reponse2pourcent.toString() + "%"
                        pourcent3.text = reponse3pourcent.toString() + "%"
                        pourcent4.text = reponse4pourcent.toString() + "%"
                        pourcent5.text = reponse5pourcent.toString() + "%"
                        // Fills the shared label only if no holder has set it yet; the vote text
                        // written here is replaced after the branch.
                        if (votes.isEmpty()){
                            votes = if (nbresult > 1) {
                                option1.context.resources.getString(R.string.pool_vote_2);
                            } else {
                                option1.context.resources.getString(R.string.pool_vote_1);
                            }
                        }
                        nbvote.text = "$nbresult $votes"
                    } else {
                        // With zero votes, no option is highlighted: every bar gets the plain
                        // drawable and every row shows 0%, including hidden rows.
                        progressBar1.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20);
                        progressBar2.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20);
                        progressBar3.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20);
                        progressBar4.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20);
                        progressBar5.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20);
                        progressBar1.progress = 0
                        progressBar2.progress = 0
                        progressBar3.progress = 0
                        progressBar4.progress = 0
                        progressBar5.progress = 0
                        pourcent1.text = "0" + "%"
                        pourcent2.text = "0" + "%"
                        pourcent3.text = "0" + "%"
                        pourcent4.text = "0" + "%"
                        pourcent5.text = "0" + "%"
                    }
                    // The label is recomputed for every bind, so the shared field ends up holding
                    // the singular or plural form for the last poll bound. The singular string is
                    // used for 0 or 1 votes and the plural only above 1.
                    votes = if (nbresult > 1) {
                        option1.context.resources.getString(R.string.pool_vote_2);
                    } else {
                        option1.context.resources.getString(R.string.pool_vote_1);
                    }
                    nbvote.text = nbresult.toString() + " " + votes;
                    pollDetail.visibility = View.VISIBLE


                    // Both the card body and the detail link open the same detail screen with this
                    // exact NewsObject captured in the lambda.
                    constraintLayout.setOnClickListener { view -> goToSondageDetail(view, newsObject) }
                    pollDetail.setOnClickListener { view -> goToSondageDetail(view, newsObject) }
                } else {
                    titlep.visibility = View.GONE
                    // Tapping the reload area asks the current fragment of MainActivity to reload,
                    // but only when that fragment implements Reloadable; otherwise the tap does
                    // nothing.
                    reloadlayout.setOnClickListener {
                        if (MainActivity.currentFragment is Reloadable) {
                            (MainActivity.currentFragment as Reloadable).reload()
                        }
                    }
                    noOptions.visibility = View.VISIBLE
                    sondagepro.visibility = View.GONE
                }
            }


        }
    }

    /**
     * change text format of label elements according to the number of votes
     */
    private fun setChoiceWinners(response1: Int, response2: Int, response3: Int, response4: Int, response5: Int) {
        // Called only when the total is above zero, so max is at least 1 and rows whose count is 0
        // never match it. maxOrNull cannot return null for this five-element list; the null checks
        // below only satisfy its nullable type.
        val numbers = listOf(response1, response2, response3, response4, response5)
        val max = numbers.maxOrNull()

        // Every row whose count equals the maximum is styled as a winner, so a tie such as 3, 3, 1
        // bolds and raises both leading rows.
        if (max != null && response1 == max) {
            option1.setTypeface(null, Typeface.BOLD)
            pourcent1.setTypeface(null, Typeface.BOLD)
            // Winning rows get elevation 10, a bar drawable different from the one used elsewhere
            // and alpha 0.3. Non-winning rows fall back to the other drawable and alpha 0.2.
            card1.cardElevation = 10F
            progressBar1.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_30)
            progressBar1.alpha = 0.3F;
        } else {
            option1.setTypeface(null, Typeface.NORMAL)
            pourcent1.setTypeface(null, Typeface.NORMAL)
            // The first row drops to elevation 0 when not leading, while rows two to five use 1.
            card1.cardElevation = 0F
            progressBar1.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20)
            progressBar1.alpha = 0.2F
        }

        if (max != null && response2 == max) {
            option2.setTypeface(null, Typeface.BOLD)
            pourcent2.setTypeface(null, Typeface.BOLD)
            card2.cardElevation = 10F
            progressBar2.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_30)
            progressBar2.alpha = 0.3F;
        } else {
            option2.setTypeface(null, Typeface.NORMAL)
            pourcent2.setTypeface(null, Typeface.NORMAL)
            card2.cardElevation = 1F
            progressBar2.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20)
            progressBar2.alpha = 0.2F;
        }

        if (max != null && response3 == max) {
            option3.setTypeface(null, Typeface.BOLD)
            pourcent3.setTypeface(null, Typeface.BOLD)
            card3.cardElevation = 10F
            progressBar3.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_30)
            progressBar3.alpha = 0.3F;
        } else {
            option3.setTypeface(null, Typeface.NORMAL)
            pourcent3.setTypeface(null, Typeface.NORMAL)
            card3.cardElevation = 1F
            progressBar3.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20)
            progressBar3.alpha = 0.2F;
        }
        if (max != null && response4 == max) {
            option4.setTypeface(null, Typeface.BOLD)
            pourcent4.setTypeface(null, Typeface.BOLD)
            card4.cardElevation = 10F
            progressBar4.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_30)
            progressBar4.alpha = 0.3F;
        } else {
            option4.setTypeface(null, Typeface.NORMAL)
            pourcent4.setTypeface(null, Typeface.NORMAL)
            card4.cardElevation = 1F
            progressBar4.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20)
            progressBar4.alpha = 0.2F;
        }

        if (max != null && response5 == max) {
            option5.setTypeface(null, Typeface.BOLD)
            pourcent5.setTypeface(null, Typeface.BOLD)
            card5.cardElevation = 10F
            progressBar5.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_30)
            progressBar5.alpha = 0.3F;
        } else {
            option5.setTypeface(null, Typeface.NORMAL)
            pourcent5.setTypeface(null, Typeface.NORMAL)
            card5.cardElevation = 1F
            progressBar5.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.progress_sondage_20)
            progressBar5.alpha = 0.2F;

        }
    }

    /**
     * Restores only the bar transparency to the non-winner value of 0.2. Typeface, card elevation,
     * drawables and texts keep whatever the last bind set.
     */
    fun reset() {
        progressBar1.alpha = 0.2F;
        progressBar2.alpha = 0.2F;
        progressBar3.alpha = 0.2F;
        progressBar4.alpha = 0.2F;
        progressBar5.alpha = 0.2F;
    }

    /**
     * go to sondage detail
     */
    private fun goToSondageDetail(view: View, newsObject: NewsObject) {

        // Hands data to the detail screen in two ways: the poll and feed entry as JSON strings in
        // the default shared preferences, and the option list as a parcelable extra.
        var intent = Intent(view.context, SondageDetailActivity::class.java)
        val preferences = PreferenceManager.getDefaultSharedPreferences(view.context);
        val editor = preferences.edit();
        var gson = Gson();
        var json = gson.toJson(newsObject);
        val jsonnewsfeed = gson.toJson(newsFeedObject)
        // Fixed keys mean each click overwrites the previously stored poll and feed entry, so only
        // the most recently opened poll is kept.
        editor.putString("sondage", json);
        editor.putString("newsFeed", jsonnewsfeed);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values are already readable when the next activity starts.
        editor.apply();

        // poll is non-null here because the listeners that call this method are registered only
        // inside the branch where poll was checked. The cast succeeds only if the option list is
        // an ArrayList; otherwise it throws ClassCastException before the activity starts.
        val optionlist = newsObject.poll!!.optionList
        intent.putParcelableArrayListExtra("sondageoptions", optionlist as ArrayList<out Parcelable?>)
        // Starts the screen from the activity passed to the constructor rather than from the
        // clicked view's context.
        activity.startActivity(intent)


    }

    /**
     * Companion state is shared by every SondageProHolder, so the vote label set by one card is
     * visible to all others.
     */
    companion object {
        var votes: String = ""
    }

}
