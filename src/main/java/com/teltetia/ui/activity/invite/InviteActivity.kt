/*
 * Shows a bulleted list of terms from a string resource and, when the invite button is tapped,
 * builds a share message holding the child code (and the child name when present) and hands it to
 * a text-sharing app. The child code and name come from the launching Intent's extras in onCreate,
 * so they are set before setupView wires the button. Without a child code, tapping the button only
 * shows an error toast.
 */
package com.teltetia.ui.activity.invite

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BulletSpan
import android.widget.Toast

import com.teltetia.R
import com.teltetia.databinding.ActivityInviteBinding
import com.teltetia.ui.BaseActivity

class InviteActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteBinding
    /**
     * Null when the "childCode" extra is absent; invite then shows an error toast instead of
     * sharing.
     */
    private var childCode: String? = null
    private var childName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        childCode = intent.extras?.getString("childCode")
        childName = intent.extras?.getString("childName")

        setupView()
    }

    private fun setupView() {
        val cguString = getString(R.string.invite_cgu_list)
        // Each newline-separated entry becomes one bullet; an empty resource still yields one
        // empty bullet, and a trailing newline adds an empty last bullet.
        val lines = cguString.split("\n")

        val builder = SpannableStringBuilder()
        for (line: String in lines) {
            // SPAN_EXCLUSIVE_EXCLUSIVE ties a bullet with a 20-pixel gap to just this appended
            // range; the two newlines leave a blank line between entries, so "a\nb" becomes
            // "a\n\nb\n\n".
            builder.append(
                "$line\n\n",
                BulletSpan(20),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val output: Spanned = SpannedString(builder)
        binding.listTextView.text = output

        binding.inviteButton.setOnClickListener {
            invite()
        }
    }

    private fun invite() {
        if (childCode != null) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val appName = getString(R.string.app_name)
            // The two formats take different argument lists: four (app name, child name, app name,
            // code) with a name, three without, and each resource's placeholders must follow that
            // order.
            val description = if (childName != null) {
                val format = getString(R.string.key_sharing_txt)
                String.format(
                    format,
                    appName,
                    childName,
                    appName,
                    childCode
                )
            } else {
                val format = getString(R.string.key_sharing_txt_no_name)
                String.format(
                    format,
                    appName,
                    appName,
                    childCode
                )
            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, description)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        } else {
            val message = getString(R.string.unexpected_error_format)
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }
}
