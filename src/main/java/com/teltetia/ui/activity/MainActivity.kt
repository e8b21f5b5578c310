/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap section fragments in one
 * container, plus update prompts, connectivity banners and the handling of notification extras.
 * onCreate restores saved state, resolves the logged-in user and school, builds the tab bar, shows
 * the current section and then applies the launching intent. The view model's results arrive
 * through LiveData: a version result opens an update dialog or snackbar, and a brand result starts
 * a features request whose result rebuilds the tab bar. Much of the state lives in companion
 * fields, such as the current section, fragment, school and the forceupdated flag, so it outlives
 * any single activity instance. onResume re-requests the app version each time and, after a pause,
 * reloads the news fragment once when forceupdated is set.
 */
package com.teltetia.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.beardedhen.androidbootstrap.TypefaceProvider
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teltetia.R
import com.teltetia.data.maper.AccountMapper
import com.teltetia.data.model.Account
import com.teltetia.data.model.AppUpdate
import com.teltetia.data.model.User
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.databinding.ActivityMainBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils.parcelable
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.School
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.contacts.ContactsFragment
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.folders.DocumentsFragment
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.ui.activity.manager.ExtraDayDetailsActivity
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.rate.RateApplication
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.activity.topics.TopicsFragment
import com.teltetia.ui.activity.transmission.TransmissionActivity
import com.teltetia.ui.fragment.Reloadable
import com.teltetia.ui.fragment.menu.MenuFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The main screen: hosts the bottom navigation sections, checks for app updates
 * and handles the extras of notification intents.
 */
class MainActivity : BaseActivity() {
    /**
     * Refreshed from the user manager's current account in onCreate, getCurrentSchoolId,
     * handleIntent, setupView and checkUser; when it stays null the screen logs out or opens
     * LoginActivity.
     */
    var currentUser: User? = null
    /**
     * True for three seconds after a first back press; a second press in that window moves the
     * task to the back.
     */
    private var exit = false
    private var showprogress = false
    /**
     * Filled by initUserProfile only for pro users who have schools.
     */
    private var schools: ArrayList<School>? = null
    /**
     * Built directly with each activity instance; its LiveData results are observed in onCreate
     * and setupObservers.
     */
    private var mainViewModel: MainViewModel = MainViewModel()
    /**
     * Inflated in onCreate before any view access, so checkInternet and setupBottomBar must run
     * after setContentView.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Cleared in onPause; onResume uses it to detect a return from the background.
     */
    private var activityVisible = true
    /**
     * Rebuilt on every setupBottomBar call; its order is the order of the tabs.
     */
    private lateinit var menuSectionsList: Array<MenuSection?>
    /**
     * Restored from the saved instance state under TOOLBAR_TITLE.
     */
    private var savedToolbarTitle: String? = null
    /**
     * Lets the first onResume, which follows onCreate, skip reloading the user from the server.
     */
    var first = true
    /**
     * Tells setupBottomBar whether a messages tab exists, which gates the unread badge; the
     * sponsor branch leaves it at its previous value.
     */
    var hasMessageTab = true
    /**
     * Created once and reused, so each version result only resets its action.
     */
    private var mySnackbar: Snackbar? = null
    /**
     * Built lazily once per activity instance, so repeated version results reuse one dialog
     * instead of stacking new ones.
     */
    private var updateAppDialog: Dialog? = null
    /**
     * Dismissed when a pending post edit returns RESULT_OK.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Kept so onDestroy can dispose the connectivity subscription.
     */
    private var internetDisposable: Disposable? = null
    /**
     * Decremented once for each pending post edited successfully.
     */
    private var pendingNewsCount = 0

