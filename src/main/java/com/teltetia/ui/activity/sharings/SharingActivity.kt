/*
 * Screen where the user picks who to share with: schools, children, sections or everyone. It reads
 * the starting selection from the intent, has SharingVMFactory build a SharingViewModel, and shows
 * its list through a SharingAdapter. The adapter holds the same selected-id sets and an all flag,
 * which this screen mirrors in the share-with-all checkbox. Any menu item returns the adapter's
 * result intent with RESULT_OK and closes the screen.
 */
package com.teltetia.ui.activity.sharings

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import droidninja.filepicker.views.SmoothCheckBox
import timber.log.Timber

class SharingActivity : BaseActivity(),
  SwipeRefreshLayout.OnRefreshListener,
  Observer<List<SharingsViewObject>>,
  TextWatcher {

  /**
   * Intent extra keys that callers use for the incoming selection and scope flag.
   */
  companion object {
    const val needScopeExtra = "needScope"
    const val childrenIdsKey = "children"
    const val schoolIdsKey = "schools"
    const val sectionsIdsKey = "sections"
    const val shareWithAll = "share_with_all"
    const val sharingString = "sharingString"
  }


  /**
   * When true, the view model loads post sharings instead of plain sharings, both on start and on
   * refresh.
   */
  private var needScope: Boolean = false

  /**
   * These sets are handed by reference to the adapter in init, so the adapter's changes to them
   * land here too.
   */
  private var schoolSelectedId = mutableSetOf<Int>()
  private var childrenSelectedId = mutableSetOf<Int>()
  private var sectionSelectedId = mutableSetOf<Int>()
  private var sharing = ""
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var sharingViewModel: SharingViewModel
  private lateinit var adapter: SharingAdapter
  private lateinit var recyclerview: RecyclerView
  private lateinit var shareWithAllCheckBox: SmoothCheckBox
  private lateinit var shareWithAllLayout: RelativeLayout
  private lateinit var searchEditText: EditText


  /**
   * Order matters: views are bound first, getSelection then fills the sets and sharing and creates
   * the view model, and init reads sharing when it builds the adapter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sharings)
    binding()
    getSelection()
    init()
  }

  private fun initViewModel() {
    sharingViewModel = SharingVMFactory(this@SharingActivity).getViewModel()
    // LiveData only delivers to a started owner, so onChanged cannot run before init has assigned
    // the adapter here in onCreate.
    sharingViewModel.sharings.observe(this, this)
    if (needScope) sharingViewModel.getPostSharings()
    else sharingViewModel.getSharings()
  }


  /**
   * With no extras, nothing is preselected and needScope stays false. The view model is still
   * created.
   */
  private fun getSelection() {
    intent.extras?.let {
      val schools = it.getIntegerArrayList(schoolIdsKey)
      val children = it.getIntegerArrayList(childrenIdsKey)
      val sections = it.getIntegerArrayList(sectionsIdsKey)
      // An absent key reads as false.
      needScope = it.getBoolean(needScopeExtra)
      // School ids are kept only for a pro user with a school. Children and sections are always
      // taken.
      TeltetiaApplication.globalInstance.userManager
        .getCurrentAccount().user?.let { user ->
          if (user.isProAndHasSchool()) {
            schools?.let {
              schoolSelectedId.addAll(it)
            }
          }
        }
      children?.let {
        childrenSelectedId.addAll(it)
      }
      sections?.let {
        sectionSelectedId.addAll(it)
      }
      // A failure while reading the sharing string is logged, and sharing stays empty.
      try {
        val sharingString = it.getString(
          SharingActivity.sharingString
        )
        sharingString?.let {
          sharing = it.toString()
        }
      } catch (e: Throwable) {
        Timber.tag("SharingActivity - getSelection()").e(e)
      }
    }
    initViewModel()
  }

  /**
   * Hands the adapter the selection sets and the sharing string read in getSelection.
   */
  private fun init() {
    recyclerview.layoutManager = LinearLayoutManager(this)
    adapter =
      SharingAdapter(
        mutableListOf(),
        childrenSelectedId,
        sectionSelectedId,
        schoolSelectedId
      )
    adapter.sharingString = sharing
    recyclerview.adapter = adapter
    searchEditText.addTextChangedListener(this)
    swipeRefreshLayout.setOnRefreshListener(this)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    // Keeps the checkbox and the row background in step with adapter.all. When all is true, every
    // single selection is cleared through uncheckAll.
    adapter.all.observe(this) {
      // The checkbox is toggled only when it differs from the new value, so a value it posts back
      // again causes no second toggle.
      if (it != shareWithAllCheckBox.isChecked) shareWithAllCheckBox.toggle()
      if (it) {
        adapter.uncheckAll()
        shareWithAllLayout.background =
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.gray_rounded,
            null
          )
      } else
        shareWithAllLayout.background =
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.white_rounded_10dp,
            null
          )

    }

  }

  private fun binding() {
    recyclerview = findViewById(R.id.recyclerview)
    swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    searchEditText = findViewById(R.id.searchEditText)
    shareWithAllCheckBox = findViewById(R.id.shareWithAllCheckBox)
    shareWithAllLayout = findViewById(R.id.shareWithAllLayout)
    // A tap on the row asks for the opposite of the current checkbox state. A tap on the checkbox
    // reports its new state. Both go through adapter.all, so the observer in init does the visual
    // update.
    shareWithAllLayout.setOnClickListener {
      adapter.all.postValue(!shareWithAllCheckBox.isChecked)
    }
    shareWithAllCheckBox.setOnCheckedChangeListener { _, b ->
      adapter.all.postValue(b)
    }
  }

  /**
   * Every menu item ends the screen with RESULT_OK and the adapter's result, including the home
   * button shown in init.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    setResult(
      Activity.RESULT_OK,
      adapter.getResultIntent()
    )
    finish()
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.confirm, menu)
    return super.onCreateOptionsMenu(menu)
  }

  private fun refresh() {
    if (needScope) sharingViewModel.getPostSharings()
    else sharingViewModel.getSharings()
    // Clearing the search makes the text watcher filter again with an empty string.
    searchEditText.text.clear()
  }

  override fun onRefresh() {
    refresh()
  }


  /**
   * An empty list leaves the current rows in place, but the refresh spinner always stops.
   */
  override fun onChanged(sharingsViewObject: List<SharingsViewObject>) {
    if (sharingsViewObject.isNotEmpty())
      adapter.refreshDataSet(sharingsViewObject)
    swipeRefreshLayout.isRefreshing = false
  }

  /**
   * The list is filtered on each text change with the whole current text.
   */
  override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
    adapter.getFilter().filter(p0.toString())
  }

  override fun afterTextChanged(p0: Editable?) {
    adapter.getFilter().filter(p0.toString())
  }

  override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
  }

}
