package com.teltetia.ui.activity.newsfeed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.data.maper.AccountMapper
import com.teltetia.data.model.Account
import com.teltetia.data.model.Child
import com.teltetia.databinding.FragmentNewsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.advisor.AnswerActivity
import com.teltetia.ui.activity.advisor.NuaAnswerQuestion
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.adapter.PostalCardsAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.post.NewPostActivity
import com.teltetia.ui.activity.topics.TopicsFragment
import com.teltetia.ui.activity.transmission.MorningWordActivity
import com.teltetia.ui.adapter.ValidationAdapter
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable
import com.teltetia.util.LocalSaveAccessor
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tarek360.animated.icons.IconFactory
import timber.log.Timber

class NewsFeedFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    TabLayout.OnTabSelectedListener, Observer<NewsFeed>, Reloadable {

    //region ====== Properties ======
    private var _binding: FragmentNewsBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView, so
     * every callback that touches views must run while the view exists.
     */
    private val binding: FragmentNewsBinding get() = _binding!!
    /**
     * Built in onCreateView from the hosting activity; onResume checks isInitialized before using
     * it to build an adapter.
     */
    lateinit var newsFeedViewModel: NewsFeedViewModel
    private lateinit var validationAdapter: ValidationAdapter
    /**
     * Layout manager of the news list, created in initRecycler and passed to loadMore by the news
     * scroll listener.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Assigned in initRecycler only when the profile is not guardian, together with
     * postalCardAdapter.
     */
    lateinit var linearLayoutManagerCP: LinearLayoutManager
    private lateinit var navigationBar: BottomNavigationView
    private var internetDisposable: Disposable? = null
    /**
     * Normally created in initRecycler; onResume creates it only when that has not happened yet.
     */
    private lateinit var newsFeedAdapter: NewsFeedAdapter
    private lateinit var postalCardAdapter: PostalCardsAdapter
    /**
     * Created once per view in onCreateView and attached to the morningWord toolbar item only when
     * showIndicator emits true.
     */
    private lateinit var badgeDrawable: BadgeDrawable
    /**
     * Validation header height in dp, converted to pixels in showValidationHeader; at a density of
     * 2.0, 60 dp becomes 120 px.
     */
    private val headerHeight = 60
    /**
     * Public vars on the class, so their values outlive any single fragment instance and are read
     * and written across the lifecycle callbacks below.
     */
    companion object {
        /**
         * When true at onResume, only the offline posts are re-read and the flag is reset; a
         * pending reloadNewsFeed then waits for a later resume.
         */
        var addOfflinePost = false
        /**
         * Selected tab position: 0 is the news list, 1 is the postal-card list. It is set in
         * onTabSelected and read by onRefresh, reload, showTabLayout, onTabReselected and the
         * postal-card empty-state check.
         */
        var letters = 0
        /**
         * Page index of the postal-card list; when a response arrives while it is 0, the observer
         * empties the adapter before adding.
         */
        var currentPageCP = 0
        /**
         * Blocks a second news request while one is running; set before getNews and reset in
         * onChanged or when connectivity is lost.
         */
        var isloading = false
        var loadingCp = false
        /**
         * One-shot request to replace the list: the next non-empty news response empties the
         * adapter first and resets this flag.
         */
        var clear = false
        /**
         * While true, handleProQuestions does not open AnswerActivity.
         */
        var rateLater = false
        /**
         * Set when a postal-card response is empty or null while connected; loadMore then stops
         * paging that list until a refresh resets it.
         */
        var nomorecp = false
        /**
         * Consumed in onResume, only when connected and the profile is neither guardian nor child.
         */
        var reloadPendingNews = false
        /**
         * While true, reload() does nothing and the next onResume skips its reload and resets the
         * flag; onCreateView sets it to false.
         */
        var noreload = true
        /**
         * Consumed in onResume by calling reload(), only when connected and addOfflinePost is
         * false.
         */
        var reloadNewsFeed = false
        /**
         * Passed to every getNews call and selects the sponsor title in animateFAB.
         */
        var isSponsor = false
        /**
         * Passed unchanged, together with filterEndDate, to every getNews call.
         */
        var filterStartDate: String? = null
        var filterEndDate: String? = null
        /**
         * News types sent with each getNews call; bindView and the modulesRefreshed observer
         * replace the list, adding "daily_log_items" for guardians whose account has daily
         * enabled.
         */
        var selectedNewsTypes = arrayListOf("post", "folder", "gallery", "poll")
        /**
         * Every assignment shown here sets this same value.
         */
        var publishedStatus = "PUBLISHED_AND_OWNER_DELAYED"
    }
    //endregion

