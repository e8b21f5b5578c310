/*
 * Shows advisor questions one per ViewPager page and sends each answer for the current user's
 * role. A page can take a star rating, a "not concerned" switch that zeroes the rating, and a
 * comment counted to 800 characters. Send builds a JSON payload, shows a LoadToast and enqueues a
 * RateCallback. The question list is shared: AdvanceThread and showEboostIfNeeded remove entries
 * and call notifyDataSetChanged. Once showEboostIfNeeded sets eBoostShowing and empties the list,
 * getCount returns 1 and instantiateItem builds the eboost page, which validates the boost and
 * opens the brand's external rating link.
 */
package com.teltetia.ui.activity.advisor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import net.steamcrafted.loadtoast.LoadToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

class AnswerPagerAdapter(val nuaAnswerQuestions: ArrayList<NuaAnswerQuestion>,
                         val context: Context,
                         val activity: Activity,
                         val pager: ViewPager,
                         private val language: Locale
) : PagerAdapter() {
    /**
     * Star values that showEboostIfNeeded averages against the eboost threshold; when the list is
     * empty the activity is finished there.
     */
    val ratings: ArrayList<Int> = ArrayList()
    /**
     * Once true, getCount returns 1 for the eboost page; nothing in this class sets it back to
     * false.
     */
    private var eBoostShowing = false
    /**
     * Builds {"ratings":[{rating, comment, campaignId, questionId}], childId, schoolId}, shows a
     * loading toast, and sends the payload to the endpoint for the user's role. RateCallback gets
     * the toast and the page position to handle the result.
     */
    private fun onSendClick(position: Int,
                            switchChecked: Boolean,
                            rating: Int,
                            comment: String) {

        val nuaAnswerQuestion = nuaAnswerQuestions[position]

        val ratingsPayload = JsonObject()
        val ratingPayload = JsonObject()
        val ratingsArray = JsonArray()

        // A "not concerned" or text-only answer always sends 0. For example, 4 stars with the
        // switch on sends 0, while RateCallback still receives the 4.
        val ratingValue = when {
            switchChecked || nuaAnswerQuestion.textOnly -> 0
            else -> rating
        }

        ratingPayload.addProperty("rating", ratingValue)
        ratingPayload.addProperty("comment", comment)
        // The !! throws if the question has no campaign, before anything is shown or sent.
        ratingPayload.addProperty("campaignId", nuaAnswerQuestion.campaign!!.id)
        ratingPayload.addProperty("questionId", nuaAnswerQuestion.id)
        ratingsArray.add(ratingPayload)
        ratingsPayload.add("ratings", ratingsArray)

        // A guardian answers for the current child instance. Any other role uses its own user id,
        // and childId is left out when there is no user id.
        when (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile) {
            Role.GUARDIAN -> {
                val childId = TeltetiaApplication.globalInstance.userManager
                        .getCurrentChildInstance(TeltetiaApplication.instance)
                        .id
                ratingsPayload.addProperty("childId", childId.toInt())
            }
            else -> {
                val id = TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id
                if (id != null) ratingsPayload.addProperty("childId", id.toInt())
            }
        }

        val currentSchoolId =
                TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(TeltetiaApplication.instance)

        ratingsPayload.addProperty("schoolId", currentSchoolId)

        val loadToast = LoadToast(context)
        loadToast.setText(context.resources.getString(R.string.sending))
        loadToast.setTranslationY(100)
        loadToast.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
        loadToast.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black, null))
        loadToast.setProgressColor(ResourcesCompat.getColor(context.resources, R.color.primary, null))
        loadToast.show()

        // The toast is passed on, so RateCallback is what ends this loading state.
        val rateCallback = RateCallback(switchChecked, nuaAnswerQuestion, this, rating, loadToast, position)

        // GUARDIAN and CHILD have their own endpoints. Any other profile, including a missing
        // user, goes to the pro endpoint.
        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
            TeltetiaApplication.globalInstance.apiClient.nuaRateForGuardian(ratingsPayload)
                    .enqueue(rateCallback)
        } else if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile
                == Role.CHILD) {
            TeltetiaApplication.globalInstance.apiClient.nuaRateForLoggedChild(ratingsPayload)
                    .enqueue(rateCallback)
        } else {
            TeltetiaApplication.globalInstance.apiClient.nuaRateForPro(ratingsPayload)
                    .enqueue(rateCallback)
        }
    }

    /**
     * When the eboost page is showing, the list has just been emptied, so a count of 1 is the
     * single eboost page.
     */
    override fun getCount(): Int {
        return if (eBoostShowing) {
            1
        } else {
            nuaAnswerQuestions.size
        }
    }

    /**
     * No tag is set in instantiateItem. A view whose tag is null gives index -1, which is
     * POSITION_NONE, so notifyDataSetChanged destroys and rebuilds that page with fresh position
     * numbers.
     */
    override fun getItemPosition(`object`: Any): Int {
        val view = `object` as View
        val index = nuaAnswerQuestions.indexOf(view.tag)
        return if (index == -1)
            POSITION_NONE
        else
            index
    }

    /**
     * An empty list inflates the eboost page. Otherwise the page for the question at position is
     * inflated, wired and added to the container, and the view itself is returned as the page key.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        // The list is empty after showEboostIfNeeded removed the last question, and also if it was
        // given empty.
        if (nuaAnswerQuestions.size == 0) {
            val layout =
                    LayoutInflater.from(context).inflate(R.layout.item_eboost_pager, collection, false) as ViewGroup
            val progressBar: ProgressBar = layout.findViewById(R.id.progressBar)
            val shareButton: TextView = layout.findViewById(R.id.shareButton)
            val closeButton: TextView = layout.findViewById(R.id.closeButton)

            // For the babilou brand, the brand name is appended to the share label.
            if (TeltetiaApplication.globalInstance.babilou) {
                shareButton.text = shareButton.text.toString() + " Babilou"
            }

            // On a successful reply, opens the brand's external rating URL in a viewer and
            // finishes the activity. A non-success reply or a network failure hides the progress
            // bar and shows "try again", leaving the page in place so the user can tap again.
            val callback = object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        progressBar.visibility = View.GONE
                        val externalRatingRedirectUrl =
                                TeltetiaApplication.globalInstance.userManager.currentAccount.brand
                                        ?.externalRatingRedirectUrl
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(externalRatingRedirectUrl)
                        ContextCompat.startActivity(context, intent, null)
                        activity.finish()
                    } else {
                        progressBar.visibility = View.GONE
                        Toast.makeText(context, context.getString(R.string.try_again),
                                Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, context.getString(R.string.try_again),
                            Toast.LENGTH_LONG).show()
                }
            }

            // Validates the eboost for the current school. The progress bar stays visible until
            // the callback hides it.
            shareButton.setOnClickListener {
                TeltetiaApplication.globalInstance.apiClient.nuaValidateEboost(
                        TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(context)
                )
                        .enqueue(callback)
                progressBar.visibility = View.VISIBLE
            }

            closeButton.setOnClickListener {
                activity.finish()
            }

            collection.addView(layout)
            return layout
        }

        // Normal question page: the ids below must exist in item_answer_pager.
        val nuaAnswerQuestion = nuaAnswerQuestions[position]
        val layout =
                LayoutInflater.from(context).inflate(R.layout.item_answer_pager, collection, false) as ViewGroup

        val other: RelativeLayout = layout.findViewById(R.id.other)
        val all: RelativeLayout = layout.findViewById(R.id.all)
        val switch: SwitchCompat = layout.findViewById(R.id.switch2)
        val nonconcerne: TextView = layout.findViewById(R.id.nonconcerne)
        val sendButton: MaterialButton = layout.findViewById(R.id.sendButton)
        val ano: TextView = layout.findViewById(R.id.ano)
        val ratingBar: RatingBar = layout.findViewById(R.id.ratingBar)
        val question: TextView = layout.findViewById(R.id.question)
        val schoolName: TextView = layout.findViewById(R.id.school_name)

        // For example, position 0 with 3 questions gives "1 / 3". The total shrinks as answered
        // questions are removed.
        val numberText = "${position + 1} / ${nuaAnswerQuestions.size}"
        val number: TextView = layout.findViewById(R.id.number)
        number.text = numberText

        val shader: ImageView = layout.findViewById(R.id.shader)
        val notation: TextView = layout.findViewById(R.id.notation)
        val closel: TextView = layout.findViewById(R.id.closel)
        val size: TextView = layout.findViewById(R.id.size)
        val comment: EditText = layout.findViewById(R.id.comment)

        // Taps outside the comment field close the soft keyboard.
        other.setOnClickListener {
            Timber.tag("OUTSIDE CLIC").d("OUTSIDE CLIC")
            hideSoftKeyboard(activity)
        }
        all.setOnClickListener {
            Timber.tag("OUTSIDE CLIC").d("OUTSIDE CLIC")
            hideSoftKeyboard(activity)
        }
        layout.setOnClickListener {
            Timber.tag("OUTSIDE CLIC").d("OUTSIDE CLIC")
            hideSoftKeyboard(activity)
        }

        // Tapping the label flips the switch, which runs the checked-change listener below just as
        // a direct toggle would.
        nonconcerne.setOnClickListener {
            switch.isChecked = !switch.isChecked
        }

        // Starts hidden to match the unchecked switch; updateNonconcerneState shows it over the
        // stars when checked.
        shader.visibility = View.INVISIBLE
        switch.setOnCheckedChangeListener { button, isChecked ->
            updateNonconcerneState(
                    sendButton,
                    nonconcerne,
                    this,
                    shader,
                    ratingBar,
                    button,
                    isChecked
            )
        }

        // Text-only questions take no stars. For other questions the label stays invisible, still
        // keeping its space, until a rating is picked.
        if (nuaAnswerQuestion.textOnly) {
            ratingBar.visibility = View.GONE
            notation.visibility = View.GONE
        } else {
            ratingBar.visibility = View.VISIBLE
            notation.visibility = View.INVISIBLE
        }

        // Only the two-letter language code is compared below, so any region of a language picks
        // the same text.
        val language = language.language

        // Question content is keyed by language index
        when {
            // Content indices used here are: English 0, French 2, Dutch 3, German 4, Italian 5,
            // Portuguese 6, Spanish 7. Any other language falls back to index 0, so content needs
            // an entry at each index that is read.
            language == Locale.FRENCH.language -> {
                question.text = nuaAnswerQuestion.content[2]
            }
            language == Locale("es").language -> {
                question.text = nuaAnswerQuestion.content[7]
            }
            language == Locale.GERMAN.language -> {
                question.text = nuaAnswerQuestion.content[4]
            }
            language == Locale("pt").language -> {
                question.text = nuaAnswerQuestion.content[6]
            }
            language == Locale.ENGLISH.language -> {
                question.text = nuaAnswerQuestion.content[0]
            }
            language == Locale("nl").language -> {
                question.text = nuaAnswerQuestion.content[3]
            }
            language == Locale.ITALIAN.language -> {
                question.text = nuaAnswerQuestion.content[5]
            }
            else -> question.text = nuaAnswerQuestion.content[0]
        }


        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        // Guardians and children never see the school name. Other roles see it unless the selected
        // school's name is exactly "".
        when {
            user?.profile == Role.GUARDIAN || user?.profile == Role.CHILD -> {
                schoolName.visibility = View.GONE
            }
            user?.selectedSchool?.name != "" -> {
                schoolName.visibility = View.VISIBLE
                schoolName.text = user?.selectedSchool?.name
            }
            else -> schoolName.visibility = View.GONE
        }

        // Guardians and children get the "later" close option instead of the ano label.
        if (user?.profile == Role.GUARDIAN || user?.profile == Role.CHILD) {
            ano.visibility = View.GONE
            closel.visibility = View.VISIBLE
        } else {
            ano.visibility = View.VISIBLE
            closel.visibility = View.INVISIBLE
        }

        // Sets the newsfeed's rateLater flag before leaving, so the newsfeed can read it after
        // this activity finishes.
        closel.setOnClickListener {
            NewsFeedFragment.rateLater = true
            activity.finish()
        }

        // Updates the character counter and its colour as the comment changes: 0–700 green,
        // 701–799 the login-active style, exactly 800 red. For example, 750 characters shows
        // "750/800" on the middle style.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

                // Text-only questions can be sent only with a non-empty comment.
                if (nuaAnswerQuestion.textOnly) {
                    sendButton.isEnabled = editable.isNotEmpty()
                }

                if (editable.length in 0..700) {
                    size.background = ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_green, null)
                }
                if (editable.length in 701..799) {
                    size.background =
                            ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_login_active, null)
                }
                if (editable.length == 800) {
                    size.background = ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_red, null)
                }
                size.text = String.format("%s/800", editable.length.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }

        comment.addTextChangedListener(textWatcher)

        // Switch, stars and comment are read at tap time. Position was captured when the page was
        // built, and pages are rebuilt after each change to the list.
        sendButton.setOnClickListener {
            onSendClick(position, switch.isChecked, ratingBar.rating.toInt(), comment.text.toString())
        }

        // Any rating change enables send, colours the stars with the tint from setupRatingView,
        // and shows the label unless the brand is babilou.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBarParam, rating, _ ->
            notation.visibility = if (TeltetiaApplication.globalInstance.babilou) View.INVISIBLE else View.VISIBLE

            val ratingColor = setupRatingView(rating.toInt(), notation)
            sendButton.isEnabled = true
            val progressDrawable = ratingBarParam.progressDrawable
            progressDrawable.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(ratingColor, BlendModeCompat.SRC_ATOP)
        }

        collection.addView(layout)
        return layout
    }

    /**
     * Decides what follows the last answered question. The activity finishes when there are no
     * ratings, when the boost is already validated for this school, when there is no external URL,
     * or when the average is below the threshold. Otherwise the eboost page is shown.
     */
    internal fun showEboostIfNeeded() {
        if (ratings.isNotEmpty()) {
            // If the user data or the validated school list is missing, this counts as not
            // validated.
            val isAlreadyValidatedForCurrentSchool = TeltetiaApplication.globalInstance
                    .userManager
                    .currentAccount
                    .userData
                    ?.validatedEboostSchools
                    ?.contains(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(context))
                    ?: false

            if (isAlreadyValidatedForCurrentSchool) {
                activity.finish()
            } else {
                val externalRatingRedirectUrl = TeltetiaApplication.globalInstance
                        .userManager
                        .currentAccount
                        .brand
                        ?.externalRatingRedirectUrl

                if (externalRatingRedirectUrl.isNullOrEmpty()) {
                    activity.finish()
                } else {
                    // For example, ratings [5, 4, 5] average 4.67, which reaches the default 4.5
                    // and shows the eboost page, while [4, 4] averages 4.0 and finishes.
                    val ratingsAverage = ratings.average()

                    // Falls back to 4.5 when any link in the modules chain is missing.
                    val minEboostRating =
                            TeltetiaApplication.globalInstance
                                    .userManager
                                    .currentAccount
                                    .modules
                                    ?.featuresList
                                    ?.advisor
                                    ?.params
                                    ?.minEboostRating
                                    ?.toDouble()
                                    ?: 4.5

                    if (ratingsAverage >= minEboostRating) {
                        eBoostShowing = true
                        // Removes the one remaining question, so the list is empty and getCount
                        // returns 1, and notifyDataSetChanged leads instantiateItem to the eboost
                        // branch.
                        nuaAnswerQuestions.removeAt(0)
                        notifyDataSetChanged()
                    } else {
                        activity.finish()
                    }
                }
            }
        } else {
            activity.finish()
        }
    }

    /**
     * Sets the label for the star count and returns the tint colour. Values 1 to 4 have their own
     * entries; any other value, such as 5 or 0, gets the top label and green. The label wording
     * depends on the isFamilizzApp flag.
     */
    private fun setupRatingView(rating: Int, notation: TextView): Int {
        return when (rating) {
            1 -> {
                notation.setText(if (TeltetiaApplication.globalInstance.isFamilizzApp)
                    R.string.very_dissatisfied
                else
                    R.string.catastrophic)
                Color.parseColor("#e25953")
            }
            2 -> {
                notation.setText(if (TeltetiaApplication.globalInstance.isFamilizzApp)
                    R.string.dissatisfied
                else
                    R.string.not_great)
                Color.parseColor("#ff7700")
            }
            3 -> {
                notation.setText(if (TeltetiaApplication.globalInstance.isFamilizzApp)
                    R.string.moderately_satisfied
                else
                    R.string.average)
                Color.parseColor("#ffbf00")
            }
            4 -> {
                notation.setText(if (TeltetiaApplication.globalInstance.isFamilizzApp)
                    R.string.satisfied
                else
                    R.string.great)
                Color.parseColor("#B5E655")
            }
            else -> {
                notation.setText(if (TeltetiaApplication.globalInstance.isFamilizzApp)
                    R.string.very_satisfied
                else
                    R.string.excellent_well_done)
                Color.parseColor("#00a050")
            }
        }
    }

    /**
     * Each page object is its root view, so removing it from the container is all the cleanup done
     * here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Matches instantiateItem returning the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    companion object {
        /**
         * Does nothing for a null activity or when no focused view has a window token.
         */
        fun hideSoftKeyboard(activity: Activity?) {
            if (activity != null) {
                val inputMethodManager = activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (activity.currentFocus != null && activity.currentFocus!!.windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                }
            }
        }

        /**
         * Checked: send is enabled, the label turns red and the shader covers the stars.
         * Unchecked: send is enabled only with at least one star, so 0 stars disables it even on a
         * text-only question that has a comment.
         */
        private fun updateNonconcerneState(sendButton: MaterialButton,
                                           nonconcerne: TextView,
                                           adapter: AnswerPagerAdapter,
                                           shader: ImageView,
                                           ratingBar: RatingBar,
                                           button: CompoundButton,
                                           isChecked: Boolean) {
            if (isChecked) {
                sendButton.isEnabled = true
                nonconcerne.setTextColor(ResourcesCompat
                        .getColor(adapter.context.resources, R.color.redColor, null))
                shader.visibility = View.VISIBLE
            } else {
                sendButton.isEnabled = ratingBar.rating >= 1
                shader.visibility = View.INVISIBLE
                nonconcerne.setTextColor(ResourcesCompat
                        .getColor(adapter.context.resources, R.color.black_light, null))
            }
        }
    }
}
