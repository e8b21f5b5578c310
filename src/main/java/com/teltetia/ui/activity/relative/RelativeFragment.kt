/*
 * Shows two paged lists, postal cards and demands, as tabs that appear according to flags on the
 * current account, and launches the actions behind the floating button. Each list keeps a page
 * number, a loading flag and a no-more flag. Scroll listeners and swipe refreshes call the load
 * methods, which ask RelativeFragmentViewModel for a page, and the LiveData observers turn each
 * answer into adapter updates and empty views. handleTab rebuilds the tabs and starts the first
 * load, so it must run after bindView and fillData have set up the views and adapters. The shared
 * refresh flag and MainActivity.redirectToDemands let other screens ask for a reload or for the
 * demands tab.
 */
package com.teltetia.ui.activity.relative

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.teltetia.R
import com.teltetia.data.model.schedule.Request
import com.teltetia.ui.PlanificationActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.conciergerie.ConvivialityActivity
import com.teltetia.ui.activity.conciergerie.MealActivity
import com.teltetia.ui.activity.conciergerie.PrestationActivity
import com.teltetia.ui.activity.newsfeed.adapter.PostalCardsAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.postalcard.CreatePostalCardActivity
import com.teltetia.ui.activity.postalcard.CreateVideoCardActivity
import com.teltetia.ui.adapter.DemandsAdapter
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable
import com.teltetia.util.PermissionUtil

class RelativeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, Reloadable {
    /**
     * Both list observers read its LiveData; the fragment sets a value back to null to mark it as
     * already shown.
     */
    val viewModel = RelativeFragmentViewModel()
    private lateinit var tabLayout: TabLayout

    //loader
    private lateinit var progressBar: ProgressBar

    //post Cards
    private var isLoadingPostalCards: Boolean = false
    /**
     * Set when a later page comes back empty; loadMore then stops asking for pages until something
     * resets it with page 0.
     */
    private var noMorePostalCards: Boolean = false
    /**
     * Index of the next page to request; showPostalCards advances it after each page it shows, so
     * it is 1 once the first page is listed.
     */
    private var postalCardsPage: Int = 0
    private lateinit var postalCardsRecyclerView: RecyclerView
    private lateinit var postalCardsSwipeRefresh: SwipeRefreshLayout
    private lateinit var postalCardsAdapter: PostalCardsAdapter

    /** data empty view*/
    private lateinit var postalCardEmptyView: LinearLayout

    /**
     * Handed to DemandsAdapter when the adapter is built; nothing else here uses it.
     */
    private lateinit var fade: RelativeLayout

    /** demands  */
    private var noMoreDemands: Boolean = false
    /**
     * True from loadDemands until the demands observer fires; it keeps scroll events and the
     * conviviality result from starting overlapping requests.
     */
    private var isLoadingDemands: Boolean = false
    /**
     * Next demands page to request; showDemands advances it only while the response says hasMore.
     */
    private var demandsPage: Int = 0
    private lateinit var demandsSwipeRefresh: SwipeRefreshLayout
    private lateinit var demandsRecyclerView: RecyclerView
    private lateinit var demandsAdapter: DemandsAdapter

    /** data empty view*/
    private lateinit var demandsEmptyView: LinearLayout

    /**
     * Registered in onViewCreated and launched from the popup actions in fabGesture; each callback
     * reacts only to RESULT_OK while the fragment is attached to an activity.
     */
    lateinit var getMealResult: ActivityResultLauncher<Intent>
    lateinit var getPrestationResult: ActivityResultLauncher<Intent>
    lateinit var getConvivialityResult: ActivityResultLauncher<Intent>
    lateinit var getVisitResult: ActivityResultLauncher<Intent>

    companion object {
        // Shared by all instances. When it is true, onResume or reload resets both lists, rebuilds
        // the tabs and then clears it.
        var refresh: Boolean = false
        // These codes are never sent to an activity; they only choose the image and text in
        // showConfirmationDialog.
        private const val MEAL_REQUEST = 4733
        private const val PRESTATION_REQUEST = 4734
        private const val CONVIVIALITY_REQUEST = 4735

    }

