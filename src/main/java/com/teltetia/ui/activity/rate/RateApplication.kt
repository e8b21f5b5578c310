/*
 * Decides on each call whether to open the rating screen, using timestamps kept in the
 * SharedPreferences file named by accessString. showRatePopup reads the stored times and compares
 * one with the current time through calculateDayBetweenDate. When the gap is large enough, it
 * starts RateApplicationActivity and stores the current time under the next key. The keys first to
 * fourth form stages, and each is filled only after the one before it. Once the rated key written
 * by RateApplicationActivity is present, it replaces all the stages.
 */
package com.teltetia.ui.activity.rate

import android.content.Context
import android.content.Intent
import java.util.Date
import kotlin.math.abs
import timber.log.Timber

class RateApplication {
    companion object{
        /**
         * Preference keys for the stages; 0, the getLong default, means that stage has not been
         * reached yet.
         */
        private const val first = "first"
        private const val second = "second"
        private const val third = "third"
        private const val fourth = "fourth"
        /**
         * Key for the last rating time. RateApplicationActivity writes it when a star is tapped,
         * and showRatePopup rewrites it each time it shows the prompt after a rating.
         */
        var rated = "rated"
        const val accessString = "ratedate"
        private fun showRateActivity(context: Context){
            val intent = Intent(context, RateApplicationActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Returns the whole days between two epoch-millisecond times, in either order. Each
         * division truncates, so 47 hours gives 1 and 49 hours gives 2. A check of ">1" therefore
         * needs at least 2 full days, and ">15" needs 16.
         */
        private fun calculateDayBetweenDate(previousDate:Long,newDate:Long):Long{
            val diff:Long = abs(newDate - previousDate);
            val seconds = diff / 1000;
            val minutes = seconds / 60;
            val hours = minutes / 60;
            val days = hours / 24;
            Timber.tag("RATE APP").d(Date(newDate).toString() + " " + Date(previousDate) + " = " + days);
            return days

        }
        // Shows the prompt after 1, 2 and 3 days, then every 15 days; once rated, every 90 days.
        fun showRatePopup(context: Context){
            val sharedPreferences = context.getSharedPreferences(accessString,Context.MODE_PRIVATE)
            val lastRateDate = sharedPreferences.getLong(rated, 0L)
            val d = Date()
            val sec = d.time
            val fourthDateTime = sharedPreferences.getLong(fourth, 0L)
            // A stored rating time takes over, and the stage keys are no longer read.
            if (lastRateDate != 0L) {
                if(calculateDayBetweenDate(lastRateDate,sec)>90){
                    showRateActivity(context)
                    sharedPreferences.edit().putLong(rated,sec).apply()
                }
            } else {
                // From the fourth stage on, the same key is reused, so the prompt keeps repeating
                // on a 16-day minimum gap.
                if(fourthDateTime!=0L){
                    if(calculateDayBetweenDate(fourthDateTime,sec)>15){
                        showRateActivity(context)
                        sharedPreferences.edit().putLong(fourth,sec).apply()
                    }
                }
                else{
                    val thirdDateTime = sharedPreferences.getLong(third, 0L)
                    if(thirdDateTime==0L){
                        val secondDateTime = sharedPreferences.getLong(second, 0L)
                        if(secondDateTime==0L){
                            val firstDateTime = sharedPreferences.getLong(first, 0L)
                            // The very first call only records the start time and shows nothing.
                            if(firstDateTime==0L){
                                sharedPreferences.edit().putLong(
                                    first,
                                    sec
                                ).apply()
                            }
                            else{
                                // Each stage compares with the previous stage's time and, on
                                // showing the prompt, fills the next key, which moves later calls
                                // to the next branch.
                                if(calculateDayBetweenDate(firstDateTime,sec)>1){
                                    showRateActivity(context)
                                    sharedPreferences.edit().putLong(second,sec).apply()
                                }
                            }
                        }
                        else{
                            if(calculateDayBetweenDate(secondDateTime,sec)>2){
                                showRateActivity(context)
                                sharedPreferences.edit().putLong(third,sec).apply()
                            }
                        }
                    }
                    else{
                        if(calculateDayBetweenDate(thirdDateTime,sec)>3){
                            showRateActivity(context)
                            sharedPreferences.edit().putLong(fourth,sec).apply()
                        }
                    }
                }

            }
        }
    }

}
