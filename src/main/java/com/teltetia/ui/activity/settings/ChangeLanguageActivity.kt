/*
 * The language list is built locally from the server's integer codes, each paired with a language
 * tag, a label and a flag. A click stores the item in chosen and sends its code through
 * SettingsViewModel. The observer of languageSettingsChanged then reads chosen, so the answer is
 * applied to the last item clicked. On success the code is saved to the account, the locale
 * changes and the task restarts; otherwise a network error toast appears and nothing changes.
 */
package com.teltetia.ui.activity.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltetia.R
import com.teltetia.databinding.ActivityChangeLanguageBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils.getLanguage

/**
 * Lists the app's languages with the user's one checked. Choosing another saves it on the server
 * (PUT user/language), then switches the app's locale and restarts the app in that language.
 */
class ChangeLanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityChangeLanguageBinding
    private val viewModel = SettingsViewModel()
    private var chosen: LanguageItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.edit_language)

        // The server's language codes, as Utils.getLanguage maps them to language tags.
        val current = userManager.currentAccount.user?.language ?: 1
        val items = arrayOf(
            LanguageItem("Français", 1, 1.getLanguage(), R.drawable.ic_language_french),
            LanguageItem("English", 0, 0.getLanguage(), R.drawable.ic_language_english),
            LanguageItem("Nederlands", 3, 3.getLanguage(), R.drawable.ic_language_dutch),
            LanguageItem("Deutsch", 4, 4.getLanguage(), R.drawable.ic_language_german),
            LanguageItem("Italiano", 5, 5.getLanguage(), R.drawable.ic_language_italian),
            LanguageItem("Português", 6, 6.getLanguage(), R.drawable.ic_language_portuguese),
            LanguageItem("Español", 7, 7.getLanguage(), R.drawable.ic_language_spanish)
        )
        // An item is checked when its tag equals the tag of the stored code. With no user, code 1
        // is used, so Français is checked.
        items.forEach { it.isSelected = it.stringValue == current.getLanguage() }
        val adapter = LanguageAdapter(items)
        adapter.setOnItemClickListener(object : LanguageAdapter.OnItemClickListener {
            override fun onItemClick(item: LanguageItem) {
                chosen = item
                viewModel.changeLanguageSettings(item.intValue)
            }
        })
        binding.languagesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.languagesRecyclerView.adapter = adapter

        viewModel.languageSettingsChanged.observe(this) { success ->
            val item = chosen
            // A null or false result counts as failure, and so does having no clicked item.
            if (success != true || item == null) {
                Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show()
                return@observe
            }
            userManager.currentAccount.user?.language = item.intValue
            userManager.saveAccount()
            updateLocale(item.stringValue, false)
            // Every open screen was drawn in the old language, so the app starts again.
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                // makeRestartActivityTask clears the current task and starts the launcher activity
                // afresh.
                startActivity(Intent.makeRestartActivityTask(it.component))
            }
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
