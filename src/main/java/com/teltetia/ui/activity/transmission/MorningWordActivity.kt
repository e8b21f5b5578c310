/*
 * Collects a morning check-in for the current child: mood, meal and sleep quality, meal quantity
 * and last-meal time, wake-up time, optional arrival and departure hours, temperature, a free
 * comment and a medical flag. Mood, meal and sleep live as mutable objects in MorningViewModel
 * LiveData, and the observers registered in initViewModel redraw the selection from them. The
 * remaining answers are kept in this activity's own fields. On start, fillInfos pre-fills the form
 * from NewsFeedViewModel.morningWord, or sets defaults when it is null. The submit menu item
 * validates the form and calls one of two view-model post methods. The activity then listens to
 * the view model's success LiveData to close or report an error.
 */
package com.teltetia.ui.activity.transmission

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.teltetia.R
import com.teltetia.databinding.ActivityMorningWordBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.PushNotificationsService
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutFood
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutMood
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutSleep
import java.util.Calendar
import timber.log.Timber

/**
 * Registers itself as the Observer of viewModel.success, so onChanged receives the result of each
 * submit.
 */
class MorningWordActivity : BaseActivity(), Observer<Boolean> {

    private lateinit var binding: ActivityMorningWordBinding

    /**
     * Each list's order defines the quality index. A tap on the n-th layout stores n, and
     * setHumor, setMeal or setSleep highlight the layout at that same position.
     */
    private lateinit var mealLinearLayoutArrayList: ArrayList<LinearLayout>
    private lateinit var moodLinearLayoutArrayList: ArrayList<LinearLayout>
    private lateinit var sleepLinearLayoutArrayList: ArrayList<LinearLayout>
    /**
     * Mirrors medicalCheckBox. When true, postMorningWord refuses to submit with an empty comment.
     */
    private var sickValue = false
    /**
     * Holds "HH:mm" text, or "" when no time is chosen. postMorningWord may replace it with null
     * just before posting, and showTimePicker treats null and "" alike.
     */
    private var departureValue: String? = ""
    private var arrivalValue: String? = ""
    /**
     * Fed by the comment field's TextWatcher, so it always follows what the user typed or what the
     * disease and medication dialogs appended. Clearing the field sets it to null.
     */
    private var commentValue: String? = ""

    /**
     * Created lazily through ViewModelProvider, so the same MorningViewModel is returned after a
     * configuration change while this activity is recreated.
     */
    private val viewModel: MorningViewModel by lazy { ViewModelProvider(this)[MorningViewModel::class.java] }

    /**
     * Indexed in parallel with R.array.medications and R.array.diseases. Both the dialogs and
     * fillInfos write by resource position, so each array must be at least as long as its string
     * array.
     */
    private val checkedMedicationsArray = BooleanArray(7)
    private val checkedDiseasesArray = BooleanArray(8)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMorningWordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered before initView, so the values fillInfos posts are drawn.
        // LiveData only delivers once the activity is started, which happens after initView has
        // assigned the layout lists used by setHumor, setMeal and setSleep.
        initViewModel()
        initView(NewsFeedViewModel.morningWord)