    //region ====== Lifecycle ======
    // inflate the layout
    // start services
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        navigationBar = activity.findViewById(R.id.navigationBar)
        // The view model comes from the activity, and the notification token, socket and question
        // fetch are started again each time the view is created.
        newsFeedViewModel = NewsfeedVMFactory(activity).getViewModel()
        context?.let { newsFeedViewModel.registerTokenForNotification(it) }
        newsFeedViewModel.initSocketIo()
        newsFeedViewModel.getQuestions()
        // Makes the first non-empty news response replace the cached entries that loadSavedNews
        // adds during onViewCreated.
        clear = true
        // Lets the first onResume after view creation run its reload check.
        noreload = false
        // Badge colours and offset are set once here; the badge is attached to the toolbar only
        // through the showIndicator observer.
        badgeDrawable = BadgeDrawable.create(requireContext())
        badgeDrawable.backgroundColor = ContextCompat.getColor(requireContext(), R.color.redColor)
        badgeDrawable.horizontalOffset = 10
        badgeDrawable.badgeTextColor = Color.WHITE // R.style.Badge_Text: white badge text; Material 1.4.0 keeps setTextAppearance private
        // A fixed count of 1 is shown, not a real number of items.
        badgeDrawable.number = 1
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so views are not held past the view lifecycle.
        _binding = null
    }

    private fun bindView() {
        // Publishing is offered only to profiles other than guardian and child whose account has
        // communication enabled; the activity's own button is hidden so only this one shows.
        if (getCurrentUser().profile != Role.GUARDIAN && getCurrentUser().profile != Role.CHILD && getUserManager().currentAccount.isCommunicationEnabled) {
            (activity as MainActivity).hideFloatingActionButton()
            binding.newPostButton.visibility = View.VISIBLE
            binding.newPostButton.setOnClickListener {
                startActivity(Intent(context, NewPostActivity::class.java))
            }
        }
        // Guardian branch needs a non-empty children list and a currentChildPos inside it. With 2
        // children, position 1 passes; position 2 fails, falls to the else branch and resets the
        // types to the four non-daily ones.
        if (getCurrentUser().profile == Role.GUARDIAN && getCurrentUser().children != null && getCurrentUser().children.size > 0 && getCurrentUser().currentChildPos < getCurrentUser().children.size && getCurrentUser().currentChildPos >= 0) {
            // getCurrentChild reloads the saved position from preferences and can overwrite
            // currentChildPos before the selector is drawn.
            if (getCurrentChild() != null)
                childGesture()
            else
                binding.childLayout.visibility = View.GONE
            // A guardian without daily enabled keeps whatever type list was already set.
            if (getUserManager().currentAccount.isDailyEnabled) {
                publishedStatus = "PUBLISHED_AND_OWNER_DELAYED"
                selectedNewsTypes.clear()
                selectedNewsTypes = arrayListOf(
                    "post",
                    "folder",
                    "gallery",
                    "poll",
                    "daily_log_items"
                )
            }
        } else {
            publishedStatus = "PUBLISHED_AND_OWNER_DELAYED"
            selectedNewsTypes.clear()
            selectedNewsTypes = arrayListOf(
                "post",
                "folder",
                "gallery",
                "poll"
            )
        }
        // Visibility first comes from the view model's showMorningWord(); if the static LiveData
        // already holds true, the item is forced visible and the current child's id becomes the
        // user scope id.
        binding.toolbar.menu?.findItem(R.id.morningWord)?.isVisible = newsFeedViewModel.showMorningWord()
        if (NewsFeedViewModel.showMorningWord.value == true) {
            binding.toolbar.menu?.let { it.findItem(R.id.morningWord).isVisible = true }
            TeltetiaApplication.globalInstance.userManager.currentAccount.user?.currentChild?.id?.let {
                NewsFeedViewModel.userScopeId = it.toInt()
            }
        }
        // Both swipe layouts call the same onRefresh, which uses letters to decide which list to
        // reload.
        binding.swipeRefreshLayoutCP.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    // reads the saved child position of the current guardian
    private fun getCurrentChild(): Child? {
        // Preferences file and key are both "child" plus the user id, opened with mode 0
        // (private); for user id 42 both are "child42".
        val sharedPreferences = requireActivity().getSharedPreferences("child" + getCurrentUser().id, 0)
        if (sharedPreferences != null) {
            // Stored position replaces currentChildPos, with 0 when nothing was saved.
            getCurrentUser().currentChildPos = sharedPreferences.getInt("child" + getCurrentUser().id, 0)
        }
        // A guardian with children gets the child at the stored index if it fits; otherwise, for
        // example index 3 with 2 children, the first child is returned, and null only when there
        // are no children.
        return if (getCurrentUser().isGuardianAndHasChildren && getCurrentUser().children != null && getCurrentUser().children.size > getCurrentUser().currentChildPos)
            getCurrentUser().children[getCurrentUser().currentChildPos]
        else if (getCurrentUser().children != null && getCurrentUser().children.size > 0)
            getCurrentUser().children[0]
        else
            null
    }

    // onResume when back to the fragment
    // check internet connectivity
    // the connectivity subscription is disposed in onPause
    // handle reload and new posts offline
    override fun onResume() {
        // Unread counts and the morning word indicator are refreshed on every resume.
        super.onResume()
        newsFeedViewModel.getMessagesUnreadNotificationsCount()
        newsFeedViewModel.showMorningWordIndice()
        // Connectivity is checked on the io scheduler and delivered on the main thread because the
        // callback touches views.
        val networkObservable = ReactiveNetwork
            .observeInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        internetDisposable =
            networkObservable.subscribe { isConnectedToInternet -> // isConnectedToInternet is a Boolean
                getGlobal().isCONNECTED = isConnectedToInternet
                // Losing the connection clears isloading so a later refresh is not blocked and
                // stops both spinners; each true emission, including the first one after
                // subscribing, uploads offline publications.
                if (!isConnectedToInternet) {
                    isloading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayoutCP.isRefreshing = false
                }else
                    newsFeedViewModel.uploadOfflinePublications()
            }
        // only profiles other than guardian and child can publish, when communication is enabled
        if (getCurrentUser().profile != Role.GUARDIAN && getCurrentUser().profile != Role.CHILD && getUserManager().currentAccount.isCommunicationEnabled) {
            binding.newPostButton.visibility = View.VISIBLE
            binding.newPostButton.setOnClickListener {
                startActivity(Intent(context, NewPostActivity::class.java))
            }
        } else {
            binding.newPostButton.visibility = View.INVISIBLE
        }

        // Fallback creation of the adapter when onViewCreated did not build it through
        // initRecycler.
        if (!::newsFeedAdapter.isInitialized && ::newsFeedViewModel.isInitialized) {
            newsFeedAdapter = (if (context != null && activity != null) {
                NewsFeedAdapter(
                    requireContext(),
                    requireActivity(),
                    newsFeedViewModel,
                    binding.loadmoreprogress
                )
            } else {
                null
            })!!
        }
        // Reload on resume happens only when the news adapter is empty and no request is running,
        // so returning to a filled list does not refetch.
        if (!noreload) {
            newsFeedViewModel.getQuestions()
            if (::newsFeedAdapter.isInitialized) {
                if (newsFeedAdapter.itemCount == 0 && !isloading) {
                    isloading = true
                    clear = true
                    Timber.tag("NEWSFEED FRAGMENT").d("On Resume")
                    // The account must differ from a default-constructed Account and have a user;
                    // this check recurs throughout the class.
                    if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user != null) {
                        // The spinner is shown only when connected, since offline the request
                        // cannot answer.
                        binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
                        newsFeedViewModel.getNews(
                            0,
                            isSponsor,
                            selectedNewsTypes,
                            publishedStatus,
                            filterStartDate,
                            filterEndDate
                        )
                        newsFeedViewModel.getOfflinePosts()
                        // Pending news is fetched only for profiles other than guardian and child.
                        if (getUserManager().currentAccount.user?.profile != Role.GUARDIAN && getUserManager().currentAccount.user?.profile != Role.CHILD)
                            newsFeedViewModel.getPendingNews()
                    }
                }
            }

        } else {
            // skip the reload on this resume only
            noreload = false
        }
        // Collapses the validation panel and refetches pending news, then consumes the flag; for
        // guardian and child profiles the flag stays set.
        if (getGlobal().isCONNECTED && reloadPendingNews && getUserManager().currentAccount != Account()) {
            if (getUserManager().currentAccount.user?.profile != Role.GUARDIAN && getUserManager().currentAccount.user?.profile != Role.CHILD) {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                newsFeedViewModel.getPendingNews()
                reloadPendingNews = false
            }
        }
        // A pending offline post takes priority: in that case the full reload requested by
        // reloadNewsFeed waits for the next resume.
        if (addOfflinePost) {
            newsFeedViewModel.getOfflinePosts()
            addOfflinePost = false
        } else {
            if (reloadNewsFeed && getGlobal().isCONNECTED) {
                reload()
                reloadNewsFeed = false
            }
        }
    }

    // handle onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unread-message observer, active only when the activity has a message tab: a positive
        // count shows a red badge with the number on the messages item, zero or less removes it;
        // badge errors are caught and ignored.
        newsFeedViewModel.notificationCount.observe(viewLifecycleOwner) { count ->
            if ((activity as MainActivity).hasMessageTab) {
                // Count is mirrored into TopicsFragment's static field.
                TopicsFragment.unreadMessage = count
                if (count > 0) {
                    try {
                        MainActivity.hasMessageIndicator = true
                        navigationBar.getOrCreateBadge(R.id.messages).apply {
                            backgroundColor = Color.RED
                            badgeTextColor = Color.WHITE
                            number = count
                            isVisible = true
                        }
                    } catch (t: Throwable) {
                        Timber.tag("NewsFeedFragment").d("Error on create badge")
                    }
                } else {
                    try {
                        MainActivity.hasMessageIndicator = false
                        navigationBar.removeBadge(R.id.messages)
                    } catch (_: Throwable) {

                    }
                }
            }
        }
        // Order matters: initRecycler creates the adapter that initNews, loadSavedNews and the
        // observers use, and initNews sets clear before loadSavedNews adds cached items, so the
        // first server page replaces them.
        bindView()
        if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user != null) {
            initRecycler()
            handleTabLayout()
            initObservers()
            initNews()
            loadSavedNews()
            newsFeedViewModel.getOfflinePosts()
        } else {
            // Without a usable account the user is logged out instead of building the feed.
            getUserManager().logout(requireActivity())
        }

        // Toolbar menu: morning word opens its activity, filter opens FilterPopup with this
        // fragment and the account's daily setting; other items are not handled.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.morningWord -> {
                    startActivity(Intent(requireContext(), MorningWordActivity::class.java))
                    true
                }

                R.id.filter -> {
                    FilterPopup(
                        requireActivity() as MainActivity,
                        this,
                        getCurrentUser(),
                        getUserManager().currentAccount.isDailyEnabled
                    ).show()
                    true
                }

                else -> false
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // When paused while hidden, the first tab is selected again, which through onTabSelected
        // sets letters to 0 and shows the news list.
        if (!isVisible)
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        // Stops connectivity updates until the next onResume subscribes again.
        safelyDispose(internetDisposable)
    }

    private fun safelyDispose(disposable: Disposable?) {
        // Disposes only a live subscription; null or already disposed ones are left alone.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
    //endregion

    //region ===== News Feed Items
    // handle loadSavedNews for user scope id
    private fun loadSavedNews() {
        // Cached first page is read per user id from LocalSaveAccessor, the same store onChanged
        // writes for page 0.
        if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user != null) {
            val savedNews =
                LocalSaveAccessor.getSavedNewsFeed(context, getUserManager().currentAccount.user?.id)
            // Setting clear means the next non-empty server response replaces these cached items
            // rather than appending to them.
            clear = true
            if (savedNews != null)
                // Empty view is hidden only when the cache holds items.
                if (!savedNews.newsList.isNullOrEmpty()) {
                    binding.emptyView.visibility = View.INVISIBLE
                    newsFeedAdapter.addAll(savedNews)
                }
        } else
            getUserManager().logout(requireActivity())
    }
    // after adapters are ready, we call these methods to know if they are already loaded to avoid multiple loading twice on page
    private fun initNews() {
        // Runs only when nothing is loading and the adapter is empty, which stops it duplicating
        // the onResume reload.
        if (!isloading && newsFeedAdapter.itemCount == 0) {
            isloading = true
            clear = true
            binding.swipeRefreshLayout.isRefreshing = true
            newsFeedViewModel.getNews(
                0,
                isSponsor,
                selectedNewsTypes,
                publishedStatus,
                filterStartDate,
                filterEndDate
            )
            newsFeedViewModel.getOfflinePosts()
            // Pending news is requested only for profiles other than guardian and child.
            if ((getUserManager().currentAccount != Account() || getUserManager().currentAccount.user != null) && getUserManager().currentAccount.user?.profile != Role.GUARDIAN && getUserManager().currentAccount.user?.profile != Role.CHILD)
                newsFeedViewModel.getPendingNews()
        }
    }

    private fun redirectToNewPostActivityIfPossible(
        newsId: Int,
        newsList: ArrayList<NewsObject>?
    ) {
        // First item whose reference id matches; with no match nothing happens and the activity
        // extra is kept.
        val newsObject = newsList?.firstOrNull { it.reference?.id == newsId }
        if (newsObject != null) {
            // Removing the extra stops the same redirect happening again from the activity intent.
            requireActivity().intent.removeExtra("NewsPendingModerationId")
            val sendData = Intent(context, NewPostActivity::class.java)
            val editor =
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            // The chosen item is handed over as Gson JSON under the default preferences key
            // "newsObject", not as an Intent extra.
            editor.putString("newsObject", Gson().toJson(newsObject))
            editor.apply()
            startActivity(sendData)
        }
    }

    private fun initObservers() {
        // The fragment itself observes news, so each response is handled in onChanged.
        newsFeedViewModel.news.observe(viewLifecycleOwner, this)
        // Pending posts: a non-empty list may first redirect to the item named by
        // MainActivity.newsPendingModerationId and then shows the validation header; an empty or
        // null list hides the panel.
        newsFeedViewModel.newsToValidate.observe(viewLifecycleOwner) { newsFeed ->
            Thread.sleep(100)
            if (!newsFeed.newsList.isNullOrEmpty()) {
                if (MainActivity.newsPendingModerationId != 0) {
                    redirectToNewPostActivityIfPossible(
                        MainActivity.newsPendingModerationId,
                        newsFeed.newsList
                    )
                    // Reset to 0 after one attempt, whether or not a matching item was found.
                    MainActivity.newsPendingModerationId = 0
                }
                showValidationHeader(newsFeed)
            } else {
                hideSlidingUpPanel()
            }
        }
        // Repeats bindView's morning word and news-type selection when modules are refreshed; it
        // does not refetch news.
        MainActivity.modulesRefreshed.observe(viewLifecycleOwner) { modulesAndFeatures ->
            binding.toolbar.menu.findItem(R.id.morningWord).isVisible = newsFeedViewModel.showMorningWord()
            newsFeedViewModel.showMorningWordIndice()
            if (getCurrentUser().profile == Role.GUARDIAN && getCurrentUser().children != null && getCurrentUser().children.size > 0 && getCurrentUser().currentChildPos < getCurrentUser().children.size && getCurrentUser().currentChildPos >= 0) {
                if (getCurrentChild() != null)
                    childGesture()
                else
                    binding.childLayout.visibility = View.GONE
                if (getUserManager().currentAccount.isDailyEnabled) {
                    publishedStatus =
                        "PUBLISHED_AND_OWNER_DELAYED"
                    selectedNewsTypes.clear()
                    selectedNewsTypes = arrayListOf(
                        "post",
                        "folder",
                        "gallery",
                        "poll",
                        "daily_log_items"
                    )
                }
            } else {
                publishedStatus =
                    "PUBLISHED_AND_OWNER_DELAYED"
                selectedNewsTypes.clear()
                selectedNewsTypes = arrayListOf(
                    "post",
                    "folder",
                    "gallery",
                    "poll"
                )
            }
        }

        // Attaches the badge to the morningWord item each time the indicator turns on, and only
        // hides it when it turns off.
        NewsFeedViewModel.showIndicator.observe(viewLifecycleOwner) { show ->
            if (show) {
                BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.toolbar, R.id.morningWord)
                badgeDrawable.isVisible = true
            } else {
                badgeDrawable.isVisible = false
            }
        }

        NewsFeedViewModel.showMorningWord.observe(viewLifecycleOwner) {
            binding.toolbar.menu.findItem(R.id.morningWord).isVisible = it
        }
        // Non-empty questions go to handleProQuestions for profiles other than guardian and child,
        // otherwise to handleGuardiansQuestions; an empty or null list hides the rate header.
        newsFeedViewModel.questions.observe(viewLifecycleOwner) { questionList ->
            if (questionList != null && !questionList.isEmpty()) {
                if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user?.profile != Role.GUARDIAN && getUserManager().currentAccount.user?.profile != Role.CHILD)
                    handleProQuestions(questionList)
                else
                    handleGuardiansQuestions(questionList)
            } else {
                binding.rateClassHeaderLayout.visibility = View.GONE
            }
        }
        // While a saved post uploads, the publishing banner is visible; when it ends the banner is
        // hidden and the feed reloaded.
        newsFeedViewModel.isUploadingSavedPost.observe(viewLifecycleOwner) {
            if (it) {
                binding.publishingLayout.visibility = View.VISIBLE
            } else {
                Thread.sleep(1000)
                binding.publishingLayout.visibility = View.GONE
                reload()
            }
        }
        // Postal-card responses stop all spinners first; a response for page 0 replaces the
        // adapter contents, later pages append.
        newsFeedViewModel.postalCards.observe(viewLifecycleOwner) { newsFeed ->
            binding.swipeRefreshLayoutCP.isRefreshing = false
            binding.swipeRefreshLayout.isRefreshing = false
            binding.loadmoreprogressCP.visibility = View.GONE
            binding.loadmoreprogress.visibility = View.GONE
            if (newsFeed != null) {
                // An empty page marks the end of paging for this list.
                nomorecp = newsFeed.newsList.isNullOrEmpty()
                loadingCp = false
                if (currentPageCP == 0) {
                    postalCardAdapter.clear()
                }
                postalCardAdapter.newsFeedObject(newsFeed)
                postalCardAdapter.addAll(newsFeed.newsList)
                if (postalCardAdapter.itemCount > 0) {
                    binding.recyclerViewCP.visibility = View.VISIBLE
                }
            } else {
                // A null response ends paging only when connected; offline, nomorecp is left alone
                // so scrolling can retry later.
                if (getGlobal().isCONNECTED)
                    nomorecp = true
            }
            try {
                // Empty state is shown only while the postal tab is selected; the text is
                // no_relative_connected when there are no guardian ids, no_card for a child and
                // no_postal_card otherwise.
                if (postalCardAdapter.items.isEmpty() && letters == 1) {
                    binding.postalCardEmptyView.visibility = View.VISIBLE
                    binding.recyclerViewCP.visibility = View.INVISIBLE
                    if (getUserManager().currentAccount.userData?.user?.globalScope?.guardianIds.isNullOrEmpty()) {
                        binding.emptyViewcptext.text = getString(R.string.no_relative_connected)
                    } else {
                        if (getCurrentUser().profile == Role.CHILD) {
                            binding.emptyViewcptext.text = getString(R.string.no_card)
                        } else {
                            binding.emptyViewcptext.text = getString(R.string.no_postal_card)
                        }
                    }
                } else {
                    binding.postalCardEmptyView.visibility = View.GONE
                    binding.recyclerViewCP.visibility = View.VISIBLE
                }
            } catch (ex: Throwable) {
            }

        }
        // Offline posts are handed to the news adapter and the whole list is redrawn.
        newsFeedViewModel.offlinePosts.observe(viewLifecycleOwner) { offlinePosts ->
            newsFeedAdapter.offlinePosts = offlinePosts
            newsFeedAdapter.notifyDataSetChanged()
        }
    }

    private fun showValidationHeader(pendingPosts: NewsFeed) {
        // Collapsed panel with a 60 dp header whose animated icon shows the pending count;
        // newsList is non-empty here because the observer checked it.
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        binding.rateclassheader.validationHeaderLayout.visibility = View.VISIBLE
        binding.rateclassheader.animatedIconView.setAnimatedIcon(
            IconFactory.iconNotificationAlert().setNotificationCount(
                pendingPosts.newsList!!.size
            )
        )
        binding.rateclassheader.animatedIconView.startAnimation()
        val pixel =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerHeight.toFloat(), resources.displayMetrics)
                .toInt()
        // Panel height in pixels so only the header shows while collapsed.
        binding.slidingLayout.panelHeight = pixel
        binding.rateclassbody.validateBodyLayout.visibility = View.VISIBLE
        // Registering the validation list as the scrollable view lets it scroll inside the sliding
        // panel.
        binding.slidingLayout.setScrollableView(binding.rateclassbody.validationRecyclerView)
        binding.rateclassbody.validationRecyclerView.layoutManager = LinearLayoutManager(context)
        // A new ValidationAdapter is built from each pending-posts emission.
        validationAdapter = ValidationAdapter(pendingPosts, context, requireActivity())
        binding.rateclassbody.validationRecyclerView.adapter = validationAdapter
        binding.rateclassbody.validationRecyclerView.visibility = View.VISIBLE
        validationAdapter.notifyDataSetChanged()
    }

    private fun hideSlidingUpPanel() {
        // HIDDEN removes the panel entirely, header included.
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    private fun showTabLayout(titles: Array<String>) {
        // Reads titles[0] and titles[1], so the array needs at least two entries; handleTabLayout
        // passes exactly two.
        val firsttab: TabLayout.Tab = binding.tabLayout.newTab()
        val secondtab: TabLayout.Tab = binding.tabLayout.newTab()
        binding.tabLayout.visibility = View.VISIBLE
        firsttab.text = titles[0]
        secondtab.text = titles[1]
        // Tabs are rebuilt and the one matching letters is selected, so the previously chosen tab
        // is restored; the listener is added afterwards, so this selection does not go through
        // onTabSelected.
        binding.tabLayout.removeAllTabs()
        if (letters == 0) {
            binding.tabLayout.addTab(firsttab, true)
        } else {
            binding.tabLayout.addTab(firsttab, false)
        }
        if (letters == 1) {
            binding.tabLayout.addTab(secondtab, true)
        } else {
            binding.tabLayout.addTab(secondtab, false)
        }
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    private fun handleTabLayout() {
        val tabs = arrayOf(resources.getString(R.string.news))
        // Tabs appear only for profiles other than guardian, sponsor and child whose account has
        // postal cards enabled; the second title is one of two strings chosen by the global app
        // flag.
        if (getCurrentUser().profile != Role.GUARDIAN && getCurrentUser().profile != Role.SPONSOR && getCurrentUser().profile != Role.CHILD && getUserManager().currentAccount.isPostalCardEnabled) {
            if (getGlobal().isFamilizzApp() && getUserManager().currentAccount.isPostalCardEnabled) {
                showTabLayout(tabs + resources.getString(R.string.courrierf))
            } else {
                showTabLayout(tabs + resources.getString(R.string.courrier))
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    //endregion

    //region ===== Handle Guardian Questions
    private fun handleGuardiansQuestions(questionList: List<NuaAnswerQuestion>) {
        // Guardian or child with questions: the header shows the count, and tapping it opens
        // AnswerActivity with the list under "question"; the early return skips hiding the panel.
        if (getCurrentUser().profile == Role.GUARDIAN || getCurrentUser().profile == Role.CHILD) {
            if (questionList.isNotEmpty()) {
                binding.rateClassHeaderLayout.visibility = View.VISIBLE
                binding.numberTextView.visibility = View.VISIBLE
                binding.numberTextView.text = questionList.size.toString()
                val intent = Intent(context, AnswerActivity::class.java)
                val b = Bundle()
                b.putParcelableArrayList(
                    "question", ArrayList(questionList)
                )
                intent.putExtras(b)
                binding.rateClassHeaderLayout.setOnClickListener { startActivity(intent) }
                return
            }
        }
        hideSlidingUpPanel()
    }
    //endregion


    //region ===== Handle Pro Table Layout Question

    private fun handleProQuestions(
        questionsPro: List<NuaAnswerQuestion>
    ) {

        // Unless rateLater is set, questions open AnswerActivity right away with the list under
        // "question".
        if (questionsPro.isNotEmpty() && !rateLater) {
            val c = Intent(context, AnswerActivity::class.java)
            c.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            val b = Bundle()
            b.putParcelableArrayList(
                "question", ArrayList(questionsPro)
            )
            c.putExtras(b)
            startActivity(c)
        }
    }
//endregion

    //region ===== NewsFeed Recycling
    fun loadMore(
        mLinearLayout: LinearLayoutManager,
        isLoading: Boolean,
        noMore: Boolean,
        progressBar: ProgressBar
    ): Boolean {

        // Returns true, and shows the progress bar, when nothing is loading, more pages exist, the
        // list has more than 2 items and the last visible position is the last item; for 10 items,
        // position 9 gives 11 > 10 and triggers, position 8 gives 10 > 10 and does not.
        val totalItemCount: Int = mLinearLayout.itemCount
        val findLastVisibleItemPosition = mLinearLayout.findLastVisibleItemPosition()
        if ((!isLoading && !noMore) && findLastVisibleItemPosition + 2 > totalItemCount && totalItemCount > 2) {
            progressBar.visibility = View.VISIBLE
            return true
        } else
            return false
    }

    private fun initRecycler() {

        // News list wiring; the adapter receives the progress bar it shows while loading more.
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        newsFeedAdapter = (if (context != null && activity != null) {
            NewsFeedAdapter(
                requireContext(),
                requireActivity(),
                newsFeedViewModel,
                binding.loadmoreprogress
            )
        } else {
            null
        })!!
        binding.recyclerView.adapter = newsFeedAdapter
        if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user != null) {
            // Postal-card adapter starts with an empty NewsFeed and exists only for non-guardian
            // profiles.
            if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user?.profile != Role.GUARDIAN) {
                linearLayoutManagerCP = LinearLayoutManager(context)
                binding.recyclerViewCP.layoutManager = linearLayoutManagerCP
                postalCardAdapter = PostalCardsAdapter(NewsFeed(), requireContext(), false)
                binding.recyclerViewCP.adapter = postalCardAdapter
            }
            binding.recyclerViewCP.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // No paging while offline.
                    if (!getGlobal().isCONNECTED) return
                    if (loadMore(
                            linearLayoutManagerCP,
                            loadingCp,
                            nomorecp,
                            binding.loadmoreprogressCP
                        ) && !loadingCp
                    ) {
                        // loadingCp is set and the page advanced before the request; the
                        // postalCards observer clears loadingCp when the page arrives.
                        loadingCp = true
                        currentPageCP++
                        newsFeedViewModel.getPostalCards(currentPageCP)
                    }

                }
            })
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!getGlobal().isCONNECTED) return
                    // Uses the adapter's static isloadingmore and noMore flags together with the
                    // fragment's isloading to decide whether to page.
                    if (loadMore(
                            linearLayoutManager,
                            NewsFeedAdapter.isloadingmore,
                            NewsFeedAdapter.noMore,
                            binding.loadmoreprogress
                        ) && !isloading
                    ) {
                        // Both loading flags are set and NewsFeedAdapter.currentPage advanced
                        // before the request; onChanged resets both flags when the page arrives.
                        isloading = true
                        NewsFeedAdapter.isloadingmore = true
                        NewsFeedAdapter.currentPage++
                        binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
                        newsFeedViewModel.getNews(
                            NewsFeedAdapter.currentPage,
                            isSponsor,
                            selectedNewsTypes,
                            publishedStatus,
                            filterStartDate,
                            filterEndDate
                        )
                    }
                }
            })
        } else {
            getUserManager().logout(requireActivity())
        }
    }

    override fun onRefresh() {
        // News tab while connected: uploads offline publications and, if nothing is loading,
        // restarts news at page 0 with paging flags reset and questions and pending news
        // refetched; if a load is running, only the spinner is kept.
        if (letters == 0 && getGlobal().isCONNECTED) {
            newsFeedViewModel.uploadOfflinePublications()
            if (!isloading) {
                isloading = true
                clear = true
                NewsFeedAdapter.noMore = false
                NewsFeedAdapter.isloadingmore = false
                binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
                newsFeedViewModel.getQuestions()
                newsFeedViewModel.getNews(
                    0,
                    isSponsor,
                    selectedNewsTypes,
                    publishedStatus,
                    filterStartDate,
                    filterEndDate
                )

                // Pending news is fetched here for every profile except guardian.
                if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user?.profile != Role.GUARDIAN)
                    newsFeedViewModel.getPendingNews()
            } else {
                binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
            }
        } else {
            // Reached when the postal tab is selected or the device is offline: reloads postal
            // cards from page 0 when connected and not already loading, otherwise stops the postal
            // spinner and clears loadingCp.
            if (!loadingCp && getGlobal().isCONNECTED) {
                if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user?.profile != Role.GUARDIAN) {
                    loadingCp = true
                    if (letters == 1)
                        binding.swipeRefreshLayoutCP.isRefreshing = true
                    currentPageCP = 0
                    nomorecp = false
                    newsFeedViewModel.getPostalCards(currentPageCP)
                }
            } else {
                binding.swipeRefreshLayoutCP.isRefreshing = false
                loadingCp = false
            }
        }
    }

    override fun reload() {
        // Offline posts and the morning word indicator are refreshed on every call; the full
        // reload needs no running load, noreload false and a connection.
        newsFeedViewModel.getOfflinePosts()
        newsFeedViewModel.showMorningWordIndice()
        if (!isloading && !noreload && getGlobal().isCONNECTED) {
            isloading = true
            clear = true
            nomorecp = false
            NewsFeedAdapter.noMore = false
            // If the view is gone, only isloading is reset so the next call can run.
            if (_binding != null) {
                if (context != null) {
                    // Scope id is set before fetching: the current child's id for a guardian, the
                    // current school id for everyone else.
                    if (getCurrentUser().profile == Role.GUARDIAN)
                        newsFeedViewModel.updateScopeId(
                            getUserManager().getCurrentChildInstance(
                                requireContext()
                            ).id.toInt()
                        )
                    else {
                        val scopeId =
                            getUserManager().getCurrentSchoolId(requireContext())
                        newsFeedViewModel.updateScopeId(scopeId)
                    }
                }
                // Page 0 of news and the question list are refetched, and postal paging starts
                // again from page 0.
                binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
                newsFeedViewModel.getNews(
                    0,
                    isSponsor,
                    selectedNewsTypes,
                    publishedStatus,
                    filterStartDate,
                    filterEndDate
                )
                currentPageCP = 0
                nomorecp = false
                newsFeedViewModel.getQuestions()
                if (getUserManager().currentAccount != Account() && getUserManager().currentAccount.user?.profile != Role.GUARDIAN) {
                    // Postal cards are refetched when the list is empty or when the postal tab is
                    // shown; the postal spinner is shown only on that tab.
                    if (postalCardAdapter.itemCount == 0) {
                        if (letters == 1)
                            binding.swipeRefreshLayoutCP.isRefreshing = getGlobal().isCONNECTED
                        newsFeedViewModel.getPostalCards(0)
                    } else {
                        if (letters == 1) {
                            binding.swipeRefreshLayoutCP.isRefreshing = getGlobal().isCONNECTED
                            newsFeedViewModel.getPostalCards(0)
                        }
                    }
                    newsFeedViewModel.getPendingNews()
                }
            } else {
                isloading = false
            }
        }
    }

    /**
     * Hides the activity's button and sets the title: the sponsor label for sponsors, empty for
     * guardians, the news title otherwise; errors are caught and ignored.
     */
    override fun animateFAB(floatingActionButton: FloatingActionButton?) {
        try {
            floatingActionButton?.visibility = View.INVISIBLE
            if (isSponsor)
                binding.toolbar.title = getSponsorToolbarTitle()
            else {
                if (getCurrentUser().profile == Role.GUARDIAN)
                    binding.toolbar.title = ""
                else
                    binding.toolbar.setTitle(R.string.news)
            }
        } catch (e: Throwable) {
        }
    }


    /**
     * Uses the brand's sponsor label when it is non-empty, otherwise the default sponsorNews
     * string.
     */
    private fun getSponsorToolbarTitle(): String {
        return getUserManager().currentAccount.brand
            ?.sponsorLabel
            ?.takeIf { it.isNotEmpty() }
            ?.let { getUserManager().currentAccount.brand!!.sponsorLabel!! } ?: getString(R.string.sponsorNews)
    }
    //endregion

    //region ====== selecting the tab of the TabLayout
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tab 0 shows news; tab 1, for users that are not sponsor-and-has-school, shows postal
        // cards and fetches page 0 if the list is empty.
        when (tab?.position) {
            0 -> {
                letters = 0
                showCP(false)
            }

            1 -> {
                if (!getCurrentUser().isSponsorAndHasSchool) {
                    letters = 1
                    showCP(true)
                    if (postalCardAdapter.itemCount == 0) {
                        nomorecp = false
                        if (letters == 1)
                            binding.swipeRefreshLayoutCP.isRefreshing = getGlobal().isCONNECTED
                        newsFeedViewModel.getPostalCards(0)
                    }
                }
            }
        }
    }

    /**
     * Switches which list and swipe layout are shown; hidden ones use INVISIBLE so they keep their
     * layout size, and the postal empty view is cleared when leaving that tab.
     */
    private fun showCP(show: Boolean) {
        if (show) {
            binding.recyclerViewCP.visibility = View.VISIBLE
            binding.swipeRefreshLayoutCP.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
            binding.swipeRefreshLayout.visibility = View.INVISIBLE
        } else {
            binding.postalCardEmptyView.visibility = View.GONE
            binding.recyclerViewCP.visibility = View.INVISIBLE
            binding.swipeRefreshLayoutCP.visibility = View.INVISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Reselecting the current tab scrolls its list back to the top.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (letters == 1)
            binding.recyclerViewCP.smoothScrollToPosition(0)
        else
            binding.recyclerView.smoothScrollToPosition(0)
    }

    //endregion

    //region ====== Update News Feed post after getting a response from the server
    override fun onChanged(value: NewsFeed) {
        // Loading flags and all spinners are reset before the content is examined, whatever the
        // response holds.
        isloading = false
        binding.loadmoreprogress.visibility = View.GONE
        binding.loadmoreprogressCP.visibility = View.GONE
        NewsFeedAdapter.isloadingmore = false
        binding.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayoutCP.isRefreshing = false
        if (value.newsList != null && !value.newsList!!.isEmpty()) {
            if (clear) {
                clear = false
                newsFeedAdapter.clear()
            }
            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Blocked user ids and post ids are stored as string sets in default preferences; a
            // missing owner id is compared as the string "null".
            val usersBlocked = sharedPref.getStringSet("usersBlocked", mutableSetOf())
            val postsBlocked = sharedPref.getStringSet("postsBlocked", mutableSetOf())
            if (!value.newsList.isNullOrEmpty() && !usersBlocked.isNullOrEmpty()) {
                // Example: a page of 10 with 8 items from blocked users leaves 2, which is at most
                // 3, so the next page is requested while these 2 are still added below.
                val newsListFiltred =
                    value.newsList!!.filter { !usersBlocked.contains(it.reference?.owner_id?.toString() ?: "null") }
                // most of a full page was filtered out: fetch the next page as well
                if (newsListFiltred.size <= 3 && value.newsList?.size == 10) {
                    NewsFeedAdapter.currentPage++
                    binding.swipeRefreshLayout.isRefreshing = getGlobal().isCONNECTED
                    newsFeedViewModel.getNews(
                        NewsFeedAdapter.currentPage,
                        isSponsor,
                        selectedNewsTypes,
                        publishedStatus,
                        filterStartDate,
                        filterEndDate
                    )
                }
                // The filtered list replaces newsList before the post filter runs, so both filters
                // apply.
                value.newsList = ArrayList(newsListFiltred)
            }
            // Removes posts whose id is in the blocked post set.
            if (!postsBlocked.isNullOrEmpty()) {
                val newsListFiltred =
                    value.newsList!!.filter { !postsBlocked.contains(it.id.toString()) }
                value.newsList = ArrayList(newsListFiltred)
            }
            // Only page 0 is cached, after filtering, so loadSavedNews shows it on the next start.
            if (getUserManager().currentAccount != Account() && NewsFeedAdapter.currentPage == 0) {
                LocalSaveAccessor.SaveNewsFeedObject(
                    value,
                    context,
                    getUserManager().currentAccount.user?.id
                )
            }
            // Appends, or fills the list emptied above when clear was set.
            newsFeedAdapter.addAll(value)
            binding.emptyView.visibility = View.INVISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            // Empty or null on page 0 clears the list and shows the empty view; on later pages an
            // empty list while connected sets noMore, while a null list leaves paging enabled.
            if (NewsFeedAdapter.currentPage == 0) {
                newsFeedAdapter.clear()
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                if (value.newsList?.isEmpty() == true && getGlobal().isCONNECTED)
                    NewsFeedAdapter.noMore = true
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }
    //endregion


    //region ===== Handle Parent Child Role
    private fun childGesture() {
        // Shows the selected child in the toolbar; tapping it opens a full-screen popup listing
        // the children plus an add row. Errors are caught and ignored.
        try {
            binding.childLayout.visibility = View.VISIBLE
            binding.toolbar.title = ""
            binding.childLayout.setOnClickListener {
                val inflater: LayoutInflater =
                    LayoutInflater.from(requireActivity())
                val v: View =
                    inflater.inflate(R.layout.popup_child_view, binding.childLayout, false)
                val add = v.findViewById<RelativeLayout>(R.id.add)
                val linear = v.findViewById<LinearLayout>(R.id.linear)
                val pop = v.findViewById<TextView>(R.id.textView23)
                // The add row label is one of two strings chosen by the global app flag.
                if (TeltetiaApplication.globalInstance.isFamilizzApp())
                    pop.text = resources.getString(R.string.add_resident)
                else
                    pop.text = resources.getString(R.string.add_child)

                // create the popup window
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val popupWindow = PopupWindow(v, width, height)
                // The popup is focusable so it takes input while shown; tapping its root view or
                // starting the add flow dismisses it.
                popupWindow.isOutsideTouchable = true
                popupWindow.animationStyle = R.style.Animation
                popupWindow.isFocusable = true
                // dismiss the popup window when touched
                v.setOnClickListener { popupWindow.dismiss() }
                add.setOnClickListener {
                    popupWindow.dismiss()
                    startActivity(
                        Intent(requireActivity(), NewSignUpActivity::class.java).putExtra(
                            "Adding",
                            true
                        )
                    )
                }
                // One row per child, inserted at index i so the rows follow the order of the
                // children list.
                if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children != null) for (i in 0 until TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children!!.size) {
                    val inflater2: LayoutInflater = LayoutInflater.from(
                        requireActivity()
                    )
                    val v2: View = inflater2.inflate(
                        R.layout.child_item,
                        binding.childLayout,
                        false
                    )
                    val avatar = v2.findViewById<ImageView>(R.id.avatar)
                    val name = v2.findViewById<TextView>(R.id.name)
                    val school = v2.findViewById<TextView>(R.id.school)
                    val child =
                        TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children!![i]
                    loadAvatar(child, avatar)
                    val fullName = String.format("%s %s", child.firstname, child.lastname)
                    name.text = fullName
                    school.text = child.sections?.firstOrNull()?.name
                    // Copy of the index captured by the row's click handler.
                    val finalI = i
                    // Selecting a child sets the account's school id and the static user scope id,
                    // saves the position, updates the header, restarts the activity and then
                    // checks the terms status.
                    v2.setOnClickListener {
                        val selectedChild =
                            TeltetiaApplication.globalInstance.userManager.currentAccount.user!!.children[finalI]
                        getUserManager().currentAccount.user!!.schoolId = selectedChild.schoolId
                        NewsFeedViewModel.userScopeId = selectedChild.id.toInt()
                        chooseAndSaveChild(finalI)
                        binding.childNameTextView.text = child.firstname
                        loadAvatar(selectedChild, binding.childAvatarImageView)
                        popupWindow.dismiss()
                        (requireActivity() as MainActivity).restart(requireContext())
                        checkCGU()
                    }
                    linear.addView(v2, i)
                }
                popupWindow.showAsDropDown(binding.childLayout)
            }
            // Header uses currentChildPos; an index outside the list throws, and the surrounding
            // catch leaves the header unchanged.
            val child = getCurrentUser().children[getCurrentUser().currentChildPos]
            loadAvatar(child, binding.childAvatarImageView)
            binding.childNameTextView.text = child.firstname
            binding.childLayout.visibility = View.VISIBLE
        } catch (t: Throwable) {
        }
    }



    /**
     * Writes the same preferences file and key that getCurrentChild reads, so the choice is kept
     * across restarts; apply() writes in the background.
     */
    private fun chooseAndSaveChild(finalI: Int) {
        try {
            getCurrentUser().currentChildPos = finalI
            requireActivity().getSharedPreferences(
                "child" + getCurrentUser().id,
                0
            ).edit().apply {
                putInt("child" + getCurrentUser().id, finalI)
                apply()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Passes the child's avatar media id, numeric id and names to the ImageView loadAvatar
     * extension.
     */
    private fun loadAvatar(child: Child, avatar: ImageView) {
        avatar.loadAvatar(
            child.mediaAttachmentAvatarId,
            child.id.toInt(),
            child.firstname.toString(),
            child.lastname.toString()
        )
    }



    // refreshes the account and opens the terms screen when they are not accepted yet
    private fun checkCGU() {
        // Asynchronously refetches the user with metadata and replaces currentAccount; if the
        // relevant terms status is not true, the terms screen opens, a 401 logs out, and network
        // failures are ignored.
        TeltetiaApplication.globalInstance.apiClient.meWithMeta().enqueue(object : Callback<UserData?> {
            override fun onResponse(call: Call<UserData?>, response: Response<UserData?>) {
                if (response.isSuccessful && response.body() != null) {
                    val userMeta = response.body()
                    userMeta?.let {

                        TeltetiaApplication.globalInstance.userManager.currentAccount =
                            AccountMapper.meWithMetaToAccount(userMeta)


                        // Guardians are checked on the current child's status, looked up by child
                        // id in childCguStatuses; other profiles use cguStatus.
                        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
                            val childId = context?.let { ctx ->
                                TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(ctx).id
                            }
                            if (childId != null) {
                                try {
                                    val id = childId.toInt()
                                    // Any error during the lookup is caught and falls through to
                                    // opening the terms screen.
                                    if (userMeta.childCguStatuses.isNotEmpty() && userMeta.childCguStatuses[id] == true) return
                                } catch (e: Throwable) {
                                }
                            }
                        } else {
                            val cguStatus = userMeta.cguStatus
                            if (cguStatus == true) return
                        }
                        // The fragment may be detached when the answer arrives; without an
                        // activity nothing opens.
                        val act = activity ?: return
                        val intent = Intent(act, TermsAndConditionsActivity::class.java)
                        // NO_HISTORY keeps the terms screen out of the back stack once the user
                        // leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        act.startActivity(intent)
                    }
                } else if (response.code() == 401) {
                    activity?.let { TeltetiaApplication.globalInstance.userManager.logout(it) }
                }
            }

            override fun onFailure(call: Call<UserData?>, t: Throwable) {

            }
        })
    }
    //endregion

}
