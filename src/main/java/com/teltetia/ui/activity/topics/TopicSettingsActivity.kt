/*
 * Shows one messaging switch whose meaning depends on the signed-in user's role. For a guardian it
 * turns chat on or off; for anyone else it sets whether other families can contact them. The
 * switch starts from the chat options held in the shared TopicAdapter.userscope, and the title and
 * subtitle always follow the switch through initTitle. Each toggle sends the new pair of options
 * through TopicSettingViewModel and shows a toast straight away, without waiting for the result.
 * The block row opens TopicBlockedUsersActivity only when the prohibited-users list is not empty.
 */
package com.teltetia.ui.activity.topics

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.teltetia.R
import com.teltetia.databinding.TopicSettingActivityBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.topics.adapter.TopicAdapter

class TopicSettingsActivity : BaseActivity() {

    var viewModel = TopicSettingViewModel()
    private lateinit var binding: TopicSettingActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopicSettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    /**
     * Picks one of four title and subtitle string pairs from the role and the switch state. For
     * example, a guardian with the switch off gets chat_disabled and cantbecontacted.
     */
    private fun initTitle(isGuardian: Boolean, activated: Boolean) {
        if (isGuardian) {
            if (activated) {
                binding.titleTextView.text = getString(R.string.topicactivated)
                binding.subtitleTextView.text = getString(R.string.canbecontacted)
            } else {
                binding.titleTextView.text = getString(R.string.chat_disabled)
                binding.subtitleTextView.text = getString(R.string.cantbecontacted)
            }
        } else {
            if (activated) {
                binding.titleTextView.text = getString(R.string.visiblefromfamilies)
                binding.subtitleTextView.text = getString(R.string.familycancontact)
            } else {
                binding.titleTextView.text = getString(R.string.invisiblefromfamilizz)
                binding.subtitleTextView.text = getString(R.string.familiescantcontactme)
            }
        }
    }

    private fun setupView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The role decides which stored option the switch mirrors: isChatEnabled() for guardians,
        // otherFamilyCanContactMe for everyone else.
        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
            if (TopicAdapter.userscope?.chatUser?.chatUserOptions?.jsonb != null) {
                binding.messagingSwitch.isChecked = TopicAdapter.userscope?.chatUser?.chatUserOptions?.jsonb?.isChatEnabled()!!
            } else {
                // When a guardian has no stored options, the switch shows chat as off.
                binding.messagingSwitch.isChecked = false
            }
            initTitle(true, binding.messagingSwitch.isChecked)
        } else {
            // When a non-guardian has no stored options, the switch keeps the checked state it
            // already had from the layout.
            if (TopicAdapter.userscope?.chatUser?.chatUserOptions?.jsonb != null) {
                binding.messagingSwitch.isChecked = TopicAdapter.userscope?.chatUser?.chatUserOptions?.jsonb?.otherFamilyCanContactMe!!
            }
            initTitle(false, binding.messagingSwitch.isChecked)
        }

        // Tapping the row flips the switch. This fires the checked-change listener below, so the
        // row and the switch go through the same update path.
        binding.activationLayout.setOnClickListener {
            binding.messagingSwitch.isChecked = !binding.messagingSwitch.isChecked
        }
        binding.blockLayout.setOnClickListener {
            // The list opens only when at least one prohibited user exists. An absent or empty
            // list shows a toast instead.
            if (TopicAdapter.userscope?.chatUser?.chatProhibitedUsers != null && TopicAdapter.userscope?.chatUser?.chatProhibitedUsers?.size!! > 0) {
                //Lancement de la liste d'utilisateur
                val intent = Intent(it.context, TopicBlockedUsersActivity::class.java)
                startActivity(intent)
            } else {
                val toast = Toast.makeText(this, getString(R.string.nonebloqued), Toast.LENGTH_LONG)
                toast.show()
            }
        }
        // This listener is attached after the initial isChecked values are set above. Because of
        // that order, filling in the stored state on open does not send a change request.
        binding.messagingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
                if (isChecked) {
                    // For guardians, only chatEnable follows the switch, and
                    // otherFamilyCanContactMe is always sent as true.
                    viewModel.changeUserOption(true, true)
                    val toast = Toast.makeText(buttonView.context, getString(R.string.topicactivated), Toast.LENGTH_LONG)
                    toast.show()
                } else {
                    viewModel.changeUserOption(false, true)
                    val toast = Toast.makeText(buttonView.context, getString(R.string.chat_disabled), Toast.LENGTH_LONG)
                    toast.show()
                }
                // The title is updated right after the request is launched, not from the request's
                // outcome.
                initTitle(true, binding.messagingSwitch.isChecked)
            } else {
                if (isChecked) {
                    // For other users, chatEnable is always sent as true, and the second value
                    // follows the switch.
                    viewModel.changeUserOption(true, true)
                    val toast = Toast.makeText(buttonView.context, getString(R.string.visiblefromfamilies), Toast.LENGTH_LONG)
                    toast.show()
                } else {
                    viewModel.changeUserOption(true, false)
                    val toast = Toast.makeText(buttonView.context, getString(R.string.invisiblefromfamilizz), Toast.LENGTH_LONG)
                    toast.show()
                }
                initTitle(false, binding.messagingSwitch.isChecked)
            }
        }
    }
}
