/*
 * Presents the given reason strings as a list inside a bottom sheet dialog and passes the chosen
 * reason and its index to the caller. getTheme supplies the style that onCreateDialog hands to the
 * dialog, onViewCreated fills the list, and a show listener forces the sheet fully open. The
 * callback gets the reason the adapter reports, with its position looked up again in reasons.
 */
package com.teltetia.ui.activity.manager.model

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teltetia.R
import com.teltetia.ui.activity.manager.adapter.ReasonAdapter

/**
 * Constructor arguments are not saved in the fragment's arguments, so a fragment re-created by the
 * system (through the no-argument constructor the defaults give) closes; the reason is picked again.
 */
class ModalBottomSheet(
    private val reasons: Array<String> = emptyArray(),
    private val selectedPosition: Int = -1,
    private val onItemClick: (position: Int, reason: String) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.modal_bottom_sheet_reason, container, false)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    // Here theme resolves to getTheme above, so the dialog uses BottomSheetDialogTheme.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fully expand the bottom sheet once it is shown
        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.standardBottomSheet)
            // The dialog's layout must hold a view with id standardBottomSheet, or the !! throws
            // when the dialog is shown.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.reasonRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // indexOf returns the first match, so duplicate reason strings give the earliest position
        // rather than the tapped row, and a reason not in the array gives -1. dismiss runs before
        // the callback, so the sheet is already closing when the caller acts.
        recyclerView.adapter = ReasonAdapter(
            reasons = reasons,
            selectedPosition = selectedPosition,
            onItemClick = { reason ->
                dismiss()
                val position = reasons.indexOf(reason)
                onItemClick(position, reason)
            }
        )
    }
}
