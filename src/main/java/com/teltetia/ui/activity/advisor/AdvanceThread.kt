/*
 * Steps the answer pager off a finished question, then drops it; with one question left it calls
 * showEboostIfNeeded instead.
 */
package com.teltetia.ui.activity.advisor

import android.os.Handler
import android.os.Looper

class AdvanceThread(private val adapter: AnswerPagerAdapter,
                    private val position: Int
) : Thread() {
    override fun run() {
        if (adapter.nuaAnswerQuestions.size == 1) {
            adapter.showEboostIfNeeded()
        } else {
            if (position == adapter.nuaAnswerQuestions.size - 1) {
                adapter.pager.setCurrentItem(position - 1, true)
            } else {
                adapter.pager.setCurrentItem(position + 1, true)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 280 ms later on the main looper; after removal, the following question
                // shifts into this index.
                adapter.nuaAnswerQuestions.removeAt(position)
                adapter.notifyDataSetChanged()
                adapter.pager.setCurrentItem(position, false)
            }, 280)
        }
    }
}
