/*
 * Renders a day's log of childcare transmissions as a RecyclerView list in which each record gets
 * its own row layout. getItemViewType turns the record's type string into one of the integer ids
 * in the companion object. onCreateViewHolder inflates the matching layout and holder class for
 * that id. onBindViewHolder first fills the shared header (time, type label, comment) through
 * Default.setHeader, then calls the holder's own binder. Records that carry lists of codes (items
 * to bring, activities, heals) are shown through a nested horizontal ListAdapter, which reuses the
 * same ids to choose which code table to read, while the companion helpers format times, durations
 * and coded values as text.
 */
package com.teltetia.ui.activity.transmission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.ui.activity.transmission.model.BottleContent
import com.teltetia.ui.activity.transmission.model.DailyLogJsonbItem
import com.teltetia.ui.activity.transmission.model.Faeces
import com.teltetia.ui.activity.transmission.model.Heal
import com.teltetia.ui.activity.transmission.model.MealQuantity
import com.teltetia.ui.activity.transmission.model.MealType
import com.teltetia.ui.activity.transmission.model.MoodType
import com.teltetia.ui.activity.transmission.model.ToBringElement
import com.teltetia.ui.activity.transmission.model.TransmissionActivity
import com.teltetia.util.DateFormats
import java.util.Calendar
import java.util.Date

/**
 * Keeps the list it was built with rather than a copy, so addAll edits the caller's own
 * MutableList. Row count and every bind read this list by position, so it should only change
 * through addAll or be followed by a notify call.
 */