        // Only a submit fills success, so onChanged runs after postMorningWord has triggered a
        // request.
        viewModel.success.observe(this, this)
    }

    /**
     * Wires every input once. It ends by calling fillInfos before the medical checkbox listener is
     * attached, so pre-filling the checkbox does not go through that listener.
     */
    private fun initView(morningWord: DailyCheckIn?) {
        setSupportActionBar(binding.toolbar)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Any Throwable from the account or child lookup is swallowed. In that case the title and
        // pointage visibility keep their layout defaults, and the rest of the setup still runs.
        try {
            val child = TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this)
            binding.title.text =
                getString(R.string.daily_morningWord_timeTitle, child.firstname)

            val module = TeltetiaApplication.globalInstance.userManager.currentAccount.modules
            val dailyModule = module?.featuresList?.daily
            // The arrival and departure block is shown only when all four hold: the user is a
            // GUARDIAN, the daily module exists, it is enabled, and checkInHoursOpenToGuardians is
            // true.
            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN && dailyModule != null && dailyModule.enabled &&
                dailyModule.params?.checkInHoursOpenToGuardians == true
            ) {
                binding.pointage.visibility = View.VISIBLE
            } else {
                binding.pointage.visibility = View.GONE
            }
        } catch (e: Throwable) {}

        moodLinearLayoutArrayList = arrayListOf(
            binding.happyLayout,
            binding.neutralLayout,
            binding.tiredLayout,
            binding.angryLayout,
            binding.sickLayout,
            binding.anxiousLayout,
            binding.sadLayout
        )

        mealLinearLayoutArrayList = arrayListOf(
            binding.mealGoodLayout,
            binding.mealNormalLayout,
            binding.mealBadLayout
        )

        sleepLinearLayoutArrayList = arrayListOf(
            binding.sleepGoodLayout,
            binding.sleepNormalLayout,
            binding.sleepBadLayout
        )

        // Mutates the quality of the current mood object in place, then re-posts the same instance
        // so the observer redraws the highlight. If moodValue holds null, nothing is changed and
        // null is posted. The meal and sleep listeners below follow the same pattern.
        moodLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                viewModel.moodValue.value?.quality = index
                viewModel.moodValue.postValue(viewModel.moodValue.value)
            }
        }

        mealLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                viewModel.mealValue.value?.quality = index
                viewModel.mealValue.postValue(viewModel.mealValue.value)
            }
        }

        sleepLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                viewModel.sleepValue.value?.quality = index
                viewModel.sleepValue.postValue(viewModel.sleepValue.value)
            }
        }

        binding.lastMealTimeButton.setOnClickListener {
            showFoodTimePicker()
        }

        binding.wakeUpTimeButton.setOnClickListener {
            showSleepTimePicker()
        }

        // Toggles the quantity input and switches the button label between add and cancel.
        // postMorningWord reads this visibility to decide whether a quantity is sent.
        binding.addMealQuantityButton.setOnClickListener {
            when (binding.foodQuantityInputLayout.visibility) {
                View.VISIBLE -> {
                    binding.foodQuantityInputLayout.visibility = View.GONE
                    binding.addMealQuantityButton.text =
                        getString(R.string.daily_morningWord_food_quantityTitle)
                }
                else -> {
                    binding.foodQuantityInputLayout.visibility = View.VISIBLE
                    binding.addMealQuantityButton.text =
                        getString(R.string.daily_morningWord_food_cancelQuantityTitle)
                }
            }
        }

        binding.commentTextInputEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field becomes null rather than "".
            override fun afterTextChanged(s: Editable?) {
                commentValue = s?.takeIf { it.isNotEmpty() }?.toString()
            }

        })

        binding.moodObservationEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Writes straight into the current mood object without re-posting. The mood observer
            // also calls setText on this field, which passes back through here with the same text.
            override fun afterTextChanged(s: Editable?) {
                viewModel.moodValue.value?.comment = s?.takeIf { it.isNotEmpty() }?.toString()
            }

        })

        binding.temperatureTextInputEditText.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The text is parsed as a Float: "37.5" becomes 37.5f, while "" or an unparsable entry
            // such as "37,5" becomes null.
            override fun afterTextChanged(s: Editable?) {
                viewModel.temperature.value = s?.takeIf { it.isNotEmpty() }?.toString()?.toFloatOrNull()
            }

        })

        // Each checked disease is appended to the comment field as " name,". Its TextWatcher
        // therefore carries the selection into commentValue, which is how diseases reach the
        // server.
        binding.addDiseasesButton.setOnClickListener {
            val diseasesListArray = resources.getStringArray(R.array.diseases)

            // checkedDiseasesArray is passed as the initial state and updated on every toggle, so
            // reopening the dialog shows the previous choices.
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.daily_morningWord_selectDiseases))
                .setMultiChoiceItems(diseasesListArray, checkedDiseasesArray) { _, index, isChecked ->
                    checkedDiseasesArray[index] = isChecked
                    val disease = diseasesListArray[index]
                    when (isChecked){
                        true -> {
                            binding.commentTextInputEditText.append(" $disease,")
                        }
                        false -> {
                            val commentTextInputEditTextString = binding.commentTextInputEditText.text?.toString()
                            // On uncheck, the exact " name," fragment appended earlier is removed.
                            // If the user edited it, only the bare name is removed, and any
                            // leftover separator stays in the text.
                            if (commentTextInputEditTextString?.contains(" $disease,") == true){
                                binding.commentTextInputEditText.setText(commentTextInputEditTextString.replace(" $disease,", ""))
                            } else if (commentTextInputEditTextString?.contains(disease) == true){
                                binding.commentTextInputEditText.setText(commentTextInputEditTextString.replace(disease, ""))
                            }
                        }
                    }
                }
                .setPositiveButton(getString(R.string.close)) { dialog, _ ->

                }
                .create()
            alertDialog.show()
        }

        // Same comment-appending scheme as the disease dialog, using R.array.medications and
        // checkedMedicationsArray.
        binding.addMedicationsButton.setOnClickListener {
            val medicationsListArray = resources.getStringArray(R.array.medications)

            val alertDialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.daily_morningWord_selectMedications))
                .setMultiChoiceItems(medicationsListArray, checkedMedicationsArray) { _, index, isChecked ->
                    checkedMedicationsArray[index] = isChecked
                    val medication = medicationsListArray[index]
                    when (isChecked){
                        true -> {
                            binding.commentTextInputEditText.append(" $medication,")
                        }
                        false -> {
                            val commentTextInputEditTextString = binding.commentTextInputEditText.text?.toString()
                            if (commentTextInputEditTextString?.contains(" $medication,") == true){
                                binding.commentTextInputEditText.setText(commentTextInputEditTextString.replace(" $medication,", ""))
                            } else if (commentTextInputEditTextString?.contains(medication) == true){
                                binding.commentTextInputEditText.setText(commentTextInputEditTextString.replace(medication, ""))
                            }
                        }
                    }
                }
                .setPositiveButton(getString(R.string.close)) { dialog, _ ->

                }
                .create()
            alertDialog.show()
        }

        // The arrival and departure rows share showTimePicker. The Boolean tells it which field
        // and which value to update.
        binding.arrivalLayout.setOnClickListener {
            val textViewArrival = binding.arrival
            showTimePicker(textViewArrival, true)
        }

        binding.departureLayout.setOnClickListener {
            val textViewDeparture = binding.departure
            showTimePicker(textViewDeparture, false)
        }

        binding.foodQuantityEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // Quantity is capped at 800
                val quantity = text.toString().toIntOrNull()
                // For example, typing "950" resets the text to "800" and moves the cursor to the
                // end. That setText runs this watcher again, and 800 is not above the cap, so it
                // stops there.
                if (quantity != null && quantity > 800) {
                    binding.foodQuantityEditText.setText("800")
                    binding.foodQuantityEditText.setSelection(binding.foodQuantityEditText.text?.length ?: 0)
                }
            }
        })

        fillInfos(morningWord)

        // The checkbox drives both sickValue and the visibility of the two dialog buttons.
        // fillInfos sets the same visibility itself, because this listener is attached after it
        // runs.
        binding.medicalCheckBox.setOnCheckedChangeListener { _, isChecked ->
            sickValue = isChecked
            when (isChecked) {
                true -> {
                    binding.addMedicationsButton.visibility = View.VISIBLE
                    binding.addDiseasesButton.visibility = View.VISIBLE
                }
                else -> {
                    binding.addMedicationsButton.visibility = View.GONE
                    binding.addDiseasesButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pushes an existing check-in, or defaults when it is null, into both the widgets and the
     * backing fields. Mood, meal and sleep go through postValue, so they are drawn later by the
     * initViewModel observers.
     */
    private fun fillInfos(morningWord: DailyCheckIn?) {
        if (morningWord != null) {
            // Stored times are cut to their first five characters, for example "08:30:00" becomes
            // "08:30". Anything shorter than five characters counts as unset and shows the label
            // text.
            if (morningWord.arrival.isNullOrEmpty() || morningWord.arrival.length < 5) {
                arrivalValue = ""
                binding.arrival.text = getString(R.string.daily_arrival)
            } else {
                arrivalValue = morningWord.arrival.substring(0, 5)
                binding.arrival.text = arrivalValue
            }

            if (morningWord.departure.isNullOrEmpty() || morningWord.departure.length < 5) {
                departureValue = ""
                binding.departure.text = getString(R.string.daily_departure)
            } else {
                departureValue = morningWord.departure.substring(0, 5)
                binding.departure.text = departureValue
            }

            // The food and sleep objects are posted as received, and the time pickers later mutate
            // them in place. Mood is rebuilt with its quality translated by moodFromApiValue, so
            // the form's index can differ from the stored value.
            morningWord.dailyCheckInOutJsonb?.let { dailyCheckInOutJsonb ->
                dailyCheckInOutJsonb.food?.let { food ->
                    viewModel.mealValue.postValue(food)
                }

                dailyCheckInOutJsonb.sleep?.let { sleep ->
                    viewModel.sleepValue.postValue(sleep)
                }

                dailyCheckInOutJsonb.mood?.let { mood ->
                    viewModel.moodValue.postValue(
                        DailyCheckInOutMood(
                            quality = viewModel.moodFromApiValue(mood.quality!!),
                            comment = mood.comment
                        )
                    )
                }
            }


            // A null or empty stored comment becomes "", which the following if uses to decide
            // whether to restore the field.
            commentValue = if (morningWord.comment.isNullOrEmpty()) {
                ""
            } else {
                morningWord.comment
            }

            if (morningWord.hasMedical != null) {
                sickValue = morningWord.hasMedical!!
            }

            // Dialog check states are rebuilt from the comment text by substring search. Any
            // medication or disease name that appears anywhere in the comment starts out checked.
            if (commentValue != "") {
                binding.commentTextInputEditText.setText(commentValue)

                val medicationsListArray = resources.getStringArray(R.array.medications)

                medicationsListArray.forEachIndexed { index, medication ->
                    if (commentValue?.contains(medication) == true) {
                        checkedMedicationsArray[index] = true
                    }
                }

                val diseasesListArray = resources.getStringArray(R.array.diseases)

                diseasesListArray.forEachIndexed { index, disease ->
                    if (commentValue?.contains(disease) == true) {
                        checkedDiseasesArray[index] = true
                    }
                }

            } else {
                binding.commentTextInputEditText.setText(null)
            }

            // The temperature field is filled with the value's toString form, or cleared when
            // there is none. Its watcher then copies the value back into viewModel.temperature.
            morningWord.temperature?.let {
                binding.temperatureTextInputEditText.setText(morningWord.temperature.toString())
            }?: run {
                binding.temperatureTextInputEditText.setText(null)
            }

            // Sets the checkbox and button visibility directly, because the checkbox listener is
            // attached only after this method returns.
            binding.medicalCheckBox.isChecked = sickValue
            when (sickValue) {
                true -> {
                    binding.addMedicationsButton.visibility = View.VISIBLE
                    binding.addDiseasesButton.visibility = View.VISIBLE
                }
                else -> {
                    binding.addMedicationsButton.visibility = View.GONE
                    binding.addDiseasesButton.visibility = View.GONE
                }
            }
        } else {
            arrivalValue = ""
            binding.arrival.text = getString(R.string.daily_arrival)

            departureValue = ""
            binding.departure.text = getString(R.string.daily_departure)

            // Defaults select index 0 for meal, sleep and mood, with no quantity, times or mood
            // comment. The "--:--" placeholders then come from the observers.
            viewModel.mealValue.postValue(
                DailyCheckInOutFood(0, null, null)
            )

            viewModel.sleepValue.postValue(
                DailyCheckInOutSleep(0, null)
            )

            viewModel.moodValue.postValue(
                DailyCheckInOutMood(0, null)
            )

            commentValue = ""

            binding.commentTextInputEditText.setText("")

            val medicationsListArray = resources.getStringArray(R.array.medications)

            medicationsListArray.forEachIndexed { index, medication ->
                if (commentValue?.contains(medication) == true) {
                    checkedMedicationsArray[index] = true
                }
            }

            val diseasesListArray = resources.getStringArray(R.array.diseases)

            diseasesListArray.forEachIndexed { index, disease ->
                if (commentValue?.contains(disease) == true) {
                    checkedDiseasesArray[index] = true
                }
            }

            binding.temperatureTextInputEditText.setText(null)

            sickValue = false
            binding.medicalCheckBox.isChecked = sickValue
            binding.addMedicationsButton.visibility = View.GONE
            binding.addDiseasesButton.visibility = View.GONE
        }
    }

    /**
     * These observers are the only path that redraws the mood, meal and sleep widgets from the
     * view model. A null value leaves the previous highlight as it was.
     */
    private fun initViewModel() {
        viewModel.moodValue.observe(this) {
            it?.quality?.let { quality ->
                setHumor(quality)
            }
            // A null comment clears the observation field. The field's watcher then writes null
            // back into the same object.
            it?.comment?.let { comment ->
                binding.moodObservationEditText.setText(comment)
            } ?: run {
                binding.moodObservationEditText.setText(null)
            }
        }

        viewModel.mealValue.observe(this) {
            it?.quality?.let { quality ->
                setMeal(quality)
            }
            // A stored quantity opens the quantity input in its "cancel" state. No quantity hides
            // the input and empties it, so postMorningWord then sends null.
            it?.quantity?.let { quantity ->
                binding.foodQuantityInputLayout.visibility = View.VISIBLE
                binding.addMealQuantityButton.text =
                    getString(R.string.daily_morningWord_food_cancelQuantityTitle)
                binding.foodQuantityEditText.setText(quantity.toString())
            } ?: run {
                binding.foodQuantityInputLayout.visibility = View.GONE
                binding.addMealQuantityButton.text =
                    getString(R.string.daily_morningWord_food_quantityTitle)
                binding.foodQuantityEditText.setText("")
            }
            // Shows the stored last-meal time, or "--:--" when there is none.
            it?.time?.let { time ->
                binding.lastMealTimeButton.text = time
            } ?: run {
                binding.lastMealTimeButton.text = "--:--"
            }
        }

        viewModel.sleepValue.observe(this) {
            it?.quality?.let { quality ->
                setSleep(quality)
            }
            it?.time?.let { time ->
                binding.wakeUpTimeButton.text = time
            } ?: run {
                binding.wakeUpTimeButton.text = "--:--"
            }
        }
    }

    /**
     * Highlights one layout: its first child must be a MaterialCardView and its last a TextView,
     * otherwise the casts throw. An index outside the list, for example 7 for the seven moods,
     * leaves every layout unhighlighted. setMeal and setSleep below apply the same rule to their
     * lists.
     */
    private fun setHumor(humorInt: Int) {
        moodLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            if (index == humorInt) {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_bold)
            } else {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_regular)
            }
        }
    }

    private fun setMeal(mealInt: Int) {
        mealLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            if (index == mealInt) {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_bold)
            } else {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_regular)
            }
        }
    }

    private fun setSleep(sleepInt: Int) {
        sleepLinearLayoutArrayList.forEachIndexed { index, linearLayout ->
            if (index == sleepInt) {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_bold)
            } else {
                (linearLayout.children.first() as MaterialCardView).setCardBackgroundColor(
                    ContextCompat.getColor(this, R.color.white)
                )
                (linearLayout.children.last() as TextView).typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_regular)
            }
        }
    }

    /**
     * Opens a bottom-sheet 24-hour picker for arrival or departure. The time-changed listener
     * updates the row text and the stored value live, and Validate only reformats and closes.
     */
    private fun showTimePicker(textView: TextView, arrival: Boolean) {
        // Departure can only be chosen after arrival has a value. Otherwise a toast is shown and
        // no dialog opens.
        if (!arrival && (arrivalValue.isNullOrEmpty())) {
            Toast.makeText(
                this,
                getString(R.string.daily_morningWord_noArrival),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.time_picker_hour)

        // The forced non-null assumes R.layout.time_picker_hour contains a TimePicker with id
        // timePicker. The other three views are optional.
        val timePicker = dialog.findViewById<TimePicker>(R.id.timePicker)!!
        val timeTitle = dialog.findViewById<TextView>(R.id.timeTitle)
        val validateButton = dialog.findViewById<TextView>(R.id.validateButton)
        val deleteButton = dialog.findViewById<TextView>(R.id.deleteButton)

        if (arrival) {
            timeTitle?.text = getString(R.string.daily_arrival)
        } else {
            timeTitle?.text = getString(R.string.daily_departure)
        }

        timePicker.setIs24HourView(true);

        // Zero-pads each part, for example hour 7 and minute 5 become "07" and "05", then formats
        // them with the time_placeholder string. The formatted text goes into both the row and the
        // stored value.
        validateButton?.setOnClickListener {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var hour = timePicker.hour.toString()
                var minute = timePicker.minute.toString()
                if (hour.length == 1) {
                    hour = "0" + hour
                }
                if (minute.length == 1) {
                    minute = "0" + minute
                }

                val mTime = String.format(getString(R.string.time_placeholder), hour, minute)

                textView.text = mTime

                if (arrival) {
                    arrivalValue = String.format(
                        getString(R.string.time_placeholder),
                        hour,
                        minute
                    )
                } else {
                    departureValue = String.format(
                        getString(R.string.time_placeholder),
                        hour,
                        minute
                    )
                }

                dialog.dismiss()
            }
        }

        // Clearing resets the row to "--:--" and the matching value to "". A later departure pick
        // is then refused until arrival is set again.
        deleteButton?.setOnClickListener {
            textView.text = "--:--"

            if (arrival) {
                arrivalValue = ""
            } else {
                departureValue = ""
            }

            dialog.dismiss()
        }

        // Runs on every wheel change, before Validate. Leaving the sheet without Validate still
        // keeps the last time picked, stored as plain "HH:mm".
        timePicker.setOnTimeChangedListener { _, i, i1 ->

            var hour = i.toString()
            var minute = i1.toString()
            if (hour.length == 1) {
                hour = "0" + hour
            }
            if (minute.length == 1) {
                minute = "0" + minute
            }

            val mTime = String.format(getString(R.string.time_placeholder), hour, minute)

            textView.text = mTime

            // Departure may not be set before the arrival time
            if (!arrivalValue.isNullOrEmpty() && !arrival) {
                // Both calendars are today's date with only hour and minute replaced, so the
                // comparison is effectively by time of day. A parsing failure is only logged, and
                // the chosen departure is then stored unchecked.
                try {
                    val calendar = Calendar.getInstance()
                    val arrivalValueSplit =
                        arrivalValue!!.split(":")
                    calendar.set(Calendar.MINUTE, (arrivalValueSplit[1].toInt()))
                    calendar.set(
                        Calendar.HOUR_OF_DAY,
                        (arrivalValueSplit[0].toInt())
                    )

                    val calendarNow = Calendar.getInstance()
                    calendarNow.set(Calendar.MINUTE, i1)
                    calendarNow.set(Calendar.HOUR_OF_DAY, i)

                    // For example, with arrival "08:30", picking 08:10 moves the picker to 08:31.
                    // The early return keeps the rejected 08:10 out of departureValue.
                    if (calendarNow.before(calendar)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            timePicker.minute = calendar.get(Calendar.MINUTE) + 1
                            timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
                        } else {
                            timePicker.currentMinute = calendar.get(Calendar.MINUTE) + 1
                            timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                        }
                        return@setOnTimeChangedListener
                    }
                } catch (t: Throwable) {
                    Timber.tag("showTimePicker").e(t, "Error parsing date")
                }
            }

            // Stores "$hour:$minute" with the padded parts, for example 9 and 0 give "09:00".
            if (arrival) {
                arrivalValue = "$hour:$minute"
            } else {
                departureValue = "$hour:$minute"
            }
        }

        dialog.show()
    }

    /**
     * Same dialog layout as showTimePicker, but with no live listener. Only Validate or Delete
     * change the last-meal time.
     */
    private fun showFoodTimePicker() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.time_picker_hour)

        val timePicker = dialog.findViewById<TimePicker>(R.id.timePicker)!!
        val timeTitle = dialog.findViewById<TextView>(R.id.timeTitle)
        val validateButton = dialog.findViewById<TextView>(R.id.validateButton)
        val deleteButton = dialog.findViewById<TextView>(R.id.deleteButton)

        timeTitle?.text = getString(R.string.daily_morningWord_food_lastMeal)

        timePicker.setIs24HourView(true);

        validateButton?.setOnClickListener {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var hour = timePicker.hour.toString()
                var minute = timePicker.minute.toString()
                if (hour.length == 1) {
                    hour = "0" + hour
                }
                if (minute.length == 1) {
                    minute = "0" + minute
                }

                val mTime = String.format(getString(R.string.time_placeholder), hour, minute)

                binding.lastMealTimeButton.text = mTime

                // Writes the time into the current meal object in place without posting. The
                // button text is set directly, and postMorningWord later reads this same object.
                viewModel.mealValue.value?.time =
                    String.format(
                        getString(R.string.time_placeholder),
                        hour,
                        minute
                    )

                dialog.dismiss()
            }
        }

        deleteButton?.setOnClickListener {

            binding.lastMealTimeButton.text = "--:--"

            // Setting the time to null on the shared object is what removes the last-meal time
            // from the submitted data.
            viewModel.mealValue.value?.time = null

            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Mirror of showFoodTimePicker for the wake-up time, writing into the current sleep object in
     * place.
     */
    private fun showSleepTimePicker() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.time_picker_hour)

        val timePicker = dialog.findViewById<TimePicker>(R.id.timePicker)!!
        val timeTitle = dialog.findViewById<TextView>(R.id.timeTitle)
        val validateButton = dialog.findViewById<TextView>(R.id.validateButton)
        val deleteButton = dialog.findViewById<TextView>(R.id.deleteButton)

        timeTitle?.text = getString(R.string.daily_morningWord_sleep_wakeUp)

        timePicker.setIs24HourView(true);

        validateButton?.setOnClickListener {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var hour = timePicker.hour.toString()
                var minute = timePicker.minute.toString()
                if (hour.length == 1) {
                    hour = "0" + hour
                }
                if (minute.length == 1) {
                    minute = "0" + minute
                }

                val mTime = String.format(getString(R.string.time_placeholder), hour, minute)

                binding.wakeUpTimeButton.text = mTime

                viewModel.sleepValue.value?.time =
                    String.format(
                        getString(R.string.time_placeholder),
                        hour,
                        minute
                    )

                dialog.dismiss()
            }
        }

        deleteButton?.setOnClickListener {

            binding.wakeUpTimeButton.text = "--:--"

            viewModel.sleepValue.value?.time = null

            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The inflated menu provides the submit item that onOptionsItemSelected maps to
     * postMorningWord.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_send_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up navigation goes through the back dispatcher. Every item, handled or not, is reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.submit -> {
                postMorningWord()
            }
        }
        return true
    }

    /**
     * Validates the form, normalises arrival, departure and meal quantity, and hands the data to
     * the view model. The progress view shown here is hidden again in onChanged.
     */
    private fun postMorningWord() {

        // The medical flag requires a comment. Selecting a disease or medication satisfies this,
        // because the dialogs append to the comment.
        if (sickValue && commentValue.isNullOrEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.daily_morningWord_formSubtitle),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val module = TeltetiaApplication.globalInstance.userManager.currentAccount.modules
        val dailyModule = module?.featuresList?.daily

        // Hours are sent only when the guardian-hours flag is on. Otherwise, or when a value is
        // empty, it becomes null. Because these fields are overwritten, a later retry also sees
        // null.
        if (arrivalValue.isNullOrEmpty() || dailyModule == null || dailyModule.params?.checkInHoursOpenToGuardians != true) {
            arrivalValue = null
        }
        if (departureValue.isNullOrEmpty() || dailyModule == null || dailyModule.params?.checkInHoursOpenToGuardians != true) {
            departureValue = null
        }

        binding.progress.visibility = View.VISIBLE

        // The quantity is read from the text only while its input is visible. A non-numeric or
        // empty entry becomes null, and a hidden input always gives null.
        viewModel.mealValue.value?.apply {
            quantity = when (binding.foodQuantityInputLayout.visibility) {
                View.VISIBLE -> {
                    binding.foodQuantityEditText.text.toString().toIntOrNull()
                }
                else -> {
                    null
                }
            }
        }

        // The current child's school id is used, falling back to 0 when there is no user or no
        // current child.
        val schoolIdInt =
            if (userManager.currentAccount.user != null && userManager.currentAccount.user!!.currentChild != null) {
                userManager.currentAccount.user!!.currentChild!!.schoolId
            } else {
                0
            }

        // The same guardian-hours flag selects the endpoint. Without it, arrival and departure are
        // not passed at all.
        if (dailyModule?.params?.checkInHoursOpenToGuardians == true) {
            viewModel.postMorningWord(
                sickValue,
                commentValue,
                arrivalValue,
                departureValue,
                schoolIdInt
            )
        } else {
            viewModel.postMorningWordWithoutHours(
                sickValue,
                commentValue,
                schoolIdInt
            )
        }
    }

    /**
     * Success shows a local notification built from two strings and a character made from a
     * Unicode code point, clears the news-feed indicator and closes the screen. Failure keeps the
     * form open with a toast, so the user can resubmit.
     */
    override fun onChanged(value: Boolean) {
        binding.progress.visibility = View.GONE

        if (value) {
            PushNotificationsService().offlineNotification(
                this,
                getString(
                    R.string.rate_thanks
                ) + " " + String(Character.toChars(0x1F389)),
                getString(R.string.daily_morningWord_submitFormSuccessfully)
            )

            // postValue is used on this shared LiveData, so the news feed sees the cleared
            // indicator on a later main-thread pass, after finish has been requested.
            NewsFeedViewModel.showIndicator.postValue(false)
            finish()
        } else {
            Toast.makeText(
                this,
                getString(R.string.unexpected_error_format),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
