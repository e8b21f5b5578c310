package com.teltetia.ui.activity.advisor

import android.widget.Toast
import com.teltetia.R
import net.steamcrafted.loadtoast.LoadToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of sending one question's rating. On success the rating counts towards the eBoost average
 * (unless the question was marked not concerned or is text-only) and AdvanceThread moves on to
 * the next question, or to the eBoost check after the last one.
 */
class RateCallback(
    private val switchChecked: Boolean,
    private val nuaAnswerQuestion: NuaAnswerQuestion,
    private val adapter: AnswerPagerAdapter,
    private val rating: Int,
    private val loadToast: LoadToast,
    private val position: Int
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (!response.isSuccessful) {
            fail()
            return
        }
        loadToast.success()
        if (!switchChecked && !nuaAnswerQuestion.textOnly) adapter.ratings.add(rating)
        // Run here, on the main thread where Retrofit delivers this callback, since it moves the pager.
        AdvanceThread(adapter, position).run()
    }

    override fun onFailure(call: Call<Void>, t: Throwable) = fail()

    private fun fail() {
        loadToast.error()
        Toast.makeText(adapter.context, adapter.context.getString(R.string.try_again), Toast.LENGTH_LONG).show()
    }
}