    /**
     * Order matters here: the binding comes before checkInternet, the user before the school, and
     * the tab bar before setupView selects a section. handleIntent runs last so that its extras
     * can override the section chosen before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts watching connectivity at once; the subscription is tied to this instance until
        // onDestroy.
        checkInternet()
        // Registers the default icon sets of the bootstrap widget library before any layout uses
        // its icons.
        TypefaceProvider.registerDefaultIconSets()
        // After recreation, the shared current fragment is taken back from the fragment manager,
        // which saved it under CURRENT_FRAGMENT.
        if (savedInstanceState != null) {
            currentFragment = supportFragmentManager.getFragment(savedInstanceState, CURRENT_FRAGMENT)
            savedToolbarTitle = savedInstanceState.getString(TOOLBAR_TITLE)
        }
        // The masked size is compared as a number, so an extra-large layout also passes the large
        // check.
        requestedOrientation =
            // Large screens may rotate freely, smaller ones stay in portrait
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // An account equal to a freshly built Account() counts as no login, so the user is only
        // read from a real account.
        if (userManager.currentAccount != Account()) {
            currentUser = userManager.currentAccount.user
            currentUser?.id?.let{
                // Crash reports are tagged with the user id only when that id is non-null.
                FirebaseCrashlytics.getInstance().setUserId(it)
            }
        }
        // No user from the account means the session is dropped through the user manager.
        if (currentUser == null) {
            userManager.logout(this)
        }
        // Called for its side effect of setting the shared selectedSchool; the returned id is not
        // used here.
        getCurrentSchoolId()
        setupBottomBar()
        setupView()
        setupObservers()
        // isBackRequests is a one-shot flag: it opens the events tab, is handed to EventFragment,
        // then cleared so a later onCreate does not repeat it.
        if (isBackRequests) {
            binding.navigationBar.selectedItemId = R.id.events
            setMenuSection(MenuSection.EVENTS)
            EventFragment.isBackRequests = isBackRequests
            isBackRequests = false
        }
        // The launching intent is applied only after the tab bar and the default section exist,
        // because it may select a tab.
        handleIntent(intent)
        // Each version emission either blocks the app with a forced-update dialog or offers an
        // optional snackbar.
        mainViewModel.version.observe(this) { appUpdate: AppUpdate? ->
            appUpdate?.current_version?.let { currentVersion ->
                try {
                    try {
                        // Each dot becomes a zero before parsing: "4.9.2" gives 40902, which
                        // passes the check below, while "4.10.0" gives 401000. A non-numeric
                        // version throws NumberFormatException, which the catch below turns into
                        // an error toast.
                        val currentVersionInt = currentVersion.replace("\\.".toRegex(), "0").toInt()
                        if (currentVersionInt > 40801) {
                            // A forced update shows a dialog that cannot be cancelled, so its
                            // button is the only way out.
                            if (appUpdate.force_update) {
                                if (updateAppDialog == null) {
                                    updateAppDialog = Dialog(this@MainActivity)
                                    updateAppDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    updateAppDialog!!.setContentView(R.layout.update_dialog)
                                }
                                val dialog = updateAppDialog!!
                                dialog.setCancelable(false)
                                // The button is looked up in the update_dialog layout under the id
                                // delete_account_btn; its click closes the dialog and opens the
                                // store page.
                                val button = dialog.findViewById<View>(R.id.delete_account_btn) as Button
                                button.setOnClickListener {
                                    updateAppDialog!!.dismiss()
                                    val appPackageName = packageName // getPackageName() from Context or Activity object
                                    // The market: scheme is tried first; when no app handles it,
                                    // ActivityNotFoundException falls back to the web store URL.
                                    try {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=$appPackageName")
                                            )
                                        )
                                    } catch (anfe: ActivityNotFoundException) {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                            )
                                        )
                                    } catch (e: java.lang.Exception) {
                                        // Any other failure to start the store intent ends in a
                                        // generic error toast, not a crash.
                                        Toast.makeText(
                                            this@MainActivity,
                                            getString(R.string.unexpected_error_format),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                // A transparent window background lets the dialog layout's own
                                // shape show without the default frame.
                                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                // Guards against calling show again when the version emits while
                                // the dialog is already open.
                                if (!dialog.isShowing) {
                                    dialog.show()
                                }
                            } else {
                                // The flag lives on the application object, so the optional
                                // snackbar is shown at most once even when MainActivity is
                                // recreated.
                                if (!TeltetiaApplication.globalInstance.updateSnackBarAlreadyShown) {
                                    val updatesText =
                                        resources.getString(R.string.update, currentVersion)
                                    if (mySnackbar == null) {
                                        mySnackbar = Snackbar.make(binding.container, updatesText, Snackbar.LENGTH_LONG)
                                    }
                                    // The action is set again on every emission because the
                                    // snackbar instance is reused.
                                    mySnackbar!!.setAction(
                                        getString(R.string.update_third),
                                        View.OnClickListener {
                                            val appPackageName = packageName
                                            try {
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=$appPackageName")
                                                    )
                                                )
                                            } catch (ignored: ActivityNotFoundException) {
                                                // Same fallback as the forced dialog: the web store
                                                // URL opens when no app handles market:.
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(
                                                            "https://play.google.com/store/apps/details?id=$appPackageName"
                                                        )
                                                    )
                                                )
                                            }
                                        })
                                    // The shared flag is set only when the snackbar is actually
                                    // shown, so a snackbar still on screen does not mark it early.
                                    if (!mySnackbar!!.isShown) {
                                        mySnackbar!!.show()
                                        TeltetiaApplication.globalInstance.updateSnackBarAlreadyShown = true
                                    }
                                }
                            }
                        }
                    } catch (uie: Exception) {
                        // Any failure in parsing or building the prompt ends in a generic toast.
                        Toast.makeText(this@MainActivity, getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askNotificationPermission()
        }
    }

    /**
     * Registers a permission launcher and asks only when the permission is not yet granted; the
     * result callback is empty. Registration happens from onCreate, before the activity starts,
     * which registerForActivityResult requires.
     */
    private fun askNotificationPermission() {
        val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

        when {
            // When the permission is already granted, nothing is launched.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * INVISIBLE hides the shared action button but keeps its space in the layout.
     */
    fun hideFloatingActionButton() {
        binding.communAction.visibility = View.INVISIBLE
    }

    /**
     * check App version to Update the user
     */
    private fun updateApp() {
        // Asks the view model for this package's version on the "android" platform; the result
        // reaches the version observer set in onCreate. onResume calls this on every resume.
        mainViewModel.getAppVersion(packageName, "android")
    }

    /**
     * Resolves the school in this order: the position saved in the per-user preferences
     * "school<userId>", then the first school if the user has none selected, then the user's
     * schoolId if it is not negative. It also sets the shared selectedSchool. Example: a user with
     * three schools and a saved position of 1 gets schools[1].
     */
    fun getCurrentSchoolId(): Int? {
        if (TeltetiaApplication.globalInstance.userManager.currentAccount != Account()) {
            currentUser =
                TeltetiaApplication.globalInstance.userManager.currentAccount.user
        }
        if (currentUser != null) {
            val schools = currentUser!!.schools
            if (schools != null && schools.isNotEmpty()) {
                val preferences =
                    this.getSharedPreferences("school${currentUser!!.id}", Context.MODE_PRIVATE)
                if (preferences != null) {
                    // A missing entry defaults to position 0, the first school.
                    val schoolPos = preferences.getInt("school${currentUser!!.id}", 0)
                    // Positions outside the list are ignored; handleIntent stores schools.size for
                    // an unknown school, which this check rejects.
                    if (schoolPos < schools.size && schoolPos >= 0) {
                        selectedSchool = schools[schoolPos]
                        currentUser!!.selectedSchool = selectedSchool
                    }
                }
            }
            // Runs when no saved position matched and no school was selected earlier.
            if (selectedSchool == null) {
                val schoolsList = currentUser!!.schools
                if (schoolsList != null && schoolsList.isNotEmpty()) {
                    // The first school is chosen only when the user has no selected school yet;
                    // otherwise this falls through to schoolId.
                    if (currentUser!!.selectedSchool == null) {
                        currentUser!!.selectedSchool = schoolsList[0]
                        selectedSchool = schoolsList[0]
                        return selectedSchool!!.id
                    }
                }
                // A negative schoolId means no school, so null is returned.
                return if (currentUser!!.schoolId >= 0) {
                    currentUser!!.schoolId
                } else {
                    null
                }
            } else if (selectedSchool != null) {
                return selectedSchool!!.id
            }
        }
        return null
    }

    /**
     * Linear search through the current account's schools; returns null for a null id, for no
     * logged-in user, or when no school has that id.
     */
    private fun getSchoolForId(id: Int?): School? {
        if (id == null) {
            return null
        }
        if (TeltetiaApplication.globalInstance.userManager.currentAccount != Account() &&
                TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
            val currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            val schoolsList = currentUser?.schools
            if (schoolsList?.isNotEmpty() == true) {
                schoolsList.forEach { school ->
                    if (id == school.id) {
                        return school
                    }
                }
            }
        }
        return null
    }

    /**
     * Several sections share one tab: RELATIVES and POSTAL_CARD use postalCards, SPONSOR_NEWS uses
     * newsfeed, and MENU and EXTRA_DAY_DETAILS use menu. PICTURES falls to the else branch and
     * gets newsfeed.
     */
    private fun getNavigationItemIdFromMenuSection(menuSection: MenuSection): Int {
        return when (menuSection) {
            MenuSection.NEWS -> R.id.newsfeed
            MenuSection.MESSAGES -> R.id.messages
            MenuSection.EVENTS -> R.id.events
            MenuSection.RELATIVES -> R.id.postalCards
            MenuSection.SPONSOR_NEWS -> R.id.newsfeed
            MenuSection.DOCUMENTS -> R.id.documents
            MenuSection.CONTACTS -> R.id.contacts
            MenuSection.POSTAL_CARD -> R.id.postalCards
            MenuSection.MENU, MenuSection.EXTRA_DAY_DETAILS -> R.id.menu
            else -> R.id.newsfeed
        }
    }

    /**
     * Copies notification extras into the shared companion fields, which keep their values until
     * another intent overwrites them, then switches school, child, screen or section as the extras
     * ask.
     */
    private fun handleIntent(intent: Intent?) {
        // Flags the next onResume after a pause to reload the news fragment.
        forceupdated = true
        if (TeltetiaApplication.globalInstance.userManager.currentAccount != Account() &&
            TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
            currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        }
        intent?.extras?.let { bundleIntent ->
            channelId = bundleIntent.getInt("channelId")
            eventId = bundleIntent.getInt("EventId")
            newsPendingModerationId = bundleIntent.getInt("NewsPendingModerationId")
            askSlot = bundleIntent.parcelable<AskSlot>("AskSlot")

            redirectToDemands = bundleIntent.getBoolean("redirectToDemands", false)

            suggestedExtraDayDate = bundleIntent.getString("suggestedExtraDayDate")

            // A SchoolID of 0 is treated as no school.
            val correctSchoolId: Int? =
                bundleIntent.getInt("SchoolID", 0).takeIf { it != 0 }
            correctSchoolId?.let { schoolId ->
                currentUser?.let { currentUser ->
                    currentUser.schools?.let { schools ->
                        val selectedSchool = getSchoolForId(schoolId)
                        // An unknown school is stored as the position past the end of the list
                        val schoolPos = schools.indexOfFirst { it.id == schoolId }.takeIf { it >= 0 } ?: schools.size
                        // The preferences file and the key inside it are both named "school"
                        // followed by the user id, the same pair getCurrentSchoolId reads.
                        getSharedPreferences("school${currentUser.id}", Context.MODE_PRIVATE)
                            .edit().putInt("school${currentUser.id}", schoolPos).apply()
                        // Only a school found in the account changes the shared selection and the
                        // account user's selected school.
                        if (selectedSchool != null) {
                            Timber.tag("INTENT").d("Intent extras school id => %s", schoolId)
                            forceupdated = true
                            MainActivity.selectedSchool = selectedSchool
                            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
                                TeltetiaApplication.globalInstance.userManager.currentAccount.user?.selectedSchool = MainActivity.selectedSchool
                            }
                        }
                    }
                }
            }

            // A ChildId of 0, or a missing one, leaves the current child unchanged.
            val childId = bundleIntent.getInt(("ChildId"))
            if (childId != 0) {
                val user = currentUser
                val child = user?.currentChild
                // Nothing happens when the intent's child is already the current child.
                if (user != null && child != null && childId == child.id?.toInt()) {
                } else {
                    // Switches to the child's position (0 when the id is unknown), then checks the
                    // terms status and reloads the modules for that child.
                    chooseAndSaveChild(findChildPositionFromId(childId))
                    checkCGU()
                    loadModule()
                    forceupdated = true
                }
            }

            // The date must match yyyy-MM-dd; it is reformatted with the ISO-like pattern and
            // passed to TransmissionActivity. An unparsable string makes parse throw rather than
            // return null.
            bundleIntent.getString("dailyLogDate")?.let { dailyLogDate ->
                val activityPayWidget = Intent(this@MainActivity, TransmissionActivity::class.java)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val sdfIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val date: Date? = sdf.parse(dailyLogDate)
                // The value goes through a Calendar only to be formatted again from cal.time.
                val cal = Calendar.getInstance()
                date?.let{
                    cal.time = it
                    activityPayWidget.putExtra("date", sdfIso.format(cal.time))
                    startActivity(activityPayWidget)
                }
            }

            // Selecting the tab mirrors the requested section; EXTRA_DAY_DETAILS selects the menu
            // tab and then opens ExtraDayDetailsActivity on top with the extraDay parcel.
            bundleIntent.parcelable<MenuSection>("MenuSection")?.let { menuSectionIntent ->
                menuSection = menuSectionIntent
                binding.navigationBar.selectedItemId = getNavigationItemIdFromMenuSection(menuSection!!)
                if (menuSectionIntent == MenuSection.EXTRA_DAY_DETAILS) {
                    val extraDayDetailsIntent =
                        Intent(this@MainActivity, ExtraDayDetailsActivity::class.java)
                    extraDayDetailsIntent.putExtra(
                        "extraDay",
                        bundleIntent.parcelable<ExtraDay>("extraDay")
                    )
                    startActivity(extraDayDetailsIntent)
                }
            }
        }
    }

    /**
     * Stores the child position on the user and in the per-user preferences "child<userId>"; any
     * error while saving is swallowed.
     */
    private fun chooseAndSaveChild(finalI: Int) {
        try {
            currentUser?.currentChildPos = finalI
            val preferences = getSharedPreferences("child${currentUser?.id}", Context.MODE_PRIVATE)
            preferences.edit().putInt("child${currentUser?.id}", finalI).apply()
        } catch (e: Throwable) {
        }
    }

    /**
     * Used for intents delivered to this running instance: the extras are applied, then the
     * requested section is forced so that a Reloadable fragment reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("MAIN ACTIVITY").d("ON NEW INTENT")
        handleIntent(intent)
        val menuSelected =
            intent.extras?.parcelable<MenuSection>("MenuSection")
        if (menuSelected != null) {
            setCurrentSection(menuSelected, true)
        }
    }

    /**
     * Used by [handleIntent] to derive the position
     * of a child given its id.
     */
    private fun findChildPositionFromId(childId: Int): Int {
        val profile = currentUser
        if (profile != null) {
            if (profile.profile == Role.GUARDIAN) {
                val children = profile.children
                if (children != null && children.isNotEmpty()) {
                    children.forEachIndexed { i, child ->
                        if (child.id?.toInt() == childId) {
                            Timber.tag("CHILD_ID INTENT").d("CHILD_ID INTENT : ${child.id}")
                            return i
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Chains the module refresh: a brand result is stored on the account and triggers the features
     * request. A features result is stored, posted to modulesRefreshed, saved, and reloads the
     * current fragment, then the tab bar is rebuilt and the user checked. loadModule starts this
     * chain.
     */
    private fun setupObservers() {
        mainViewModel.brandResult.observe(this) { brand ->
            TeltetiaApplication.globalInstance.userManager.currentAccount.brand = brand
            mainViewModel.getActivatedFeatures()
        }
        mainViewModel.activatedFeaturesResult.observe(this) { activatedFeaturesResult ->
            try {
                TeltetiaApplication.globalInstance.userManager.currentAccount.modules =
                    activatedFeaturesResult
                // postValue is used, so the observers of modulesRefreshed get the value on the
                // main thread.
                modulesRefreshed.postValue(activatedFeaturesResult)
                // The account is saved with its new modules before the fragment reload is
                // attempted.
                TeltetiaApplication.globalInstance.userManager.saveAccount()
                (currentFragment as Reloadable?)!!.reload()
            } catch (e: Exception) {
            }
            // Runs even when the block above threw, so the tabs always reflect the latest modules.
            setupBottomBar()
            checkUser()
        }
        // The shared LiveData starts at false, which this observer ignores; any true posted to it
        // rebuilds the tab bar.
        refreshMenu.observe(this) { update ->
            if(update) setupBottomBar()
        }
    }

    /**
     * Sets up the view either by displaying user information if the user is logged
     * in, or redirecting the user to [LoginActivity] otherwise.
     */
    private fun setupView() {
        // Takes the user from the account, may show the rating popup, prepares schools, then shows
        // the current section; with no user it opens LoginActivity.
        if (userManager.currentAccount != Account()) {
            currentUser = userManager.currentAccount.user
        }
        val context: Context = this
        RateApplication.showRatePopup(context)
        initUserProfile()
        // A section from an earlier instance or an intent is kept; only a missing one defaults to
        // NEWS.
        if (menuSection == null) {
            menuSection = MenuSection.NEWS
        }
        checkUser()
        // Passing the shared section with force false takes the early path in setCurrentSection,
        // which shows the fragment without a forced reload.
        setCurrentSection(menuSection, false)
        if (currentUser == null) {
            Timber.tag("MAIN ACTIVITY").e("currentUser == null / ${userManager.currentAccount.userData?.user?.id}")
            val logoutIntent = Intent(context, LoginActivity::class.java)
            startActivity(logoutIntent)
        }
    }

    /**
     * Connectivity is checked on the io scheduler and handled on the main thread, and the result
     * is stored on the application. A reconnect hides the offline banner and reloads the current
     * fragment; losing the connection shows both banners.
     */
    private fun checkInternet() {
        Timber.tag("CHECK INTERNET").d("CHECK INTERNET")
        binding.offline.visibility = View.GONE
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnected: Boolean ->
                TeltetiaApplication.globalInstance.isCONNECTED = isConnected
                if (isConnected) {
                    binding.offline.visibility = View.GONE
                    // Resets the news feed's loading flag so it can load again after a reconnect.
                    NewsFeedFragment.isloading = false
                    if (userManager.currentAccount != Account() && userManager.currentAccount.user != null) {
                        // The 2000 ms delay gives the connection time to settle; the runnable
                        // reads currentFragment when it runs, not when it is posted.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (currentFragment is Reloadable) {
                                (currentFragment as Reloadable).reload()
                            }
                        }, 2000)
                    }
                } else {
                    binding.offline.visibility = View.VISIBLE
                    binding.noInternet.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Reloads the shown section and, when a context is given, refetches brand and modules; the
     * context is used only as that switch.
     */
    fun restart(context: Context?) {
        if (currentFragment != null) {
            restart(this, currentFragment)
        }
        if (context != null) {
            loadModule()
        }
    }

    /**
     * On the news section it shows the news fragment with a forced reload. On the events section,
     * with a fragment given, it reloads every cached Reloadable fragment.
     */
    private fun restart(activity: MainActivity?, fragment: Fragment?) {
        forceupdated = true
        if (activity != null && menuSection == MenuSection.NEWS) {
            showprogress = true
            showFragment(MenuSection.NEWS, true)
            if (currentFragment is Reloadable) {
                (fragment as Reloadable?)!!.reload()
            }
        } else if (fragment != null && (menuSection == MenuSection.NEWS || menuSection == MenuSection.EVENTS)) {
            showprogress = true
            // Only fragments cached in runningFragments are reached; a sponsor news fragment is
            // never cached there.
            for (runningFragment in runningFragments.values) {
                if (runningFragment is Reloadable) {
                    runningFragment.reload()
                }
            }
        }
    }

    /**
     * Fetches the user with metadata, replaces the current account with the mapped one, and opens
     * the terms screen when they are not accepted. Guardians use the current child's entry in
     * childCguStatuses, keyed by the child id as Int; other roles use cguStatus. A 401 logs out;
     * network failures are ignored.
     */
    private fun checkCGU() {
        // Get cgu status
        TeltetiaApplication.globalInstance.apiClient.meWithMeta().enqueue(object: Callback<UserData> {
            override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
                if (response.isSuccessful && response.body() != null) {
                    val user = response.body()!!
                    TeltetiaApplication.globalInstance.userManager.currentAccount = AccountMapper.meWithMetaToAccount(user)
                    val account = TeltetiaApplication.globalInstance.userManager.currentAccount
                    val hasAccepted = when(account.user?.profile) {
                        Role.GUARDIAN -> {
                            // If this is a parent, get the currently selected child's cgu status
                            TeltetiaApplication.globalInstance.userManager
                                .getCurrentChildInstance(this@MainActivity).id
                                ?.let{
                                    try {
                                        // A child id that does not parse as Int ends as null,
                                        // which counts as not accepted.
                                        val childId = it.toInt()
                                        user.childCguStatuses[childId]
                                    } catch (t: Throwable) {
                                        null
                                    }
                                }
                        }
                        else -> user.cguStatus
                    }
                    // Both false and null open the terms screen.
                    if(hasAccepted != true) {
                        val intent = Intent(this@MainActivity, TermsAndConditionsActivity::class.java)
                        // NO_HISTORY keeps the terms activity out of the back stack once the user
                        // leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        startActivity(intent)
                    }
                } else if (response.code() == 401) {
                    TeltetiaApplication.globalInstance.userManager.logout(this@MainActivity)
                }
            }

            override fun onFailure(call: Call<UserData>, t: Throwable) {
            }
        })
    }

    /**
     * Guardians are scoped by the current child's school, other users by their current school id;
     * the scope is set before getBrand, whose result starts the chain in setupObservers.
     */
    private fun loadModule() {
        val currentUser =
            TeltetiaApplication.globalInstance.userManager.currentAccount.user
        var scopeId = if (currentUser != null && currentUser.profile == Role.GUARDIAN) {
            TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this)
                .schoolId
        } else {
            TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)
        }

        mainViewModel.scopeId = scopeId
        mainViewModel.getBrand()
    }

    /**
     * Every resume re-checks the app version. Resumes after the first also reload the user from
     * the server and replay the FAB animation for a Reloadable fragment.
     */
    override fun onResume() {
        super.onResume()
        updateApp()
        if (!first) {
            TeltetiaApplication.globalInstance.userManager.reloadCurrentUserFromServer(this)
        } else {
            first = false
        }
        val f = currentFragment
        if (f is Reloadable) {
            f.animateFAB(binding.communAction)
        }

        // After a pause, only the news section is handled: its tab is reselected and the fragment
        // reloaded once if forceupdated was set. activityVisible is set back to true only inside
        // this branch.
        if (!activityVisible) {
            if (menuSection == MenuSection.NEWS) {
                binding.navigationBar.selectedItemId = R.id.newsfeed
                val fragment = currentFragment
                if (fragment != null) {
                    // forceupdated is cleared before the reload so that it is used once.
                    if (forceupdated) {
                        forceupdated = false
                        if (fragment is Reloadable) {
                            fragment.reload()
                            showprogress = true
                        }
                    }
                }
                activityVisible = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (exit) {
            moveTaskToBack(true)
        } else {
            Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT)
                .show()
            exit = true
            // 3 * 1000 ms is the window in which a second press counts.
            Handler(Looper.getMainLooper()).postDelayed({ exit = false }, (3 * 1000).toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        activityVisible = false
    }

    /**
     * The connectivity subscription is disposed so that its callbacks stop touching this
     * instance's views.
     */
    override fun onDestroy() {
        internetDisposable?.dispose()
        internetDisposable = null
        super.onDestroy()
    }

    /**
     * Only pro users with schools are prepared, and getCurrentSchoolId runs just when no school is
     * selected yet and the list has entries.
     */
    private fun initUserProfile() {
        val profile = currentUser
        if (profile?.isProAndHasSchool() == true) {
            schools = profile.schools

            if (selectedSchool == null && schools != null) {
                val schoolsArray = schools!!
                if (schoolsArray.size > 0) {
                    getCurrentSchoolId()
                }
            }
        }
    }

    /**
     * A null section means NEWS. Asking for the current section without force only shows it again.
     * NEWS is never forced even when force is true; other sections pass force to showFragment,
     * which then reloads a Reloadable fragment.
     */
    fun setCurrentSection(
        selectedMenuSection: MenuSection?,
        force: Boolean
    ) {
        var selectedMenuSection = selectedMenuSection
        if (selectedMenuSection == null) {
            selectedMenuSection = MenuSection.NEWS
        }
        if (!force && selectedMenuSection == menuSection) {
            showFragment(menuSection!!, false)
            checkUser()
            return
        }
        menuSection = selectedMenuSection
        if (selectedMenuSection == MenuSection.NEWS) {
            showFragment(menuSection!!, false)
        } else {
            showFragment(menuSection!!, force)
        }
        checkUser()
    }

    /**
     * Checks the user and redirects to [LoginActivity] if no user is available.
     */
    private fun checkUser() {
        // With no user, an empty account sends the user to LoginActivity; otherwise the account's
        // user is taken. If that is still null, LoginActivity is opened.
        if (currentUser == null) {
            if (TeltetiaApplication.globalInstance.userManager.currentAccount == Account()) {
                Timber.tag("MAIN ACTIVITY").e("checkUser() currentUser == null")
                val logoutIntent = Intent(this, LoginActivity::class.java)
                startActivity(logoutIntent)
            } else {
                currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            }
            if (currentUser == null) {
                Timber.tag("MAIN ACTIVITY").e("currentUser == null")
                val logoutIntent = Intent(this, LoginActivity::class.java)
                startActivity(logoutIntent)
            }
        }
    }

    /**
     * Selects the given [MenuSection], forcing a reload for every section but the news.
     */
    private fun setMenuSection(menuSection: MenuSection) {
        if (menuSection == MenuSection.NEWS) {
            setCurrentSection(menuSection, false)
        } else {
            setCurrentSection(menuSection, true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the fragment of the given [MenuSection], creating it on first use.
     */
    private fun showFragment(menuSection: MenuSection, force: Boolean) {
        // A cached fragment replaces whatever is in the container; a reload happens only when
        // force is set. An uncached one is built with its no-arg constructor from fragmentClasses
        // by ordinal and cached, except SPONSOR_NEWS, which gets a new NewsFeedFragment each time
        // with the shared isSponsor flag set. Example: DOCUMENTS has ordinal 5, which gives
        // DocumentsFragment.
        val tr = supportFragmentManager.beginTransaction()
        var fragment = runningFragments[menuSection]
        if (fragment != null) {
            tr.show(fragment)
            tr.replace(R.id.container, fragment)
            if (fragment is Reloadable) {
                oldMenuSection = menuSection
                if (force) {
                    fragment.reload()
                }
            }
        } else {
            try {
                if (menuSection != MenuSection.SPONSOR_NEWS) {
                    // InstantiationException and IllegalAccessException are rethrown as
                    // RuntimeException; other reflection failures propagate unchanged.
                    fragment = fragmentClasses[menuSection.ordinal].getDeclaredConstructor().newInstance() as Fragment
                    runningFragments[menuSection] = fragment
                } else {
                    fragment = NewsFeedFragment::class.java.getDeclaredConstructor().newInstance() as Fragment
                    NewsFeedFragment.isSponsor = true
                }
                if (fragment != null) tr.add(R.id.container, fragment)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
        }
        // The shared current fragment is updated before the commit, so checkUser and later callers
        // see the new fragment.
        currentFragment = fragment
        if (menuSection != MenuSection.SPONSOR_NEWS) {
            checkUser()
        }
        if (fragment != null) tr.show(fragment)
        // commitNowAllowingStateLoss runs the transaction at once and also works after the state
        // is saved, so the fragment exists before animateFAB below.
        tr.commitNowAllowingStateLoss()
        if (fragment != null && (fragment is Reloadable)) {
            fragment.animateFAB(binding.communAction)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go only to the cached news fragment; exceptions from it are ignored.
        if (runningFragments[MenuSection.NEWS] != null) {
            try {
                (runningFragments[MenuSection.NEWS])?.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            } catch (e: Exception) {
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful edit of a pending post closes the popup, lowers the pending count, and
        // sends ACTION_NEWS_CHANGED through LocalBroadcastManager to receivers in this process.
        if(requestCode == MODIFY_PENDING_POST && resultCode == Activity.RESULT_OK){
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
            pendingNewsCount--
            val broadcastIntent = Intent(ACTION_NEWS_CHANGED)
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
        }

        // A result code of 999 is passed to the fragment cached for PICTURES.
        if (resultCode == 999) {
            runningFragments[MenuSection.PICTURES]!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Parcels by name: writeToParcel writes the constant's name and createFromParcel reads it back
     * with valueOf, which throws IllegalArgumentException for a name this enum lacks. The
     * declaration order also sets the ordinals that fragmentClasses depends on.
     */
    enum class MenuSection() : Parcelable {
        NEWS, MESSAGES, EVENTS, RELATIVES, SPONSOR_NEWS, DOCUMENTS, CONTACTS, PICTURES, POSTAL_CARD, MENU, EXTRA_DAY_DETAILS;

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * The companion is named CREATOR, so Android finds the static CREATOR field it needs to
         * rebuild a MenuSection from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<MenuSection> {
            override fun newArray(size: Int): Array<MenuSection?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MenuSection {
                return valueOf(parcel.readString()!!)
            }
        }
    }

    /**
     * NEWS always comes first. When the account has messaging or has daily disabled, role-specific
     * tabs follow and then EVENTS and MENU; otherwise only MESSAGES, if the user has messaging,
     * and MENU. Example: a guardian with messaging and postal cards gets NEWS, MESSAGES,
     * POSTAL_CARD, EVENTS, MENU. No branch yields more than five tabs.
     */
    private fun setupBottomBar() {
        menuSectionsList = arrayOf(MenuSection.NEWS)
        // Postal cards count as present when any of the three account flags is on; if reading them
        // throws, the user is logged out and the bar is left as it was.
        val hasPostalCards = try {
            TeltetiaApplication.globalInstance.userManager.currentAccount.isPostalCardEnabled || TeltetiaApplication.globalInstance.userManager.currentAccount.isConvivialityEnabled || TeltetiaApplication.globalInstance.userManager.currentAccount.isVisitationEnabled
        } catch (t: Throwable) {
            TeltetiaApplication.globalInstance.userManager.logout(this)
            return
        }
        val isMessagingEnabled = TeltetiaApplication.globalInstance.userManager.currentAccount.isCommunicationEnabled
        if(isMessagingEnabled || !TeltetiaApplication.globalInstance.userManager.currentAccount.isDailyEnabled) {
            when(currentUser?.profile) {
                // Guardians and children get two middle tabs by messaging and postal cards: both
                // gives MESSAGES and POSTAL_CARD; messaging alone gives MESSAGES and DOCUMENTS;
                // postal cards alone gives POSTAL_CARD and DOCUMENTS; neither gives CONTACTS and
                // DOCUMENTS.
                Role.GUARDIAN, Role.CHILD -> {
                    if (currentUser?.isMessagingEnabled!! && hasPostalCards) {
                        menuSectionsList = menuSectionsList.plus(MenuSection.MESSAGES)
                        hasMessageTab = true
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.POSTAL_CARD)
                    } else if (currentUser?.isMessagingEnabled!! && !hasPostalCards) {
                        menuSectionsList = menuSectionsList.plus(MenuSection.MESSAGES)
                        hasMessageTab = true
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.DOCUMENTS)
                    } else if (!currentUser?.isMessagingEnabled!! && hasPostalCards) {
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.POSTAL_CARD)
                        hasMessageTab = false
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.DOCUMENTS)
                    } else {
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.CONTACTS)
                        hasMessageTab = false
                        menuSectionsList =
                            menuSectionsList.plus(MenuSection.DOCUMENTS)
                    }
                }
                Role.SPONSOR -> {
                    // Sponsors only get the news, events and menu tabs
                }

                else -> {
                    // Other roles get MESSAGES when the user has messaging, else CONTACTS, then
                    // DOCUMENTS.
                    menuSectionsList =
                        menuSectionsList.plus(
                            if (currentUser?.isMessagingEnabled == true) {
                                hasMessageTab = true
                                MenuSection.MESSAGES
                            } else {
                                MenuSection.CONTACTS
                            }
                        )

                    menuSectionsList =
                        menuSectionsList.plus(MenuSection.DOCUMENTS)
                }
            }
            menuSectionsList = menuSectionsList.plus(MenuSection.EVENTS)
            menuSectionsList = menuSectionsList.plus(MenuSection.MENU)
        } else {
            if (currentUser!!.isMessagingEnabled) {
                menuSectionsList = menuSectionsList.plus(MenuSection.MESSAGES)
                hasMessageTab = true
            }
            menuSectionsList =
                menuSectionsList.plus(MenuSection.MENU)
        }

        // The menu is cleared and refilled on every call; all items use order 0, so they appear in
        // the order they are added.
        binding.navigationBar.menu.clear()
        menuSectionsList.forEach { it ->
            when(it) {
                MenuSection.NEWS -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.newsfeed, 0, R.string.news)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_newsfeed))
                }
                MenuSection.MESSAGES -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.messages, 0, R.string.messages)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_messages))
                }
                MenuSection.EVENTS -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.events, 0, R.string.events)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_events))
                }
                MenuSection.DOCUMENTS -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.documents, 0, R.string.documents)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_documents))
                }
                MenuSection.CONTACTS -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.contacts, 0, R.string.contacts)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_contacts))
                }
                MenuSection.POSTAL_CARD -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.postalCards, 0, R.string.postalCards)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_postal_cards))
                }
                else -> {
                    binding.navigationBar.menu
                        .add(Menu.NONE, R.id.menu, 0, R.string.menu)
                        .setIcon(AppCompatResources.getDrawable(this, R.drawable.bottom_menu))
                }
            }
        }
        // getColorStateList on a Context needs API 23, hence the version check alongside the
        // global flag.
        if(global.armonea && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.navigationBar.itemIconTintList = getColorStateList(R.color.bottom_navigation_view_armonea_selector)
        }

        // Each tab id maps to its section through setMenuSection; returning true marks the item
        // selected, false rejects unknown ids.
        binding.navigationBar.setOnItemSelectedListener { item ->
            when(item.itemId) {
                R.id.newsfeed -> {
                    // Clears the sponsor flag so that the news tab shows the normal feed, not
                    // sponsor news.
                    NewsFeedFragment.isSponsor = false
                    setMenuSection(MenuSection.NEWS)
                    return@setOnItemSelectedListener true
                }
                R.id.messages -> {
                    setMenuSection(MenuSection.MESSAGES)
                    return@setOnItemSelectedListener true
                }
                R.id.postalCards -> {
                    setMenuSection(MenuSection.POSTAL_CARD)
                    return@setOnItemSelectedListener true
                }
                R.id.events -> {
                    setMenuSection(MenuSection.EVENTS)
                    return@setOnItemSelectedListener true
                }
                R.id.documents -> {
                    setMenuSection(MenuSection.DOCUMENTS)
                    return@setOnItemSelectedListener true
                }
                R.id.contacts -> {
                    setMenuSection(MenuSection.CONTACTS)
                    return@setOnItemSelectedListener true
                }
                R.id.menu -> {
                    setMenuSection(MenuSection.MENU)
                    return@setOnItemSelectedListener true
                }
                else -> {
                    return@setOnItemSelectedListener false
                }
            }
        }

        // The unread badge needs the shared indicator flag, a messages tab and a positive unread
        // count; otherwise it is removed, so a stale count does not remain.
        if (hasMessageIndicator && hasMessageTab && TopicsFragment.unreadMessage > 0) {
            val badge = binding.navigationBar.getOrCreateBadge(R.id.messages)
            badge.backgroundColor = Color.RED
            badge.badgeTextColor = Color.WHITE
            badge.number = (TopicsFragment.unreadMessage)
            badge.isVisible = true
        } else {
            binding.navigationBar.removeBadge(R.id.messages)
        }

        // Selects the tab of the current section after the rebuild. NEWS, SPONSOR_NEWS, RELATIVES,
        // PICTURES, EXTRA_DAY_DETAILS and null all select newsfeed here.
        when(menuSection) {
            MenuSection.MESSAGES -> {
                binding.navigationBar.selectedItemId = R.id.messages
            }
            MenuSection.EVENTS -> {
                binding.navigationBar.selectedItemId = R.id.events
            }
            MenuSection.DOCUMENTS -> {
                binding.navigationBar.selectedItemId = R.id.documents
            }
            MenuSection.CONTACTS -> {
                binding.navigationBar.selectedItemId = R.id.contacts
            }
            MenuSection.POSTAL_CARD -> {
                binding.navigationBar.selectedItemId = R.id.postalCards
            }
            MenuSection.MENU -> {
                binding.navigationBar.selectedItemId = R.id.menu
            }
            else -> binding.navigationBar.selectedItemId = R.id.newsfeed
        }
    }

    /**
     * Companion fields are shared by every MainActivity instance and keep their values across
     * recreation within the process.
     */
    companion object {
        /**
         * Request code that onActivityResult matches for edited pending posts.
         */
        const val MODIFY_PENDING_POST = 5
        /**
         * Must be true for setupBottomBar to show the unread messages badge.
         */
        var hasMessageIndicator = false
        /**
         * The section currently shown; setCurrentSection writes it and setupBottomBar selects its
         * tab.
         */
        var menuSection: MenuSection? = null
        /**
         * Read and cleared once in onCreate.
         */
        var isBackRequests = false
        /**
         * Set by handleIntent and restart, and consumed by onResume on the news section.
         */
        var forceupdated = false
        /**
         * Also saved and restored through the fragment manager under CURRENT_FRAGMENT.
         */
        var currentFragment: Fragment? = null
        /**
         * Written by getCurrentSchoolId and by handleIntent for a known school id.
         */
        var selectedSchool: School? = null
        /**
         * This and the next two ids come from intent extras and stay 0 when absent.
         */
        var channelId = 0
        var eventId = 0
        var newsPendingModerationId = 0
        var redirectToDemands = false
        var suggestedExtraDayDate: String? = null
        var askSlot: AskSlot? = null
        /**
         * Posting true from anywhere rebuilds the tab bar of the observing instance.
         */
        var refreshMenu = MutableLiveData(false)
        /**
         * Receives each activated-features result through postValue.
         */
        var modulesRefreshed = MutableLiveData<ModulesAndFeatures>()
        const val CURRENT_FRAGMENT = "currentFragment"
        const val TOOLBAR_TITLE = "TOOLBAR_TITLE"
        /**
         * Same key that handleIntent and onNewIntent read as a literal.
         */
        const val CURRENT_MENU_SECTION_EXTRA = "MenuSection"
        /**
         * Prefix of the per-user preference file and key for the school position.
         */
        const val SCHOOL_SELECTED_KEY = "school"
        /**
         * Prefix of the per-user preference file and key for the child position.
         */
        const val CHILD_SELECTED_KEY = "child"
        /**
         * Action sent through LocalBroadcastManager after a pending post edit succeeds.
         */
        const val ACTION_NEWS_CHANGED = "com.teltetia.ACTION_NEWS_CHANGED"
    }

    /**
     * Written by showFragment when a cached Reloadable fragment is shown.
     */
    private var oldMenuSection: MenuSection = MenuSection.NEWS
    /**
     * Caches one fragment per section, keyed by enum; SPONSOR_NEWS is never stored, so its
     * fragment is rebuilt each time.
     */
    private val runningFragments: MutableMap<MenuSection, Fragment> = EnumMap(
        MenuSection::class.java
    )

    /**
     * Indexed by MenuSection.ordinal in showFragment, so entries must stay in enum declaration
     * order. EXTRA_DAY_DETAILS shows the menu, as its tab does, under its detail activity.
     */
    private val fragmentClasses = arrayOf<Class<*>>(
        NewsFeedFragment::class.java,
        TopicsFragment::class.java,
        EventFragment::class.java,
        RelativeFragment::class.java,
        NewsFeedFragment::class.java,
        DocumentsFragment::class.java,
        ContactsFragment::class.java,
        RelativeFragment::class.java,
        RelativeFragment::class.java,
        MenuFragment::class.java,
        MenuFragment::class.java,
    )

}
