/*
 * Shows a full-screen popup of action cards for the current account and reports which card was
 * tapped. All setup happens once, in the constructor: the layout is inflated, the cards are shown
 * or hidden from the account's flags and role, and click handlers are attached. Because this runs
 * only once, later changes to the account do not reach an existing popup. showPopup displays the
 * window, and any card tap calls the optional PopupClickListener first and then closes the popup.
 */
package com.teltetia.ui.activity.relative

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.ui.activity.cgu.Role

class RelativeActionsPopup(activity: Activity, private val currentAccount: Account) {
    /**
     * One callback per card. Each is called just before the popup closes, and only if a listener
     * has been set.
     */
    interface PopupClickListener {
        fun onVisitCardClick()
        fun onMealCardClick()
        fun onPrestationCardClick()
        fun onConvivialityCardClick()
        fun onPostalCardClick()
        fun onVideoMessageCardClick()
    }

    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.popup_relative, null)
    private val popupWindow: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private val prestationCardView: CardView = contentView.findViewById(R.id.prestationCardView)
    private val convivialityCardView: CardView = contentView.findViewById(R.id.convivialityCardView)
    private val mealCardView: CardView = contentView.findViewById(R.id.mealCardView)
    private val visitCardView: CardView = contentView.findViewById(R.id.visitCardView)
    private val postalCardCardView: CardView = contentView.findViewById(R.id.postalCardCardView)
    private val videoMessageCardView: CardView = contentView.findViewById(R.id.videoMessageCardView)
    private val closebutton: ShapeableImageView = contentView.findViewById(R.id.closeButton)

    /**
     * Stays null until setPopupClickListener is called. Until then, tapping a card only closes the
     * popup.
     */
    private var popupClickListener: PopupClickListener? = null

    /**
     * Init blocks run in declaration order after the property initializers above, so every view is
     * already found before setupPopup uses it.
     */
    init {
        setupPopup()
    }

    private fun setupPopup() {
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation

        popupWindow.isFocusable = true
        // A child account with no guardians cannot use postal cards
        if (currentAccount.user?.profile == Role.CHILD && currentAccount.user?.completeScope?.familyScope?.guardianIds?.isEmpty() == true) {
            // If the user, the scope or the guardian list is null, the comparison with true fails
            // and the card keeps the visibility set in the layout. Only an empty list hides it.
            postalCardCardView.visibility = View.GONE
        }
        // These four flags can only make a card VISIBLE and never hide it. When a flag is false,
        // the card's visibility comes from the layout.
        if (currentAccount.isMealEnabled)
            mealCardView.visibility = View.VISIBLE
        if (currentAccount.isVisitationEnabled)
            visitCardView.visibility = View.VISIBLE
        if (currentAccount.isConvivialityEnabled)
            convivialityCardView.visibility = View.VISIBLE
        if (currentAccount.isPrestationEnabled)
            prestationCardView.visibility = View.VISIBLE

        initListeners()
    }

    fun showPopup(anchorView: View) {
        popupWindow.showAsDropDown((anchorView))
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun initListeners() {
        // Tapping the backdrop closes the popup. Taps on the cards are consumed by their own click
        // listeners and do not reach this one.
        contentView.setOnClickListener {
            dismissPopup()
        }

        closebutton.setOnClickListener {
            dismissPopup()
        }

        // Every card follows the same order: notify the listener, which may be absent, and then
        // close the popup.
        visitCardView.setOnClickListener {
            popupClickListener?.onVisitCardClick()
            dismissPopup()
        }

        mealCardView.setOnClickListener {
            popupClickListener?.onMealCardClick()
            dismissPopup()
        }

        prestationCardView.setOnClickListener {
            popupClickListener?.onPrestationCardClick()
            dismissPopup()
        }

        convivialityCardView.setOnClickListener {
            popupClickListener?.onConvivialityCardClick()
            dismissPopup()
        }

        postalCardCardView.setOnClickListener {
            popupClickListener?.onPostalCardClick()
            dismissPopup()
        }

        videoMessageCardView.setOnClickListener {
            popupClickListener?.onVideoMessageCardClick()
            dismissPopup()
        }
    }

    /**
     * The listener is read when a click happens, so it can be set after showPopup. Calling this
     * again replaces the earlier listener.
     */
    fun setPopupClickListener(listener: PopupClickListener) {
        this.popupClickListener = listener
    }
}
