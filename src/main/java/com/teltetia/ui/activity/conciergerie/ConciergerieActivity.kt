/*
 * Shows the concierge services that the current account may use as a vertical list, and opens a
 * screen for the one that is tapped. onCreate inflates the view binding, sets up the toolbar with
 * an up arrow, then calls setupItems. setupItems filters the services by account flags and user
 * profile, builds the adapter over the shared item list, and maps each tapped row's type to a
 * screen. The meal, prestation and conviviality screens are started for a result under their own
 * request codes. onActivityResult turns a RESULT_OK into a confirmation dialog whose image and
 * text depend on that code, while the gift shop is started without a result.
 */
package com.teltetia.ui.activity.conciergerie

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.databinding.ActivityConciergerieBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.shop.GiftShopActivity

class ConciergerieActivity : BaseActivity() {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to pick
     * the dialog's image and text. The florajet entry has no code because the gift shop is started
     * without a result.
     */
    companion object {
        const val MEAL_REQUEST = 15997
        const val PRESTATION_REQUEST = 15998
        const val CONVIVIALITY_REQUEST = 15999
    }

    /**
     * One row of the list: backgroundImage is a drawable resource id shown by the adapter, text is
     * the caption, and type decides which screen a tap opens.
     */
    class ConciergerieItem(val backgroundImage: Int, val text : String, val type: ConciergerieType)

    enum class ConciergerieType {
        MEAL,
        PRESTATION,
        CONVIVIALITY,
        FLORAJET
    }

    private lateinit var binding: ActivityConciergerieBinding
    /**
     * Filled by setupItems and handed to the adapter as the same list object, so a tapped position
     * indexes both the rows shown and this list.
     */
    private var conciergerieItems: ArrayList<ConciergerieItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConciergerieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Toolbar
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupItems()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code, such as a cancelled screen, shows nothing. A RESULT_OK under an
        // unlisted request code still shows the dialog with the layout's default image.
        if (resultCode == Activity.RESULT_OK) {
            val acceptDialog = Dialog(this@ConciergerieActivity)
            acceptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog stays non-cancelable while its content is set up and becomes cancelable
            // only after show, at the end of this block.
            acceptDialog.setCancelable(false)
            acceptDialog.setContentView(R.layout.validate_request_dialog)
            // Whatever its id suggests, this button only dismisses the confirmation dialog.
            acceptDialog.findViewById<Button>(R.id.delete_account_btn)
                .setOnClickListener { acceptDialog.dismiss() }
            var requestImageView =
                acceptDialog.findViewById<ImageView>(R.id.validateRequestImageView)

            when (requestCode) {
                // The meal case only swaps the image, so the description keeps the text set in the
                // layout.
                MEAL_REQUEST -> {
                    requestImageView.setImageDrawable(
                        AppCompatResources.getDrawable(this@ConciergerieActivity,
                            R.drawable.restaurant
                        )
                    )
                }
                PRESTATION_REQUEST -> {
                    requestImageView.setImageDrawable(
                        AppCompatResources.getDrawable(this@ConciergerieActivity,
                            R.drawable.prestation
                        )
                    )
                    acceptDialog.findViewById<TextView>(R.id.descriptionTextView)
                        .setText(getString(R.string.book_prestation))
                }
                CONVIVIALITY_REQUEST -> {
                    requestImageView.setImageDrawable(
                        AppCompatResources.getDrawable(this@ConciergerieActivity,
                            R.drawable.convivialite
                        )
                    )
                    acceptDialog.findViewById<TextView>(R.id.descriptionTextView)
                        .setText(getString(R.string.book_reservation_here))
                }
            }
            acceptDialog.show()
            // The window is read after show, and its background is made transparent so only the
            // layout's own drawing is visible.
            val window = acceptDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            acceptDialog.setCancelable(true)
        }
    }

    private fun setupItems(){
        val currentAccount : Account = TeltetiaApplication.getGlobalInstance().userManager.currentAccount

        // Rows are added in a fixed order (meal, conviviality, prestation, florajet), each only
        // when its account flag is set. For example, meal and florajet enabled on a non-child
        // profile gives two rows: meal at position 0 and florajet at position 1.
        if(currentAccount.isMealEnabled){
            conciergerieItems.add(ConciergerieItem(R.drawable.conciergerie_meal, this.getString(R.string.meal_item_title), ConciergerieType.MEAL))
        }
        // Conviviality and prestation also require the user's profile to be Role.CHILD. A null
        // user compares unequal, which hides both rows.
        if(currentAccount.isConvivialityEnabled && currentAccount.user?.profile == Role.CHILD){
            conciergerieItems.add(ConciergerieItem(R.drawable.conciergerie_conviviality, this.getString(R.string.conviviality_item_title), ConciergerieType.CONVIVIALITY))
        }
        if(currentAccount.isPrestationEnabled && currentAccount.user?.profile == Role.CHILD ){
            conciergerieItems.add(ConciergerieItem(R.drawable.conciergerie_prestation, getString(R.string.prestation_item_title), ConciergerieType.PRESTATION))
        }
        if(currentAccount.isFlorajetEnabled){
            conciergerieItems.add(ConciergerieItem(R.drawable.conciergerie_florajet, getString(R.string.florajet_item_title), ConciergerieType.FLORAJET))
        }

        val adapter = ConciergerieAdapter(conciergerieItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The listener is set after the adapter is attached but before rows are created at layout
        // time, which the adapter's lateinit listener requires.
        adapter.setOnItemClickListener(object : ConciergerieAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val type : ConciergerieType = conciergerieItems[position].type
                    when (type) {
                        // The three booking screens are started for a result so that a successful
                        // return shows the confirmation dialog. Florajet opens the gift shop with
                        // startActivity, so nothing comes back here.
                        ConciergerieType.MEAL -> startActivityForResult(Intent(this@ConciergerieActivity,
                            MealActivity::class.java),
                            MEAL_REQUEST
                        )
                        ConciergerieType.PRESTATION -> startActivityForResult(Intent(this@ConciergerieActivity,
                            PrestationActivity::class.java),
                            PRESTATION_REQUEST
                        )
                        ConciergerieType.CONVIVIALITY -> startActivityForResult(Intent(this@ConciergerieActivity,
                            ConvivialityActivity::class.java),
                            CONVIVIALITY_REQUEST
                        )
                        ConciergerieType.FLORAJET -> startActivity(
                            Intent(this@ConciergerieActivity, GiftShopActivity::class.java)
                        )
                    }
                }
            })
    }
}
