/*
 * Builds the menu tab's list as Item entries. Each Item carries the action that the adapter runs
 * when the entry is tapped. The entries depend on the current user's profile and on the account's
 * module flags. Two toggle buttons switch between the communication entries and the manager
 * request entries. The request side is offered only when hasManagerContract is true, and that
 * needs a manager scope, which reload fetches for guardians and whose arrival rebuilds the list.
 * The view model also reports the end of an avatar upload and returns a child's invite code, which
 * opens the invite screen.
 */
package com.teltetia.ui.fragment.menu

import com.teltetia.ui.activity.conciergerie.ConciergerieActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teltetia.R
import com.teltetia.databinding.FragmentMenuBinding
import com.teltetia.ui.SchoolListActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.about.AboutActivity
import com.teltetia.ui.activity.album.AlbumActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.invite.InviteActivity
import com.teltetia.ui.activity.manager.ContractualPlanningActivity
import com.teltetia.ui.activity.manager.RequestsCalendarActivity
import com.teltetia.ui.activity.manager.SuggestedExtraDaysActivity
import com.teltetia.ui.activity.menu.ProfileActivity
import com.teltetia.ui.activity.settings.SettingsActivity
import com.teltetia.ui.activity.smarttv.SmartTvActivity
import com.teltetia.ui.activity.sondage.view.SondageListActivity
import com.teltetia.ui.activity.topics.TopicSettingsActivity
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable

/**
 * The menu tab: the user's avatar (tap to change it), name and role, then the entries that only
 * this menu reaches, chosen by role and activated modules, and logout. A guardian whose child has
 * a manager contract also gets a "requests" side with the manager screens.
 */
class MenuFragment : BaseFragment(), Reloadable {

    /**
     * DIVIDER entries draw a separator and have no action.
     */
    enum class MenuItemType { MENU, DIVIDER }

    /**
     * The action runs when the adapter reports a tap; it defaults to doing nothing, as dividers
     * need.
     */
    class Item(
        val text: String,
        val icon: Int = 0,
        val type: MenuItemType = MenuItemType.MENU,
        val action: () -> Unit = {}
    )

    /**
     * The binding exists only between onCreateView and onDestroyView, and reading binding outside
     * that span throws.
     */
    private var _binding: FragmentMenuBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: MenuViewModel
    private lateinit var adapter: MenuAdapter
    /**
     * false shows the communication side. The value lives as long as the fragment instance, so it
     * survives reloads.
     */
    private var showRequests = false

    /**
     * The launcher is registered as a field initializer, that is before the fragment is created,
     * as the result API requires. A null uri, when the picker is cancelled, changes nothing.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The spinner stays on until avatarCleanLiveData reports that the upload has finished.
            binding.progress.visibility = View.VISIBLE
            viewModel.updateAvatar(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MenuViewModel::class.java]
        // A tap on a row only runs that Item's action.
        adapter = MenuAdapter(requireContext()) { it.action() }
        binding.toolbar.title = getString(R.string.menu)
        binding.menuRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.menuRecyclerView.adapter = adapter
        binding.progress.visibility = View.GONE
        binding.avatarImageView.setOnClickListener { pickAvatar.launch("image/*") }
        // Each toggle records the chosen side and then rebuilds the list.
        binding.communicationMaterialButton.setOnClickListener { showRequests = false; showItems() }
        binding.requestMaterialButton.setOnClickListener { showRequests = true; showItems() }

        // Once the avatar has been updated, the header is redrawn from currentUser to show the new
        // image.
        viewModel.avatarCleanLiveData.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            showHeader()
        }
        // A null scope keeps the one stored before, but the list is still rebuilt.
        viewModel.managerScope.observe(viewLifecycleOwner) { scope ->
            if (scope != null) userManager.managerScope = scope
            showItems()
        }
        // This answers the Invite entry: it hides the spinner and opens the invite screen with the
        // code and the current child's first name.
        viewModel.childCodeLiveData.observe(viewLifecycleOwner) { code ->
            binding.progress.visibility = View.GONE
            val intent = Intent(requireContext(), InviteActivity::class.java)
            intent.putExtra("childCode", code)
            intent.putExtra("childName", userManager.getCurrentChildInstance(requireContext()).firstname)
            startActivity(intent)
        }
        // The first fill of the view runs here, and it may start loading the manager scope.
        reload()
        // A push about a suggested extra day opens its screen at once.
        if (MainActivity.suggestedExtraDayDate != null && hasManagerContract()) {
            open(SuggestedExtraDaysActivity::class.java)
        }
    }

    override fun reload() {
        // MainActivity may call this while the view does not exist; in that case nothing is done.
        if (_binding == null) return
        showHeader()
        showItems()
        // Only a guardian whose account has the manager module enabled loads the scope, and its
        // observer rebuilds the items.
        if (currentUser.profile == Role.GUARDIAN && userManager.currentAccount.isManagerEnabled) {
            viewModel.getManagerScope()
        }
    }

    private fun showHeader() {
        val user = currentUser
        // trim removes the gap left by a missing first or last name; with both missing, the text
        // is empty.
        binding.userNameTextView.text = "${user.firstname ?: ""} ${user.lastname ?: ""}".trim()
        // Profiles not listed here, such as CHILD, show no role text.
        binding.userTypeTextView.text = when (user.profile) {
            Role.GUARDIAN -> getString(R.string.guardian)
            Role.TEACHER -> getString(R.string.teacher)
            Role.DIRECTOR -> getString(R.string.director)
            Role.COORDINATOR -> getString(R.string.coordinator)
            Role.SPONSOR -> getString(R.string.sponsor)
            else -> ""
        }
        // A missing or non-numeric user id is passed as 0.
        binding.avatarImageView.loadAvatar(user.mediaAttachmentAvatarId, user.id?.toIntOrNull() ?: 0, user.firstname ?: "", user.lastname ?: "")
    }

    /** Whether the current child has a contract with the manager module, for a guardian. */
    private fun hasManagerContract(): Boolean {
        // Without a stored scope, no contract can be found.
        val scope = userManager.managerScope ?: return false
        if (currentUser.profile != Role.GUARDIAN || !userManager.currentAccount.isManagerEnabled) return false
        val child = userManager.getCurrentChildInstance(requireContext())
        // A result of -1 means the child has no contract; a child without an id counts as having
        // none.
        return child.id != null && scope.childContractId(child.id!!, child.schoolId.toString()) != -1
    }

