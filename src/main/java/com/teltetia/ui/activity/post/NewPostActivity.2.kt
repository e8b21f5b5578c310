package com.teltetia.ui.activity.post

import android.view.View
import com.teltetia.R
import com.teltetia.data.model.news.poll.OptionList
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import java.util.Date

class NewPostActivity : BaseActivity() {

    companion object

    private lateinit var binding: ActivityNewPostBinding

    private var moderated = false

    lateinit var viewModel: NewPostViewModel

    private fun fillView() {
        // editingNewsObject must be set before this runs; the non-null assertions here and on
        // attachments throw otherwise.
        viewModel.currentPostType.value = viewModel.editingNewsObject!!.referenceType
        if (!viewModel.editingNewsObject?.attachments!!.isEmpty())
            viewModel.checkAttachment(viewModel.editingNewsObject?.attachments!!)
        binding.contentEditText.setText(viewModel.editingNewsObject?.reference?.content ?: "")

        if (viewModel.editingNewsObject?.sharings?.userIds != null)
            viewModel.setChildIds(viewModel.editingNewsObject!!.sharings!!.userIds)

        // Unmoderated posts without a publication date cannot be scheduled
        if (!moderated && (viewModel.editingNewsObject?.publishedAt == null ||
                    viewModel.editingNewsObject?.publishedAt!!.isEmpty())
        )
            // When the button is hidden here but publishedAt is non-null and empty, the block
            // below still sets the button label and shows the remove button.
            binding.scheduleButton.setVisibility(View.GONE)
        viewModel.editingNewsObject?.let { editingNewsObject ->
            editingNewsObject.publishedAt?.let { publishedAt ->
                val scheduledDate = DateFormats.parseNewsFeedDate(publishedAt)
                // Only the pattern string of this format is used, as a String.format template
                // below; it is never applied to a date, so the hour and minute are zero-padded by
                // String.format (for example 9 and 5 give "09:05").
                val scheduledDateFormat = SimpleDateFormat("dd MMM", Utils.locale(resources))
                val hourFormat = SimpleDateFormat("%02d:%02d", Utils.locale(resources))

                binding.scheduleButton.text = String.format(
                    getString(R.string.scheduling_scheduledFor),
                    scheduledDateFormat.format(scheduledDate as Date).toString(),
                    String.format(
                        hourFormat.toPattern(),
                        Utils.getCalendarHours(scheduledDate),
                        Utils.getCalendarMinutes(scheduledDate)
                    )
                )
                binding.removeScheduleButton.visibility = View.VISIBLE
            }
        }

        if (viewModel.editingNewsObject?.sharings?.sectionIds != null)
            viewModel.setSectionIds(viewModel.editingNewsObject!!.sharings!!.sectionIds)

        if (viewModel.editingNewsObject?.sharings?.schoolIds != null)
            viewModel.setSchoolIds(viewModel.editingNewsObject!!.sharings!!.schoolIds)

        // Options are cleared before the type-specific fill, so values from an earlier post type
        // do not stay on screen.
        wipeOptions()
        when (viewModel.editingNewsObject?.referenceType) {
            ReferenceType.POST -> {
                clearButton()
                fillPost()
            }
            ReferenceType.GALLERY -> {
                clearButton()
                fillGallery()
            }
            ReferenceType.FOLDER -> {
                clearButton()
                fillFolder()
            }
            ReferenceType.POLL -> {
                clearButton()
                fillPoll()
            }
            else ->
                fillPost()
        }
    }

    private fun fillPoll() {
        // The plain content field is replaced by the poll question and option fields.
        clearView()
        binding.contentEditText.visibility = View.GONE
        binding.sondage.visibility = View.VISIBLE
        binding.sondageImageButton.visibility = View.VISIBLE

        // Set poll permissions
        when (viewModel.editingNewsObject?.reference?.targetMode) {
            0 -> binding.guardianSwitch.isChecked = true
            1 -> binding.childSwitch.isChecked = true
            2 -> {
                binding.childSwitch.isChecked = true
                binding.guardianSwitch.isChecked = true
            }
        }

        // The audience switches can only be changed in the Familizz app; in other apps they stay
        // as set from targetMode.
        if (TeltetiaApplication.globalInstance.isFamilizzApp()) {
            binding.apply {
                childSwitchLayout.visibility = View.VISIBLE
                guardianSwitchLayout.visibility = View.VISIBLE

                // Tapping the layout flips the switch state, and the switch's own listener reports
                // the new state, so both routes end in the same permission call.
                childSwitchLayout.setOnClickListener { childPollPermissions(!binding.childSwitch.isChecked) }
                childSwitch.setOnCheckedChangeListener { _, state -> childPollPermissions(state) }

                guardianSwitchLayout.setOnClickListener { guardiansPollPermissions(!binding.guardianSwitch.isChecked) }
                guardianSwitch.setOnCheckedChangeListener { _, state -> guardiansPollPermissions(state) }
            }
        }
        // targetMode 1 or 2 enables child permissions and 0 or 2 enables guardian permissions,
        // which matches the switch states set above; a null or unknown mode disables both.
        childPollPermissions(
            viewModel.editingNewsObject?.reference?.targetMode.let {
                it == 1 || it == 2
            }
        )
        guardiansPollPermissions(
            viewModel.editingNewsObject?.reference?.targetMode.let {
                it == 0 || it == 2
            }
        )

        viewModel.editingNewsObject?.poll?.let { poll ->
            binding.titleQuestion.setText(poll.question)
            // Only the first five options have fields; any later entries are ignored. Options 3 to
            // 5 are shown only when their name is non-empty, and the first two are always filled.
            for (i in 0 until poll.optionList.size) {
                val optionList: OptionList = poll.optionList[i]
                when (i) {
                    0 -> binding.prop1.setText(optionList.name)
                    1 -> binding.prop2.setText(optionList.name)
                    2 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option3.visibility = View.VISIBLE
                        binding.prop3.setText(optionList.name)
                    }
                    3 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option4.visibility = View.VISIBLE
                        binding.prop4.setText(optionList.name)
                    }
                    4 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option5.visibility = View.VISIBLE
                        binding.prop5.setText(optionList.name)
                    }
                }
            }
        }
    }

}