class TransmissionAdapter(private val transmissions: MutableList<DailyLogJsonbItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder, onBindViewHolder, getTypeString
     * and ListAdapter. They must stay distinct, and none may be -1, because getItemViewType
     * returns -1 for an unknown type string.
     */
    companion object {
        private const val toilets = 0
        private const val bottle = 1
        private const val meal = 2
        private const val medication = 3
        private const val note = 4
        private const val nap = 5
        private const val temperature = 6
        private const val mood = 7
        /**
         * toBring, activities and heals also serve as the list kind handed to ListAdapter, so
         * changing them changes which code table the nested lists read.
         */
        private const val toBring = 8
        private const val activities = 9
        private const val incident = 10
        private const val heals = 11
        private const val audio = 12
        private const val soup = 13

        /**
         * Header label for a view-type id. Any id not listed, including the -1 given to unknown
         * records, gets the on-the-potty label, so an unrecognised record shows that text in its
         * header.
         */
        fun getTypeString(type: Int, context: Context): String {
            return when (type) {
                toilets -> context.getString(R.string.daily_type_toilets)
                bottle -> context.getString(R.string.daily_type_bottle)
                meal -> context.getString(R.string.daily_type_meal)
                medication -> context.getString(R.string.daily_type_medical)
                note -> context.getString(R.string.daily_type_note)
                nap -> context.getString(R.string.daily_type_nap)
                temperature -> context.getString(R.string.daily_type_temperature)
                mood -> context.getString(R.string.daily_type_mood)
                toBring -> context.getString(R.string.daily_type_toBring)
                activities -> context.getString(R.string.daily_type_activities)
                incident -> context.getString(R.string.daily_type_incident)
                heals -> context.getString(R.string.daily_type_heals)
                audio -> context.getString(R.string.daily_type_audioMessage)
                soup -> context.getString(R.string.daily_type_soup)
                else -> context.getString(R.string.daily_type_onThePotty)
            }
        }

        /**
         * Returns the time from secondDate to firstDate as hours:minutes, with leftover seconds
         * dropped by integer division. Example: first 10:45:30 and second 09:10:00 give 5730 s, 95
         * min and 1 h, so minutes become 95-60=35 and the result is 01:35. If either date is null
         * or fails to parse, the result is --:--.
         */
        @SuppressLint("SimpleDateFormat")
        fun calculateDuration(firstDate: String?, secondDate: String?): String {
            var firstTime: Date? = null
            var secondTime: Date? = null
            // Each date is parsed in its own try, and any Throwable just leaves that time null, so
            // a bad date never stops the row from binding.
            try {
                firstTime = DateFormats.parseNewsFeedDate(firstDate)
            } catch (_: Throwable) {
            }
            try {
                secondTime = DateFormats.parseNewsFeedDate(secondDate)
            } catch (_: Throwable) {
            }

            // Both times must be present; one failed parse is enough for the placeholder below.
            if (firstTime != null && secondTime != null) {
                // Subtracts second from first, so the caller's argument order decides the sign.
                // When firstTime is earlier the parts stay negative and keep their minus sign: 30
                // minutes back gives diffHours 0 and the text 00:-30.
                val diff: Long = (firstTime.time - secondTime!!.time) / 1000
                val diffMinutes = diff / 60
                val diffHours = diffMinutes / 60
                // Under one hour the whole minute count is shown; otherwise only the minutes left
                // over after the full hours. Hours are not capped at 24, so 100 hours or more
                // print as three digits.
                val minutes = if (diffHours < 1) diffMinutes.toString() else (diffMinutes - (60 * diffHours)).toString()
                // Pads a single-digit value with one leading zero, so 5 becomes 05; longer values
                // are left as they are.
                val string0 = if (minutes.length < 2) "0$minutes" else minutes
                val hour = diffHours.toString()
                val string = if (hour.length < 2) "0$hour" else hour
                return "$string:$string0"
            }
            // A different placeholder from the -:- of getStringTimeFromDate and the - : - of
            // setHeader.
            return "--:--"
        }

        /**
         * Formats a date's hour of day (0 to 23) and minute, each padded to two digits, using the
         * time zone of the default Calendar. For example, 9:05 gives 09:05. Any exception while
         * parsing or setting the time gives -:- instead.
         */
        @SuppressLint("SimpleDateFormat", "WeekBasedYear")
        fun getStringTimeFromDate(date: String?): String {
            var myCalendar: Calendar? = Calendar.getInstance()
            try {
                // Setting the time inside the try means a parse result the Calendar cannot take is
                // treated the same as a parse error.
                myCalendar!!.time = DateFormats.parseNewsFeedDate(date)
            } catch (_: Throwable) {
                // A null calendar marks the failure for the check below.
                myCalendar = null
            }

            if (myCalendar != null) {
                val hoursString = myCalendar[Calendar.HOUR_OF_DAY].toString()
                val hoursStringFormatted = if (hoursString.length == 1) "0$hoursString" else hoursString
                val minutesString = myCalendar[Calendar.MINUTE].toString()
                val minutesStringFormatted = if (minutesString.length == 1) "0$minutesString" else minutesString
                return "$hoursStringFormatted:$minutesStringFormatted"
            }
            return "-:-"
        }

        /**
         * Maps a BottleContent code to its label. An unknown code falls back to the plain milk
         * label instead of failing.
         */
        fun getBottleContent(type: Int, context: Context): String {
            return when (type) {
                BottleContent.Milk.value -> context.getString(R.string.daily_bottle_Milk)
                BottleContent.MaternalMilk.value -> context.getString(R.string.daily_bottle_MaternalMilk)
                BottleContent.MilkAndCereal.value -> context.getString(R.string.daily_bottle_MilkAndCereal);
                BottleContent.Water.value -> context.getString(R.string.daily_bottle_Water)
                else -> context.getString(R.string.daily_bottle_Milk)
            }
        }
    }

    /**
     * Starts null. The adapter hands itself to every AudioViewHolder, both when creating it and
     * when binding it, so all audio rows reach this one field through the same adapter.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Replaces the whole content and redraws every row.
     */
    fun addAll(transmissionList: List<DailyLogJsonbItem>) {
        // Clears before copying, so passing the adapter's own list object in would leave the
        // adapter empty.
        transmissions.clear()
        transmissions.addAll(transmissionList)
        // Tells RecyclerView that every row may have changed, so all visible rows are bound again.
        notifyDataSetChanged()
    }

    /**
     * Base holder for every row. onBindViewHolder casts each holder to Default and calls setHeader
     * before the type-specific binder, so every layout inflated here needs the date, type and
     * observation views, and subclasses may overwrite what the header set.
     */
    open class Default(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.dateTextView)
        val type: TextView = view.findViewById(R.id.typeTextView)
        val observations: TextView = view.findViewById(R.id.observation)

        fun setHeader(dailyLogJsonbItem: DailyLogJsonbItem) {
            // Parses the date here only to pick the failure text: a failed parse shows - : -
            // rather than the -:- that getStringTimeFromDate would return. On success, the date is
            // parsed a second time inside getStringTimeFromDate.
            var myCalendar: Calendar? = Calendar.getInstance()
            try {
                myCalendar!!.time = DateFormats.parseNewsFeedDate(dailyLogJsonbItem.transmission.date)
            } catch (_: Throwable) {
                myCalendar = null
            }

            if (myCalendar != null) {
                date.text = getStringTimeFromDate(dailyLogJsonbItem.transmission.date)
            } else {
                date.text = "- : -"
            }
            // itemViewType is the holder's own view type, fixed when RecyclerView created it, so
            // the label follows the layout chosen in onCreateViewHolder.
            type.text = getTypeString(itemViewType, type.context)
            // comment is read as non-null. An empty comment sets the observations view to GONE, so
            // it takes no space in the row.
            if (dailyLogJsonbItem.transmission.comment.isNotEmpty()) {
                observations.visibility = View.VISIBLE
                observations.text = dailyLogJsonbItem.transmission.comment
                observations.setTextColor(Color.BLACK)
            } else {
                observations.visibility = View.GONE
            }
        }
    }

    /**
     * Holder for the regular layout with three value views. The base setRegularDetails only sets
     * visibility and writes no text, so on the unknown-type rows that reach it, the two visible
     * values show whatever the layout or an earlier bind left there.
     */
    open class Regular(view: View) : Default(view) {
        val value1: TextView = view.findViewById(R.id.value1)
        val value2: TextView = view.findViewById(R.id.value2)
        val value3: TextView = view.findViewById(R.id.value3)

        /**
         * Subclasses override this. onBindViewHolder calls it through casts to either concrete or
         * base types, and the override runs either way by dynamic dispatch.
         */
        @SuppressLint("SetTextI18n")
        open fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem, itemViewType: Int) {
            value1.visibility = View.VISIBLE
            value2.visibility = View.VISIBLE
            value3.visibility = View.GONE
        }
    }

    /**
     * Single-value holder for temperature rows.
     */
    class Temperature(view: View) : Default(view) {
        private val valueTextView: TextView = view.findViewById(R.id.stringValue)

        @SuppressLint("SetTextI18n")
        fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            // The value goes through toString with no unit or rounding added, unlike the
            // Medication row, which appends °C.
            valueTextView.text = dailyLogJsonbItem.transmission.temperature.toString()
        }
    }

    /**
     * Bottle row: value1 shows the quantity and value2 shows the content label; value3 stays
     * hidden.
     */
    class Bottle(view: View) : Regular(view) {
        @SuppressLint("SetTextI18n")
        override fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem, itemViewType: Int) {
            value1.visibility = View.VISIBLE
            value2.visibility = View.VISIBLE
            value3.visibility = View.GONE
            // A quantity of 120 shows as 120ml. A null quantity or content sets the text to null,
            // which a TextView displays as empty.
            value1.text = dailyLogJsonbItem.transmission.quantity?.let { "${it}ml" }
            value2.text = dailyLogJsonbItem.transmission.content?.let {
                getBottleContent(it, itemView.context)
            }
        }
    }


    /**
     * Fills all three values. value1 is the change kind from type (0 diaper, 1 potty, anything
     * else the generic toilets label), value2 is the stool state, and value3 is a urine tag that
     * appears only when urines is true.
     */
    @SuppressLint("SetTextI18n")
    class Toilets(val view: View) : Regular(view) {
        fun setToiletsDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            value1.text = when (dailyLogJsonbItem.transmission.type) {
                0 -> view.context.getString(R.string.daily_diaper)
                1 -> view.context.getString(R.string.daily_type_onThePotty)
                else -> view.context.getString(R.string.daily_toilets)
            }
            // Reads each value view's background without a null check, so the layout must give
            // value1, value2 and value3 a background drawable.
            value1.background.setTint(Color.parseColor("#DFE2F3"))
            value2.text = when (dailyLogJsonbItem.transmission.faeces) {
                // No stool on a diaper change (type 0) with urines not true reads as a dry diaper,
                // and a null urines counts as not true. In every other no-stool case the plain
                // no-stool label is used. Codes outside Faeces fall back to the normal label.
                Faeces.None.value -> if (dailyLogJsonbItem.transmission.type == 0 && dailyLogJsonbItem.transmission.urines != true) view.context.getString(R.string.daily_dryDiaper) else view.context.getString(R.string.daily_faeces_None)
                Faeces.Normal.value -> view.context.getString(R.string.daily_faeces_Normal)
                Faeces.Tough.value -> view.context.getString(R.string.daily_faeces_Tough)
                Faeces.Soft.value -> view.context.getString(R.string.daily_faeces_Soft)
                Faeces.Liquid.value -> view.context.getString(R.string.daily_faeces_Liquid)
                Faeces.Overflowing.value -> view.context.getString(R.string.daily_faeces_Overflowing)
                else -> view.context.getString(R.string.daily_faeces_Normal)
            }
            value2.background.setTint(Color.parseColor("#DFE2F3"))
            // Comparing with true treats a null urines the same as false.
            if (dailyLogJsonbItem.transmission.urines == true) {
                value3.visibility = View.VISIBLE
                value3.text = value3.context.getString(R.string.daily_urines)
                value3.background.setTint(Color.parseColor("#DFE2F3"))
            } else {
                value3.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the start time in value1 and the duration from date to toDate in value2.
     */
    class Nap(view: View) : Default(view) {
        @SuppressLint("SetTextI18n")
        private val value1: TextView = view.findViewById(R.id.value1)
        private val value2: TextView = view.findViewById(R.id.value2)
        private val noSleepTextView: TextView = view.findViewById(R.id.noSleepTextView)

        @SuppressLint("SetTextI18n")
        fun setNapDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            value1.text = getStringTimeFromDate(dailyLogJsonbItem.transmission.date)
            // toDate is passed first, so a nap that ends after it starts gives a positive
            // duration. A missing or unparseable end time gives --:--.
            value2.text = calculateDuration(dailyLogJsonbItem.transmission.toDate, dailyLogJsonbItem.transmission.date)
            // A null noSleep hides the no-sleep marker.
            noSleepTextView.visibility = if (dailyLogJsonbItem.transmission.noSleep == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses only value1: the quantity in ml, or nothing when quantity is null.
     */
    class Soup(view: View) : Regular(view) {
        @SuppressLint("SetTextI18n")
        override fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem, itemViewType: Int) {
            value2.visibility = View.GONE
            value3.visibility = View.GONE
            // The let decides visibility only; the text is built again from the field itself, e.g.
            // 150 gives 150ml.
            dailyLogJsonbItem.transmission.quantity?.let {
                // ml
                value1.visibility = View.VISIBLE
                value1.text = "${dailyLogJsonbItem.transmission.quantity}ml"
                value1.background.setTint(Color.parseColor("#E5F7F3"))
            } ?: run {
                value1.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the icon and label from the mood code on the shared image layout.
     */
    class Mood(view: View) : Default(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        private val stringValue: TextView = view.findViewById(R.id.stringValue)
        private val value1: TextView = view.findViewById(R.id.value1)

        @SuppressLint("SetTextI18n")
        fun setMoodDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            // value1 is hidden because the image layout also serves Meal, which uses it for the
            // meal type.
            value1.visibility = View.GONE
            // There is no else branch. A code outside MoodType sets neither icon nor text, so a
            // recycled holder keeps those of the row it showed before.
            when (dailyLogJsonbItem.transmission.mood) {
                MoodType.Neutral.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_neutral_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_neutral)
                }

                MoodType.Joyful.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_happy_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_joyful)
                }

                MoodType.Sad.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_sad_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_sad)
                }

                MoodType.Angry.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_angry_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_angry)
                }

                MoodType.Anxious.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_anxious_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_anxious)
                }

                MoodType.Sick.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_sick_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_sick)
                }

                MoodType.Sleepy.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_tired_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_moodStatus_sleepy)
                }
            }
        }
    }

    /**
     * Meal row on the shared image layout: icon and label for the amount eaten, plus the meal type
     * in value1.
     */
    class Meal(view: View) : Default(view) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val stringValue: TextView = view.findViewById(R.id.stringValue)
        private val mealType: TextView = view.findViewById(R.id.value1)

        @SuppressLint("SetTextI18n")
        fun setMealDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            // Here quantity is a MealQuantity code, not millilitres as in Bottle and Soup. An
            // unknown code sets only the good icon and leaves the label as it was.
            when (dailyLogJsonbItem.transmission.quantity) {
                MealQuantity.Middle.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_meal_normal_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_foodStatus_medium)
                }

                MealQuantity.Little.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_meal_bad_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_foodStatus_bad)
                }

                MealQuantity.Good.value -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_meal_good_icon))
                    stringValue.text = itemView.context.getString(R.string.daily_morningWord_foodStatus_good)
                }

                else -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.daily_meal_good_icon))
                }
            }
            mealType.visibility = View.VISIBLE
            // A type outside MealType leaves the text unchanged even though the view was just made
            // visible.
            when (dailyLogJsonbItem.transmission.type) {
                MealType.Breakfast.value -> mealType.text = itemView.context.getString(R.string.daily_meal_breakfast)
                MealType.Lunch.value -> mealType.text = itemView.context.getString(R.string.daily_meal_lunch)
                MealType.Snack.value -> mealType.text = itemView.context.getString(R.string.daily_meal_snack)
                MealType.Dinner.value -> mealType.text = itemView.context.getString(R.string.daily_meal_dinner)
            }
        }
    }

    /**
     * Hides all three values so only the header and the comment show.
     */
    class Note(view: View) : Regular(view) {
        @SuppressLint("SetTextI18n")
        override fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem, itemViewType: Int) {
            // setMargins takes pixels, so the 20 right margin looks larger or smaller depending on
            // screen density. The left, top and bottom margins become 0, replacing any margins the
            // layout set.
            val params = observations.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 20, 0)
            observations.layoutParams = params

            value1.visibility = View.GONE
            value2.visibility = View.GONE
            value3.visibility = View.GONE
        }
    }

    /**
     * Medication rows have no branch of their own in onBindViewHolder. They go through the else
     * branch's cast to Regular, and since this class overrides setRegularDetails, this version is
     * the one that runs. Name, dosage and temperature are each shown only when present and
     * non-empty.
     */
    class Medication(view: View) : Regular(view) {
        @SuppressLint("SetTextI18n")
        override fun setRegularDetails(dailyLogJsonbItem: DailyLogJsonbItem, itemViewType: Int) {
            // Name
            if (dailyLogJsonbItem.transmission.name?.isNotEmpty() == true) {
                value1.text = dailyLogJsonbItem.transmission.name
                value1.visibility = View.VISIBLE
                value1.background.setTint(Color.parseColor("#FFE2E3"))
            } else {
                value1.visibility = View.GONE
            }
            // Dosage
            if (dailyLogJsonbItem.transmission.dosage?.isNotEmpty() == true) {
                value2.text = dailyLogJsonbItem.transmission.dosage
                value2.visibility = View.VISIBLE
                value2.background.setTint(Color.parseColor("#FFE2E3"))
            } else {
                value2.visibility = View.GONE
            }
            // Temperature
            dailyLogJsonbItem.transmission.temperature?.let { temperature ->
                value3.text = "$temperature °C"
                // A present temperature is shown followed by a space and °C, so 38.5 gives 38.5
                // °C.
                value3.visibility = View.VISIBLE
                value3.background.setTint(Color.parseColor("#FFE2E3"))
            } ?: run { value3.visibility = View.GONE }
        }
    }

    /**
     * Shows the items-to-bring codes as a horizontal nested list.
     */
    class Reminder(private val view: View) : Default(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.listRecyclerView)

        fun setList(dailyLogJsonbItem: DailyLogJsonbItem) {
            // A new layout manager is created on every bind, replacing the one from the previous
            // bind.
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            dailyLogJsonbItem.transmission.elements?.let {
                // When elements is null, no adapter is set, so a recycled holder keeps showing the
                // previous row's items. Passing toBring makes ListAdapter read the items-to-bring
                // table.
                val adapter = ListAdapter(it, toBring, itemView.context)
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Same pattern as Reminder, but for activity codes, with activities selecting ListAdapter's
     * activity table.
     */
    class Pedagogy(private val view: View) : Default(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.listRecyclerView)

        fun setList(dailyLogJsonbItem: DailyLogJsonbItem) {
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // A null activities list leaves the previous adapter in place.
            dailyLogJsonbItem.transmission.activities?.let {
                val adapter = ListAdapter(it, activities, itemView.context)
                recyclerView.adapter = adapter
            }

        }
    }

    /**
     * Same pattern as Reminder, but for care codes, with heals selecting ListAdapter's heals
     * table.
     */
    class Heals(private val view: View) : Default(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.listRecyclerView)

        fun setList(dailyLogJsonbItem: DailyLogJsonbItem) {
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // A null heals list leaves the previous adapter in place.
            dailyLogJsonbItem.transmission.heals?.let {
                val adapter = ListAdapter(it, heals, itemView.context)
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Incident row: value1 and value2 show nature and action, and the phone icon shows whether
     * parents were called.
     */
    class Incident(view: View) : Default(view) {
        @SuppressLint("SetTextI18n")
        private val value1: TextView = view.findViewById(R.id.value1)
        private val value2: TextView = view.findViewById(R.id.value2)
        private val phoneImageView: ImageView = view.findViewById(R.id.phoneImageView)

        fun setIncidentDetails(dailyLogJsonbItem: DailyLogJsonbItem) {
            // Both values are made visible even when nature or action is null, which shows as
            // empty text.
            value1.visibility = View.VISIBLE
            value2.visibility = View.VISIBLE
            value1.text = dailyLogJsonbItem.transmission.nature
            value2.text = dailyLogJsonbItem.transmission.action

            // Forces the observations view visible and below replaces any comment setHeader wrote
            // with the call status. This works only because onBindViewHolder runs setHeader first.
            observations.visibility = View.VISIBLE
            // A null callToParents counts as no call and shows the red phone.
            if (dailyLogJsonbItem.transmission.callToParents == true) {
                phoneImageView.setImageDrawable(ContextCompat.getDrawable(phoneImageView.context, R.drawable.green_phone))
                observations.text = itemView.context.getString(R.string.daily_incident_callToParents)
            } else {
                phoneImageView.setImageDrawable(ContextCompat.getDrawable(phoneImageView.context, R.drawable.red_phone))
                observations.text = itemView.context.getString(R.string.daily_incident_noCallNeeded)
            }
        }
    }

    /**
     * Nested adapter for a row's list of integer codes. itemViewType must be toBring, activities
     * or heals and chooses which code table is read; any other value binds nothing. Text comes
     * from the context passed in, while icons use each holder's own context.
     */
    class ListAdapter(private val items: List<Int>, private val itemViewType: Int, private val context: Context) : RecyclerView.Adapter<ListAdapter.ViewHolder>() {
        // Create a ViewHolder class to hold references to the views in the layout
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.listTextView)
            val icon: ImageView = view.findViewById(R.id.listImageView)
        }

        // Inflate the custom layout for each item in the list
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout params are resolved.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_daily_layout, parent, false)
            return ViewHolder(view)
        }

        // Bind the data to each view in the layout
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // In each table, an unknown code shows the not-supported text but sets no icon, so a
            // recycled holder keeps its old icon.
            when (itemViewType) {
                toBring -> {
                    when (items[position]) {
                        ToBringElement.MaternalMilk.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Milk)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_laitmater))
                        }

                        ToBringElement.Diapers.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Diapers)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_couche))
                        }

                        ToBringElement.Clothing.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Clothing)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.body))
                        }

                        ToBringElement.SleepingBag.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_SleepingBag)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_gigoteuse))
                        }

                        ToBringElement.CareProducts.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_CareProducts)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_cream))
                        }

                        ToBringElement.Slippers.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Slippers)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_slippers))
                        }

                        ToBringElement.Nipple.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Nipple)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_tetine))
                        }

                        ToBringElement.Cup.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Cup)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_gobelet))
                        }

                        ToBringElement.Blankie.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Blankie)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_doudou))
                        }

                        ToBringElement.Wipes.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Wipes)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_lingette))
                        }

                        ToBringElement.Cap.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Hat)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_cap))
                        }

                        ToBringElement.Sunglasses.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Sunglasses)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_sunglasses))
                        }

                        ToBringElement.Other.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Other)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_other))
                        }

                        else -> {
                            holder.textView.text = context.getString(R.string.daily_notSupported)
                        }
                    }
                }

                activities -> {
                    when (items[position]) {
                        TransmissionActivity.Building.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Building)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_building))
                        }

                        TransmissionActivity.Cooking.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Cooking)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_cooking))
                        }

                        TransmissionActivity.Dance.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Dance)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_dance))
                        }

                        TransmissionActivity.Drawing.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Drawing)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.dessin))
                        }

                        TransmissionActivity.FreeGames.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_FreeGames)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.freegames))
                        }

                        TransmissionActivity.History.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Stories)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_histoires))
                        }

                        TransmissionActivity.Motricity.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Motricity)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_game))
                        }

                        TransmissionActivity.Music.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Music)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_music))
                        }

                        TransmissionActivity.OutsideGames.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_OutsideGames)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_outside))
                        }

                        TransmissionActivity.Outings.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Outings)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_outings))
                        }

                        TransmissionActivity.Transvasement.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Transvasement)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_cences))
                        }

                        TransmissionActivity.Other.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_Other)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_other))
                        }

                        TransmissionActivity.WaterGames.value -> {
                            holder.textView.text = context.getString(R.string.daily_activities_WaterGames)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.water))
                        }

                        else -> {
                            holder.textView.text = context.getString(R.string.daily_notSupported)
                        }
                    }
                }

                heals -> {
                    when (items[position]) {
                        // Heal.Other reuses the items-to-bring Other label.
                        Heal.Other.value -> {
                            holder.textView.text = context.getString(R.string.daily_toBring_Other)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_other))
                        }

                        Heal.Drp.value -> {
                            holder.textView.text = context.getString(R.string.daily_heals_Drp)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_drp))
                        }

                        Heal.Cream.value -> {
                            holder.textView.text = context.getString(R.string.daily_heals_Cream)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_cream))
                        }

                        Heal.Eyes.value -> {
                            holder.textView.text = context.getString(R.string.daily_heals_Eyes)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_eyes))
                        }

                        Heal.Ears.value -> {
                            holder.textView.text = context.getString(R.string.daily_heals_Ears)
                            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_daily_ears))
                        }

                        else -> {
                            holder.textView.text = context.getString(R.string.daily_notSupported)
                        }
                    }
                }
            }
        }

        // Return the number of items in the list
        override fun getItemCount() = items.size
    }

    /**
     * Maps the record's type string to a view-type id. Matching is exact and case-sensitive, and
     * any other string gives -1, which becomes a plain Regular row. Note that drug maps to
     * medication and changes maps to toilets.
     */
    override fun getItemViewType(position: Int): Int {
        return when (transmissions[position].type) {
            "bottle" -> bottle
            "meal" -> meal
            "drug" -> medication
            "nap" -> nap
            "note" -> note
            "temperature" -> temperature
            "mood" -> mood
            "to-bring" -> toBring
            "activities" -> activities
            "changes" -> toilets
            "heals" -> heals
            "incident" -> incident
            "audio-message" -> audio
            "soup" -> soup
            else -> -1
        }
    }

    /**
     * Several kinds share one layout (regular, image and list), so each holder class must only
     * look up views that its layout contains. The -1 id of unknown records gets a base Regular
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            toilets -> Toilets(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))

            bottle -> Bottle(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))

            meal -> Meal(LayoutInflater.from(parent.context).inflate(R.layout.image_daily_layout, parent, false))

            medication -> Medication(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))

            note -> Note(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))

            nap -> Nap(LayoutInflater.from(parent.context).inflate(R.layout.nap_daily_layout, parent, false))

            temperature -> Temperature(LayoutInflater.from(parent.context).inflate(R.layout.temperature_daily_layout, parent, false))

            mood -> Mood(LayoutInflater.from(parent.context).inflate(R.layout.image_daily_layout, parent, false))

            toBring -> Reminder(LayoutInflater.from(parent.context).inflate(R.layout.list_daily_layout, parent, false))

            activities -> Pedagogy(LayoutInflater.from(parent.context).inflate(R.layout.list_daily_layout, parent, false))

            incident -> Incident(LayoutInflater.from(parent.context).inflate(R.layout.incident_daily_layout, parent, false))

            heals -> Heals(LayoutInflater.from(parent.context).inflate(R.layout.list_daily_layout, parent, false))

            // AudioViewHolder receives the adapter itself, and the same reference is passed again
            // on each bind.
            audio -> AudioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.daily_audio_layout, parent, false), this)

            soup -> Soup(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))

            else -> Regular(LayoutInflater.from(parent.context).inflate(R.layout.regular_daily_layout, parent, false))
        }
    }

    /**
     * The cast to Default requires every holder made in onCreateViewHolder, AudioViewHolder
     * included, to extend Default, or binding throws ClassCastException. The header is set first
     * so that the type binders below can overwrite it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val default = holder as Default
        default.setHeader(transmissions[position])

        // The type is computed again from the record rather than read from holder.itemViewType.
        // The two agree only as long as the list is not changed without a notify call.
        when (getItemViewType(position)) {
            toilets -> {
                val bind = holder as Toilets
                bind.setToiletsDetails(transmissions[position])
            }

            bottle -> {
                val bind = holder as Bottle
                bind.setRegularDetails(transmissions[position], getItemViewType(position))
            }

            meal -> {
                val bind = holder as Meal
                bind.setMealDetails(transmissions[position])
            }

            note -> {
                val bind = holder as Note
                bind.setRegularDetails(transmissions[position], getItemViewType(position))
            }

            nap -> {
                val bind = holder as Nap
                bind.setNapDetails(transmissions[position])
            }

            temperature -> {
                val bind = holder as Temperature
                bind.setRegularDetails(transmissions[position])
            }

            mood -> {
                val bind = holder as Mood
                bind.setMoodDetails(transmissions[position])
            }

            toBring -> {
                val bind = holder as Reminder
                bind.setList(transmissions[position])
            }

            activities -> {
                val bind = holder as Pedagogy
                bind.setList(transmissions[position])
            }

            incident -> {
                val bind = holder as Incident
                bind.setIncidentDetails(transmissions[position])
            }

            heals -> {
                val bind = holder as Heals
                bind.setList(transmissions[position])
            }

            audio -> {
                val bind = holder as AudioViewHolder
                // The position is passed along with the record and the adapter.
                bind.setAudioDetails(transmissions[position], this, position)
            }

            soup -> {
                val bind = holder as Soup
                bind.setRegularDetails(transmissions[position], getItemViewType(position))
            }

            else -> {
                // Reached by unknown types and by medication rows. Because setRegularDetails is
                // open, a Medication holder runs its own override here.
                val bind = holder as Regular
                bind.setRegularDetails(transmissions[position], getItemViewType(position))
            }
        }
    }

    /**
     * The row count is the current size of the shared list, which addAll replaces as a whole.
     */
    override fun getItemCount(): Int {
        return transmissions.size
    }
}