    /**
     * When true, the next handleTab selects the demands tab instead of postal cards; handleTab
     * clears it after use.
     */
    private var goForDemands= false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_relative, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consumes the one-shot redirect from MainActivity, so only this view creation opens on
        // demands.
        if (MainActivity.redirectToDemands){
            goForDemands = true
            MainActivity.redirectToDemands = false
        }
        // The order matters: fillData needs the bound views, and handleTab needs the adapters and
        // starts the first load.
        bindView(view)
        fillData()
        handleTab()
        // Every emission ends the loading state, including null. The observer sets null itself
        // after showing a page, so the latest value re-delivered to a new observer does not add
        // the same page twice.
        viewModel.demands.observe(viewLifecycleOwner) { demands ->
            isLoadingDemands = false
            progressBar.visibility = View.INVISIBLE
            demandsSwipeRefresh.isRefreshing = false
            if (demands != null) {
                showDemands(demands)
                viewModel.demands.value = null
            }
        }

        // A non-empty list is shown. An empty list on page 0 shows the postal empty view, and an
        // empty list on a later page marks the feed as exhausted. A null response or null list
        // only ends the loading state.
        viewModel.postalCards.observe(viewLifecycleOwner) { listResponse ->
            isLoadingPostalCards = false
            progressBar.visibility = View.INVISIBLE
            postalCardsSwipeRefresh.isRefreshing = false
            if (listResponse != null) {
                val newsList = listResponse.newsList
                if (newsList != null) {
                    if (!newsList.isEmpty()) {
                        showPostalCards(listResponse)
                        viewModel.postalCards.value=null
                        postalCardEmptyView.visibility = View.GONE
                        demandsEmptyView.visibility = View.GONE
                    }else{
                        if (newsList.isEmpty() && postalCardsPage ==0){
                            postalCardEmptyView.visibility = View.VISIBLE
                            demandsEmptyView.visibility = View.GONE
                        }else if(newsList.isEmpty() && postalCardsPage !=0){
                            noMorePostalCards = true
                        }
                    }
                }
            }
        }

