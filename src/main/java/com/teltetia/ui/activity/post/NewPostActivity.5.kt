package com.teltetia.ui.activity.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.ui.activity.sharings.SharingActivity
import com.teltetia.util.SimpleItemTouchHelperCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// This file shows part of the NewPostActivity class: the setup of its views,
// their click and text listeners, and the schedule time picker.
// Used here, declared in other parts:
//   var adapter: PreviewAdapter
//   val viewModel: NewPostViewModel
//   private fun setupForCreateAlbum()
//   private fun pickImage(multiple: Boolean) (has a default argument)
//   private fun takeOrPickVideo()
//   private fun pickDocument()
//   private fun showDocument()
//   private fun childPollPermissions(state: Boolean)
//   private fun guardiansPollPermissions(state: Boolean)
class NewPostActivity : BaseActivity() {

    companion object

    private lateinit var binding: ActivityNewPostBinding
    /**
     * Sharing-list result handler. Only a RESULT_OK result updates the receivers; a cancelled
     * result leaves the receivers and the share label unchanged.
     */
    private val sharingListCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val sharable = result.data?.getParcelableExtra<SharedListItem>("share")
            sharable?.sharableType?.let {
                val recipients = mutableListOf<String>()
                if (it == SharableType.CHILD) {
                    viewModel.sendToChildren(sharable.sharableId, true)
                    if (sharable.recipients != null) {
                        for (recipient in sharable.recipients) {
                            // `selected` is force-unwrapped here, so a CHILD item with recipients
                            // but a null `selected` throws. When the item is selected, guardian
                            // user ids are collected and marked as receivers. When it is not, the
                            // same guardians are unmarked.
                            if (sharable.selected!!) {
                                if (recipient.role == "guardian") {
                                    recipients.add(recipient.userId.toString())
                                    viewModel.updateReceivers(recipient.userId!!, true)
                                }
                            } else {
                                if (recipient.role == "guardian") {
                                    viewModel.updateReceivers(recipient.userId!!, false)
                                }
                            }
                        }
                    }
                    // Runs even when no guardian was added, so the child receiver list is
                    // replaced, possibly by an empty one.
                    viewModel.updateChildReceivers(recipients)
                } else if (it == SharableType.GROUP) {
                    viewModel.sendToSections(sharable.sharableId, true)
                } else if (it == SharableType.STAFF) {
                    viewModel.sendToTeachers(sharable.sharableId, true)
                } else {
                    viewModel.sendToSchool(sharable.sharableId, true)
                }
            }
            // The "allCleared" flag is checked after the single returned item is applied, so
            // clearing wins. An item sent together with the flag leaves every id set empty.
            if (result.data?.getBooleanExtra("allCleared", false) == true) {
                viewModel.childIds.clear()
                viewModel.sectionIds.clear()
                viewModel.teacherIds.clear()
                viewModel.schoolIds.clear()
            }
            // Builds the share label from each id set that is not empty, each word followed by a
            // space. With children and sections selected, the label is the children word, a space,
            // the sections word and a trailing space.
            var text: String? = ""
            if (viewModel.childIds.isNotEmpty())
                text += getString(R.string.preference_category_key_children) + " "
            if (viewModel.sectionIds.isNotEmpty())
                text += getString(R.string.preference_category_key_sections) + " "
            if (viewModel.schoolIds.isNotEmpty())
                text += getString(R.string.title_activity_settings) + " "
            if (viewModel.teacherIds.isNotEmpty())
                text += getString(R.string.teachers_title) + " "
            // If no set has ids, the label falls back to the generic share title instead of
            // staying blank.
            if (text?.isEmpty() != false) text = getString(R.string.share_title)
            binding.shareTextView.text = text
        }
    }
    private var onlyCover = false

    /**
     * Wires every control of the new post screen. This must run after `binding` and `adapter` are
     * set, since both are used directly here.
     */
    private fun initView() {
        binding.sharedListBar.setOnClickListener {
            val intentSharingList = Intent(this, SharingActivity::class.java)
            val bundle = Bundle()
            // The ids are copied into ArrayLists because Bundle.putIntegerArrayList only accepts
            // that type. Teacher ids are not sent.
            val childs = arrayListOf<Int>()
            val sections = arrayListOf<Int>()
            val schools = arrayListOf<Int>()
            childs.addAll(viewModel.childIds)
            sections.addAll(viewModel.sectionIds)
            schools.addAll(viewModel.schoolIds)
            bundle.putIntegerArrayList("children", childs)
            bundle.putIntegerArrayList("sections", sections)
            bundle.putIntegerArrayList("schools", schools)
            bundle.putBoolean("needScope", true)
            intentSharingList.putExtras(bundle)
            sharingListCallback.launch(intentSharingList)
        }
        binding.addImage.setOnClickListener {
            // An image added while in GALLERY mode keeps the album type. Any other type, such as
            // POLL, is switched to POST.
            if (viewModel.currentPostType.value != ReferenceType.POST && viewModel.currentPostType.value != ReferenceType.GALLERY) {
                viewModel.currentPostType.postValue(ReferenceType.POST)
            }
            pickImage()
        }
        binding.photoImageButton.setOnClickListener {
            if (viewModel.currentPostType.value != ReferenceType.POST) {
                viewModel.currentPostType.postValue(ReferenceType.POST)
            }
            // Switching to photos or an album drops any attached document, so a post never carries
            // both.
            viewModel.documentPath.clear()
            viewModel.attachmentIds.clear()
            pickImage()
        }
        binding.documentImageButton.setOnClickListener {
            pickDocument()
        }
        binding.previewDocLayout.setOnClickListener {
            showDocument()
        }
        binding.albumImageButton.setOnClickListener {
            if (viewModel.currentPostType.value != ReferenceType.GALLERY)
                viewModel.currentPostType.postValue(ReferenceType.GALLERY)
            viewModel.documentPath.clear()
            viewModel.attachmentIds.clear()
            pickImage()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Lets preview items be reordered or swiped through the adapter's touch helper callback.
        val callback = SimpleItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        binding.videoImageButton.setOnClickListener {
            takeOrPickVideo()
        }
        binding.removePreviewButton.setOnClickListener {
            // Sets the value synchronously, unlike the `postValue` calls elsewhere, so observers
            // see POST before the views below change.
            viewModel.currentPostType.value = ReferenceType.POST
            binding.removePreviewButton.visibility = View.INVISIBLE
            viewModel.documentPath.clear()
            binding.removePreviewButton.visibility = View.INVISIBLE
            binding.previewDocLayout.visibility = View.GONE
        }
        binding.sondageImageButton.setOnClickListener {
            viewModel.currentPostType.postValue(ReferenceType.POLL)
            binding.sondage.visibility = View.VISIBLE
            // The child and guardian permission switches are shown and wired only in the Familizz
            // app. Tapping the row sends the opposite of the switch's current state, and toggling
            // the switch itself sends its new state.
            if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                binding.childSwitchLayout.visibility = View.VISIBLE
                binding.guardianSwitchLayout.visibility = View.VISIBLE
                binding.childSwitchLayout.setOnClickListener {
                    childPollPermissions(!binding.childSwitch.isChecked)
                }
                binding.childSwitch.setOnCheckedChangeListener { _, b ->
                    childPollPermissions(b)
                }
                binding.guardianSwitchLayout.setOnClickListener {
                    guardiansPollPermissions(!binding.guardianSwitch.isChecked)
                }
                binding.guardianSwitch.setOnCheckedChangeListener { _, b ->
                    guardiansPollPermissions(b)
                }
            }
        }

        binding.prop1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows how many characters are left out of 45. The value goes negative if the
                    // field has no length limit and the text is longer.
                    binding.compt1.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt2.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt3.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt4.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt5.text = (45 - s.length).toString()
                }
            }
        })
        // Removing an optional option clears its text first, so a hidden option keeps no stale
        // answer. The add button is shown again because a free slot now exists.
        binding.action3.setOnClickListener {
            binding.prop3.setText("")
            binding.option3.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        binding.action4.setOnClickListener {
            binding.prop4.setText("")
            binding.option4.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        binding.action5.setOnClickListener {
            binding.prop5.setText("")
            binding.option5.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        // Reveals the next hidden poll option and hides the button once all options are shown
        binding.addOption.setOnClickListener {
            if (binding.option3.visibility != View.VISIBLE) {
                binding.option3.visibility = View.VISIBLE
                if (binding.option4.visibility == View.VISIBLE)
                    if (binding.option5.visibility == View.VISIBLE) {
                        binding.option4.visibility = View.VISIBLE
                        binding.addOption.visibility = View.GONE
                    }
            } else if (binding.option4.visibility != View.VISIBLE) {
                binding.option4.visibility = View.VISIBLE
                if (binding.option5.visibility == View.VISIBLE) {
                    binding.addOption.visibility = View.GONE
                }
            } else if (binding.option5.visibility != View.VISIBLE) {
                binding.option5.visibility = View.VISIBLE
                binding.addOption.visibility = View.GONE
            }
        }
        binding.shaderImageView.setOnClickListener {
            // Marks the next single image pick as the cover only. The flag is read where the
            // picked image is handled.
            onlyCover = true
            pickImage(false)
        }
        binding.scheduleButton.setOnClickListener {
            // The date picker opens on today. The picked date is formatted with the default time
            // zone, while MaterialDatePicker selections are UTC midnight. Because of that, the
            // displayed day can shift in zones west of UTC.
            val now = Calendar.getInstance().timeInMillis
            val builderDate = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.daily_selectDate))
                .setSelection(now)

            val picker = builderDate.build()
            picker.addOnPositiveButtonClickListener {
                // The date string only feeds the button label through `showTimePicker`. The time
                // is the only value stored on the view model here.
                val format = SimpleDateFormat("d/M/yyyy", Locale.getDefault())
                val date = format.format(it)
                showTimePicker(date)
            }
            picker.show(supportFragmentManager, "DatePickerDialog")
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.contentEditText, InputMethodManager.SHOW_IMPLICIT)

        // The "album" extra opens the screen directly in album mode.
        if (intent.getBooleanExtra("album", false)) {
            setupForCreateAlbum()
            viewModel.currentPostType.postValue(ReferenceType.GALLERY)
        }

        binding.removeScheduleButton.setOnClickListener {
            binding.removeScheduleButton.visibility = View.INVISIBLE
            binding.scheduleButton.text = getString(R.string.scheduling_schedule)
            // Clears both parts of the schedule so the post is no longer scheduled.
            viewModel.setPublishedAtDate(null)
            viewModel.setPublishedAtTime(null)
        }
    }

    private fun showTimePicker(date: String) {
        val timePicker =
            MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build()
        timePicker.addOnPositiveButtonClickListener {
            // A 24-hour time padded to two digits, for example 9:05 becomes "09:05". String.format
            // uses the default locale, so some locales may render different digits.
            val time = String.format("%02d:%02d", timePicker.hour, timePicker.minute)
            viewModel.setPublishedAtTime(time)
            binding.scheduleButton.text = String.format(getString(R.string.scheduling_scheduledFor), date, time)
            binding.removeScheduleButton.visibility = View.VISIBLE
        }
        // `toString()` of the picker instance serves as a fragment tag that differs for each
        // picker instance.
        timePicker.show(supportFragmentManager, timePicker.toString())
    }
}