    /**
     * Without a contract, the toggle group is hidden and the communication items are shown even
     * when showRequests is true.
     */
    private fun showItems() {
        val manager = hasManagerContract()
        binding.menuMaterialButtonGroup.visibility = if (manager) View.VISIBLE else View.GONE
        binding.communicationMaterialButton.isChecked = !showRequests
        binding.requestMaterialButton.isChecked = showRequests
        adapter.setItems(if (manager && showRequests) requestItems() else communicationItems())
    }

    private fun requestItems() = arrayListOf(
        Item(getString(R.string.title_request), R.drawable.ic_menu_requests) { open(RequestsCalendarActivity::class.java) },
        Item(getString(R.string.manager_extra_days_available), R.drawable.ic_menu_extra_day) { open(SuggestedExtraDaysActivity::class.java) },
        Item(getString(R.string.manager_contractual_planning), R.drawable.ic_menu_planning) { open(ContractualPlanningActivity::class.java) }
    )

    private fun communicationItems(): ArrayList<Item> {
        val account = userManager.currentAccount
        val user = currentUser
        val items = ArrayList<Item>()
        // The sponsor entry needs a non-empty brand label and a user who is not a sponsor. It
        // switches MainActivity to the sponsor news section.
        val sponsorLabel = account.brand?.sponsorLabel
        if (!sponsorLabel.isNullOrEmpty() && user.profile != Role.SPONSOR) {
            items.add(Item(sponsorLabel, R.drawable.ic_menu_news) {
                (activity as? MainActivity)?.setCurrentSection(MainActivity.MenuSection.SPONSOR_NEWS, true)
            })
        }
        if (user.profile == Role.GUARDIAN) {
            items.add(Item(getString(R.string.my_children), R.drawable.famille) { open(ProfileActivity::class.java) })
            // Only a numeric child id starts the request; the childCodeLiveData observer then
            // opens the invite screen.
            items.add(Item(getString(R.string.invite), R.drawable.ic_menu_share) {
                val child = userManager.getCurrentChildInstance(requireContext())
                child.id?.toIntOrNull()?.let {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.getChildCode(it)
                }
            })
        }
        // The school list appears only when there is more than one school to choose from.
        if (user.isProAndHasSchool && (user.schools?.size ?: 0) > 1) {
            items.add(Item(getString(R.string.schools), R.drawable.ic_menu_news) { open(SchoolListActivity::class.java) })
        }
        if (user.profile != Role.SPONSOR && account.isCommunicationEnabled) {
            items.add(Item(getString(R.string.albums), R.drawable.ic_menu_albums) { open(AlbumActivity::class.java) })
            items.add(Item(getString(R.string.polls), R.drawable.ic_menu_polls) { open(SondageListActivity::class.java) })
        }
        // Meal or Florajet shows the entry for every profile. Conviviality or prestation shows it
        // only for the CHILD profile.
        if (account.isMealEnabled || account.isFlorajetEnabled ||
            (user.profile == Role.CHILD && (account.isConvivialityEnabled || account.isPrestationEnabled))) {
            items.add(Item(getString(R.string.conciergerie), R.drawable.bell_concierge) {
                startActivity(Intent(requireContext(), ConciergerieActivity::class.java))
            })
        }
        if (user.isProAndHasSchool) {
            items.add(Item(getString(R.string.smart_tv_title), R.drawable.ic_smart_tv) { open(SmartTvActivity::class.java) })
        }
        if (user.isMessagingEnabled && user.profile != Role.SPONSOR) {
            items.add(Item(getString(R.string.topicparam), R.drawable.ic_topics_settings) { open(TopicSettingsActivity::class.java) })
        }
        // The divider, settings, about and logout are always added at the end, whatever the
        // profile.
        items.add(Item("", type = MenuItemType.DIVIDER))
        items.add(Item(getString(R.string.settings), R.drawable.ic_menu_settings) { open(SettingsActivity::class.java) })
        items.add(Item(getString(R.string.about), R.drawable.ic_about) { open(AboutActivity::class.java) })
        items.add(Item(getString(R.string.logOut), R.drawable.ic_menu_settings) { confirmLogout() })
        return items
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }

    /**
     * Logout happens only after the user confirms in the dialog.
     */
    private fun confirmLogout() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.confirm_logout)
            .setPositiveButton(R.string.yes) { _, _ -> userManager.logout(requireContext()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun animateFAB(floatingActionButton: FloatingActionButton?) {
        // INVISIBLE hides the shared button while keeping its layout space.
        floatingActionButton?.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed views.
        _binding = null
    }
}