        /**
         * Gérer le résultat de l'opération de demande de visite grâce à getVisitResult
         */
        getVisitResult= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && activity != null) {
                // reload acts only while refresh is set and the view exists; otherwise this result
                // changes nothing on screen.
                reload()
            }
        }

        /**
         * Gérer le résultat de l'opération de demande de prestation grâce à getPrestationResult
         */
        getPrestationResult= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && activity != null) {
                showConfirmationDialog(PRESTATION_REQUEST)
            }
        }

        /**
         * Gérer le résultat de l'opération de demande de repas grâce à getMealResult
         */
        getMealResult= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && activity != null) {
                showConfirmationDialog(MEAL_REQUEST)
            }
        }

        /**
         * Gérer le résultat de l'opération de demande de convivialité grâce à getConvivialityResult
         */
        getConvivialityResult= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && activity != null) {
                // Switches to the demands tab and restarts its paging from page 0. handleTab adds
                // its listener after the tabs, so selecting the tab there does not load demands,
                // hence the explicit loadDemands. The guard skips it when handleTab's demands-only
                // branch has already started a load.
                showConfirmationDialog(CONVIVIALITY_REQUEST)
                goForDemands = true
                demandsAdapter.clear()
                noMoreDemands = false
                demandsPage = 0
                handleTab()
                if (!isLoadingDemands) loadDemands()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh is set from outside this fragment; it triggers a full reset of both lists before
        // the tabs are rebuilt.
        if (refresh) {
            demandsAdapter.clear()
            postalCardsAdapter.clear()
            noMorePostalCards = false
            noMoreDemands = false
            demandsPage = 0
            postalCardsPage = 0
            refresh = false
            // handleTab loads the first page of the postal cards.
            handleTab()
        }
    }
    /**
     * Only the postal-card swipe uses this fragment as its OnRefreshListener (onRefresh); the
     * demands swipe gets its own lambda in fillData.
     */
    private fun bindView(view: View) {

        // loader
        progressBar = view.findViewById(R.id.progressBar)

        tabLayout = view.findViewById(R.id.tabLayout)
        // post cards
        postalCardEmptyView = view.findViewById(R.id.postalCardEmptyView)
        demandsEmptyView = view.findViewById(R.id.demandsEmptyView)
        fade = view.findViewById(R.id.fade)
        postalCardsRecyclerView = view.findViewById(R.id.postalCardsRecyclerView)
        postalCardsSwipeRefresh = view.findViewById(R.id.postalCardsSwipeRefresh)
        postalCardsSwipeRefresh.setOnRefreshListener(this)
        demandsRecyclerView = view.findViewById(R.id.demandsRecyclerView)
        demandsSwipeRefresh = view.findViewById(R.id.demandsSwipeRefresh)
    }

    /**
     * Resets the paging state, creates both adapters and layout managers, and attaches the
     * endless-scroll listeners. It must run before handleTab, which reads postalCardsAdapter.
     */
    private fun fillData() {
        noMorePostalCards = false
        noMoreDemands = false
        demandsPage = 0
        postalCardsPage = 0
        refresh = false

        postalCardsAdapter = PostalCardsAdapter(NewsFeed(), requireContext(), true)
        var postalCardsLinearLayoutManager = LinearLayoutManager(context)
        postalCardsRecyclerView.layoutManager = postalCardsLinearLayoutManager
        postalCardsRecyclerView.adapter = postalCardsAdapter
        // On each scroll, loadMore decides whether the end of the list is reached; the flags are
        // read at every call, so they reflect the current state.
        postalCardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (loadMore(
                        postalCardsLinearLayoutManager,
                        isLoadingPostalCards,
                        noMorePostalCards
                    )
                ) if (!isLoadingPostalCards) loadPostalCards()
            }
        })
        postalCardEmptyView.visibility = View.GONE
        demandsEmptyView.visibility = View.GONE
        demandsAdapter = DemandsAdapter(null, context, fade)
        var demandsLinearLayoutManager = LinearLayoutManager(context)
        demandsRecyclerView.layoutManager = demandsLinearLayoutManager
        demandsRecyclerView.adapter = demandsAdapter
        demandsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (loadMore(demandsLinearLayoutManager, isLoadingDemands, noMoreDemands)) if (!isLoadingDemands) loadDemands()
            }
        })

        // Pulling to refresh demands clears the list at once and restarts from page 0. The postal
        // swipe (onRefresh) keeps the old cards until showPostalCards clears them on page 0.
        demandsSwipeRefresh.setOnRefreshListener {
            demandsAdapter.clear()
            noMoreDemands = false
            demandsPage = 0
            loadDemands()
        }
    }

    /**
     * Returns true when no load is running, the list is not exhausted, global.isCONNECTED holds,
     * the list has more than 6 items, and the last visible position plus 2 exceeds the item count.
     * With 10 items, last visible 8 gives 10 > 10, which is false; last visible 9 gives 11 > 10,
     * which is true, so loading starts once the final item shows.
     */
    fun loadMore(
        mLinearLayout: LinearLayoutManager,
        isLoading: Boolean,
        noMore: Boolean
    ): Boolean {
        var itemCount = mLinearLayout.itemCount
        var firstVisibleItemPosition = mLinearLayout.findLastVisibleItemPosition()
        return !isLoading && !noMore && global.isCONNECTED && firstVisibleItemPosition + 2 > itemCount && itemCount > 2 && itemCount > 6
    }

    /**
     * If postal cards are off for the account, it only shows the loader. Guardians request by the
     * current child instance id and other profiles by the selected school id, with postalCardsPage
     * as the page. The loading flag is set only when a context exists and a request is sent.
     */
    private fun loadPostalCards() {
        progressBar.visibility = View.VISIBLE
        if (userManager.getCurrentAccount().isPostalCardEnabled) {
            if (currentUser.profile == Role.GUARDIAN) {
                context?.apply {
                    isLoadingPostalCards = true
                    val currentChildInstance = userManager.getCurrentChildInstance(this)
                    viewModel.loadPostalCards(currentChildInstance.id.toInt(), postalCardsPage)
                }
            } else {
                context?.apply {
                    isLoadingPostalCards = true
                    viewModel.loadPostalCards(currentUser.selectedSchool.id.toInt(), postalCardsPage)
                }
            }
        }
    }

    /**
     * Runs only if visits or conviviality are enabled. The id sent is the schoolId of the child at
     * currentChildPos when the user has children, otherwise the selected school id; the !! throws
     * a NullPointerException if that id is null.
     */
    private fun loadDemands() {
        if (userManager.getCurrentAccount().isVisitationEnabled || userManager.getCurrentAccount().isConvivialityEnabled) {
            isLoadingDemands = true
            val currentChildId: Int = if (currentUser.children != null && !currentUser.children.isEmpty()) {
                currentUser.children[currentUser.currentChildPos as Int]?.schoolId
            } else {
                currentUser.selectedSchool.id?.toInt()
            }!!
            progressBar.visibility = View.VISIBLE

            viewModel.loadDemands(currentChildId, demandsPage)

        }
    }

    /**
     * Page 0 replaces the current cards and later pages append to them. The page counter advances
     * in both cases, so the next scroll asks for the following page. The adapter also receives the
     * whole feed object.
     */
    private fun showPostalCards(newsFeed: NewsFeed) {
        if (postalCardsPage == 0) {
            postalCardsAdapter.clear()
            postalCardsPage++
        } else {
            postalCardsPage++
        }
        postalCardsAdapter.newsFeedObject(newsFeed)
        postalCardsAdapter.addAll(newsFeed.newsList)

        if (postalCardsAdapter.getItemCount() == 0 && postalCardsPage == 0) {
            postalCardEmptyView.visibility = View.VISIBLE
            demandsEmptyView.visibility = View.GONE
        } else {
            postalCardEmptyView.visibility = View.GONE
            demandsEmptyView.visibility = View.GONE
        }
    }

    /**
     * A null or empty data list leaves the adapter unchanged; on page 0 the old items are dropped
     * first. For example, a first response with 10 items and hasMore true lists them and moves
     * demandsPage to 1. A later response with hasMore false sets noMoreDemands, so scrolling stops
     * requesting.
     */
    private fun showDemands(demands: Request) {
        if (demands.data != null && demands.data.size > 0) {
            if (demandsPage == 0) {
                demandsAdapter.clear()
            }
            demandsAdapter.addAll(demands.data)
        }

        if (demandsAdapter.itemCount == 0 && demandsPage == 0) {
            postalCardEmptyView.visibility = View.GONE
            demandsEmptyView.visibility = View.VISIBLE
        } else {
            postalCardEmptyView.visibility = View.GONE
            demandsEmptyView.visibility = View.GONE
        }

        if (demands.hasMore) {
            demandsPage++
        } else {
            noMoreDemands = true
        }

    }

    /**
     * Postal-card pull to refresh: restarts from page 0 and turns paging back on.
     */
    override fun onRefresh() {
        postalCardsPage = 0
        noMorePostalCards = false
        loadPostalCards()
    }

    override fun reload() {
        // The main screen can reload this tab before its view exists (it starts on this tab after a postal card is
        // sent); handleTab needs the view, so onResume does the reload then.
        if (refresh && view != null) {
            postalCardsPage = 0
            demandsPage = 0
            handleTab()
            demandsAdapter.clear()
            noMorePostalCards = false
            noMoreDemands = false
            postalCardsAdapter.clear()
            refresh = false
        }
    }

    /**
     * Shows the button and wires it to the action popup only while MainActivity's current fragment
     * is a RelativeFragment; otherwise the button is left untouched.
     */
    override fun animateFAB(pFloatingActionButton: FloatingActionButton?) {
        if (MainActivity.currentFragment != null) {
            if (MainActivity.currentFragment is RelativeFragment) {
                pFloatingActionButton?.visibility = View.VISIBLE
                pFloatingActionButton?.setOnClickListener {
                    fabGesture()
                }
            }
        }
    }

    /**
     * Rebuilds the tab bar from the account flags. Listeners are cleared before tabs are added, so
     * adding a selected tab fires no load; the postal tab loads its first page directly. The
     * demands tab is added as a second tab only after a postal tab (tabCount == 1). If postal
     * cards are off, demands show alone and load directly; with only postal cards, the tab bar is
     * hidden.
     */
    private fun handleTab() {
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        if (userManager.getCurrentAccount().isPostalCardEnabled) {
            val tab: TabLayout.Tab = tabLayout.newTab()
            tab.setText(activity?.getString(R.string.courrierenvoyer))
            tabLayout.addTab(tab, true)
            loadPostalCards()
        }
        if (userManager.getCurrentAccount().isVisitationEnabled ||  userManager.getCurrentAccount().isConvivialityEnabled) {
            if (tabLayout.tabCount == 1) {
                val tab: TabLayout.Tab = tabLayout.newTab()
                tab.setText(requireContext().getString(R.string.demande))
                // Selected only when a redirect or a popup action asked for demands; the flag is
                // cleared either way.
                tabLayout.addTab(tab, goForDemands)
                if (goForDemands){
                    postalCardsSwipeRefresh.visibility = View.GONE
                    demandsSwipeRefresh.visibility = View.VISIBLE
                    goForDemands=false
                }else{
                    postalCardsSwipeRefresh.visibility = View.VISIBLE
                    demandsSwipeRefresh.visibility = View.GONE
                }
                goForDemands =false
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Each tab switch reloads that list from page 0 and shows its refresh
                        // spinner until the observer stops it.
                        when (tab.getPosition()) {
                            0 -> {
                                noMorePostalCards = false
                                postalCardsPage = 0
                                loadPostalCards()
                                postalCardsSwipeRefresh.visibility = View.VISIBLE
                                postalCardsSwipeRefresh.isRefreshing = true
                                demandsSwipeRefresh.visibility = View.GONE
                                demandsEmptyView.visibility = View.GONE
                            }
                            1 -> {
                                noMoreDemands = false
                                demandsPage = 0
                                loadDemands()
                                postalCardsSwipeRefresh.visibility = View.GONE
                                postalCardEmptyView.visibility = View.GONE
                                demandsSwipeRefresh.visibility = View.VISIBLE
                                demandsSwipeRefresh.isRefreshing = true

                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                })
                tabLayout.visibility = View.VISIBLE
            } else {
                noMoreDemands = false
                demandsPage = 0
                demandsSwipeRefresh.visibility = View.VISIBLE
                postalCardsSwipeRefresh.visibility = View.GONE
                loadDemands()
            }
        }else{
            noMorePostalCards = false
            if (postalCardsAdapter.itemCount ==0){
                postalCardsSwipeRefresh.visibility = View.INVISIBLE
            }else{
                postalCardsSwipeRefresh.visibility = View.VISIBLE
            }
            postalCardsSwipeRefresh.visibility = View.VISIBLE
            demandsSwipeRefresh.visibility = View.GONE
            tabLayout.visibility = View.GONE
        }
    }

    /**
     * The type picks the icon and message; any other value keeps the layout's defaults. The dialog
     * cannot be cancelled while it is set up, and it becomes cancelable only after it is shown
     * with a transparent window background.
     */
    private fun showConfirmationDialog(type: Int) {
        activity?.apply {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.validate_request_dialog)
            val button = dialog.findViewById<Button>(R.id.delete_account_btn)
            // The button only dismisses the dialog.
            button.setOnClickListener { dialog.dismiss() }
            val imageView = dialog.findViewById<ImageView>(R.id.validateRequestImageView)
            val description = dialog.findViewById<TextView>(R.id.descriptionTextView)
            when (type) {
                MEAL_REQUEST -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this, R.drawable.restaurant
                        )
                    )
                    description.text = getString(R.string.meal_confirmation_mail)
                }
                PRESTATION_REQUEST -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.prestation
                        )
                    )
                    description.text = getString(R.string.prestation_book_confirm)
                }
                CONVIVIALITY_REQUEST -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.convivialite
                        )
                    )
                    description.text = getString(R.string.reservation_book_confirm)
                }
            }

            dialog.show()
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
        }
    }

    /**
     * Opens the action popup anchored on the tab bar. The visit, meal, prestation and conviviality
     * actions start their activities through the launchers, so their results come back to this
     * fragment.
     */
    private fun fabGesture() {
        val activity = requireActivity()
        val relativeActionsPopup = RelativeActionsPopup(activity, userManager.getCurrentAccount())
        relativeActionsPopup.setPopupClickListener(object : RelativeActionsPopup.PopupClickListener {
            override fun onVisitCardClick() {
                // Switches to demands (index 1) first, which reloads that list through the tab
                // listener; goForDemands keeps demands selected if handleTab runs again.
                tabLayout.selectTab(tabLayout.getTabAt(1))
                val intent = Intent(requireActivity(), PlanificationActivity::class.java)
                // The "visit" extra tells PlanificationActivity whether visits are enabled for
                // this account.
                intent.putExtra("visit", userManager.getCurrentAccount().isVisitationEnabled)
                goForDemands = true
                getVisitResult.launch(intent)
            }

            override fun onMealCardClick() {
                getMealResult.launch(Intent(requireActivity(), MealActivity::class.java))
            }

            override fun onPrestationCardClick() {
                getPrestationResult.launch(Intent(requireActivity(), PrestationActivity::class.java))
            }

            override fun onConvivialityCardClick() {
                tabLayout.selectTab(tabLayout.getTabAt(1))
                getConvivialityResult.launch(Intent(requireActivity(), ConvivialityActivity::class.java))
            }

            override fun onPostalCardClick() {
                // The postal tab is selected and the editor opened only when the image read
                // permission check passes; the editor starts without a result launcher.
                if (PermissionUtil.checkReadImagePermission(this@RelativeFragment.activity as Activity?)) {
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                    startActivity(Intent(requireActivity(), CreatePostalCardActivity::class.java))
                }
            }

            override fun onVideoMessageCardClick() {
                // Both the video read and the camera permission checks must pass.
                if (PermissionUtil.checkReadVideoPermission(this@RelativeFragment.activity as Activity?) && PermissionUtil.checkCameraPermission(
                        this@RelativeFragment.activity as Activity?
                    )
                ) {
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                    startActivity(Intent(requireActivity(), CreateVideoCardActivity::class.java))
                }
            }
        })
        relativeActionsPopup.showPopup(tabLayout)
    }

}
