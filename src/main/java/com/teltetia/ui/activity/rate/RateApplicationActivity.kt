/*
 * Shows the rating screen that RateApplication launches, with texts that contain the app name,
 * five star buttons, a feedback button and two ways to close it. Any star tap calls rated(), which
 * stores the time that moves RateApplication to its 90-day cycle. Stars one to four then show a
 * thank-you toast and close the screen. The fifth star opens the app's store page instead. The
 * feedback button opens an email composer.
 */
package com.teltetia.ui.activity.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.teltetia.R
import com.teltetia.databinding.ActivityRateApplicationBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import java.util.Date

class RateApplicationActivity : BaseActivity() {
    private lateinit var binding: ActivityRateApplicationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateApplicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setupView()
    }

    /**
     * Wires every control; it must run after setContentView, because it uses the inflated binding.
     */
    private fun setupView() {
        val appName = getString(R.string.app_name)
        // The string resources contain a format placeholder that receives the app name.
        binding.rateTextView.text = String.format(getString(R.string.rate_teltetia), appName)
        binding.loveTextView.text = String.format(getString(R.string.love_teltetia), appName)
        binding.gotIdeaButton.setOnClickListener { sendEmail() }
        // Closing without a star leaves the stored times unchanged, so RateApplication keeps its
        // stage schedule.
        binding.rateLaterButton.setOnClickListener { finish() }
        binding.closeView.setOnClickListener { finish() }
        binding.star1.setOnClickListener {
            rated()
            binding.star1.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_LONG).show()
            finish()
        }
        binding.star2.setOnClickListener {
            rated()
            binding.star2.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_LONG).show()
            finish()

        }
        // Stars three and four light every star up to the one tapped before the toast and finish.
        binding.star3.setOnClickListener {
            rated()
            binding.star1.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star2.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star3.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_LONG).show()
            finish()
        }
        binding.star4.setOnClickListener {
            rated()
            binding.star1.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star2.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star3.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star4.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_LONG).show()
            finish()
        }
        // The fifth star lights all stars and opens the store listing for this package, built from
        // packageName. This screen is left open behind it.
        binding.star5.setOnClickListener {
            rated()
            binding.star1.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star2.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star3.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star4.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            binding.star5.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.star_yellow, null))
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Writes the current time under the same file and key that RateApplication.showRatePopup
     * reads, so the next check uses the 90-day rule. It also sets a separate app_rated flag in the
     * first_pref file.
     */
    private fun rated() {
        val sharedPreferences = getSharedPreferences(RateApplication.accessString, Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(RateApplication.rated, Date().time).apply()
        getSharedPreferences("first_pref", MODE_PRIVATE)
            .edit()
            .putBoolean("app_rated", true)
            .apply()

    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the handlers to email apps. The recipient depends on
     * isFamilizzApp, and the body starts with the app name and platform.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            if (TeltetiaApplication.globalInstance.isFamilizzApp())
                putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@homehub.example"))
            else
                putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@tinyhub.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.improvement_idea))
            putExtra(Intent.EXTRA_TEXT, "Application : "+getString(R.string.app_name) + " - Android" + "\n\n")
        }
        // When no app can handle the intent, a short toast is shown instead of letting the
        // exception escape.
        try {
            startActivity(Intent.createChooser(intent, "Email - support Tinyhub/Homehub"))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }

    }


}
