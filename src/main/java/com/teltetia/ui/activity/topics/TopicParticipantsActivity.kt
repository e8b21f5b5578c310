/*
 * Shows a list of people built by ParticipantsVM so the user can pick topic participants,
 * narrowing the list by search text and by category filters chosen in a bottom sheet. onCreate
 * reads the channel extras, hands the preselected ids to ParticipantsAdapter, binds the views,
 * wires the listeners and asks the view model for data, which arrives through onChanged. The
 * filter sheet writes category flags straight onto the adapter, and closing the sheet runs the
 * adapter's filter with the current search text. The confirm action either starts the activity
 * built by the adapter or returns the chosen ids, channel id and name as this activity's result.
 */
package com.teltetia.ui.activity.topics

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.R
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.topics.adapter.ParticipantsAdapter
import com.teltetia.ui.activity.topics.model.SharingViewObjectPlus

import droidninja.filepicker.views.SmoothCheckBox

/**
 * The activity is its own swipe-refresh listener, text watcher for the search field and observer
 * of the view model's participant list.
 */
class TopicParticipantsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, TextWatcher,
    Observer<List<SharingViewObjectPlus>> {

    private lateinit var recyclerview: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var searchEditText: EditText
    private lateinit var filter: RelativeLayout
    private lateinit var shareWithAllLayout: RelativeLayout
    private lateinit var triIndicator: ImageView
    private lateinit var shareWithAllCheckBox: SmoothCheckBox
    private lateinit var adapter: ParticipantsAdapter
    /**
     * Stays 0 when the "channelId" extra is missing, and the confirm action treats 0 (with update
     * false) as the case with no channel yet.
     */
    private var channelId = 0
    private val viewmodel = ParticipantsVM()
    /**
     * Ids already chosen by the caller, read from the "userIds" extra and given to the adapter
     * before any list data arrives.
     */
    private val usersIds = ArrayList<Int>()
    private lateinit var selectiondirector: SmoothCheckBox
    private lateinit var selectionfamille: SmoothCheckBox
    private lateinit var selectionpro: SmoothCheckBox
    private lateinit var selectionteam: SmoothCheckBox
    private lateinit var selectiontous: SmoothCheckBox
    private var channelName = ""
    private var update = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sharings)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        adapter = ParticipantsAdapter(this, ArrayList())
        channelId = intent.getIntExtra("channelId", 0)
        // getStringExtra returns null when the extra is missing, and the template turns that
        // into the text "null". The next line maps it back to an empty name.
        channelName = "${intent.getStringExtra("channelName")}"
        if ("null".compareTo(channelName) == 0) channelName = ""
        // With no "userIds" extra the list stays empty, so nothing starts out selected.
        val anArray = intent.getIntegerArrayListExtra("userIds")
        if (anArray != null) {
            usersIds.clear()
            usersIds.addAll(anArray.toList())
        }
        update = intent.getBooleanExtra("update", false)
        adapter.setUserIdSet(usersIds)
        viewmodel.sharingsList.observe(this, this)
        // A null value is handled like false, and both branches close the activity after the
        // toast.
        viewmodel.updateSucceed.observe(this) { b: Boolean? ->
            if (b != null && b) {
                Toast.makeText(
                    this@TopicParticipantsActivity,
                    "La liste des participants a été mise à jour",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                Toast.makeText(
                    this@TopicParticipantsActivity,
                    "La mise à jour des participants a échoué",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        }
        // binding must come before init, because init reads recyclerview, shareWithAllCheckBox,
        // searchEditText and swipeRefreshLayout, and reading a lateinit field before it is set
        // throws.
        binding()
        init()
        refresh()
    }

    private fun init() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        // The adapter gets the select-all checkbox before initialSelector runs, so that call can
        // use it.
        adapter.selectAll = shareWithAllCheckBox
        adapter.initialSelector()
        searchEditText.addTextChangedListener(this)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun binding() {
        recyclerview = findViewById(R.id.recyclerview)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        searchEditText = findViewById(R.id.searchEditText)
        filter = findViewById(R.id.filter)
        filter.visibility = View.VISIBLE
        triIndicator = findViewById(R.id.triIndicator)
        shareWithAllLayout = findViewById(R.id.shareWithAllLayout)
        shareWithAllCheckBox = findViewById(R.id.shareWithAllCheckBox)
        // Tapping anywhere on the row flips the select-all checkbox, not only the box itself.
        shareWithAllLayout.setOnClickListener {
            shareWithAllCheckBox.setChecked(
                !shareWithAllCheckBox.isChecked,
                true
            )
        }
        filter.setOnClickListener { v: View? -> showFilter() }
    }

    /**
     * Handlers are kept in fields so the "tous" listener can detach them and attach them again
     * around its own changes to the other boxes.
     */
    private var selectionfamilleMethodsHandler: SmoothCheckBox.OnCheckedChangeListener? = null
    private var selectionProMethodsHandler: SmoothCheckBox.OnCheckedChangeListener? = null
    private var selectiondirectorMethodsHandler: SmoothCheckBox.OnCheckedChangeListener? = null
    private var selectionTeamMethodsHandler: SmoothCheckBox.OnCheckedChangeListener? = null
    private fun showFilter() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.choose_filter, null)
        val cancel = view.findViewById<RelativeLayout>(R.id.cancellayout)
        val tous = view.findViewById<RelativeLayout>(R.id.tous)
        val famille = view.findViewById<RelativeLayout>(R.id.famille)
        val pro = view.findViewById<RelativeLayout>(R.id.pro)
        val director = view.findViewById<RelativeLayout>(R.id.director)
        val team = view.findViewById<RelativeLayout>(R.id.team)
        selectiontous = view.findViewById(R.id.selectiontous)
        selectionfamille = view.findViewById(R.id.selectionfamille)
        selectionpro = view.findViewById(R.id.selectionpro)
        selectiondirector = view.findViewById(R.id.selectiondirector)
        selectionteam = view.findViewById(R.id.selectionteam)
        tous.setOnClickListener { selectiontous.setChecked(!selectiontous.isChecked) }
        famille.setOnClickListener { selectionfamille.setChecked(!selectionfamille.isChecked) }
        pro.setOnClickListener { selectionpro.setChecked(!selectionpro.isChecked) }
        director.setOnClickListener { selectiondirector.setChecked(!selectiondirector.isChecked) }
        team.setOnClickListener { selectionteam.setChecked(!selectionteam.isChecked) }
        // Detaching the four category handlers first keeps the clearing below from writing their
        // flags again and from calling back into selectiontous. Unchecking "tous" leaves the
        // category boxes as they are.
        selectiontous.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, checkStatus: Boolean) {
                adapter.allfilter = checkStatus
                selectionfamille.setOnCheckedChangeListener(null)
                selectionpro.setOnCheckedChangeListener(null)
                selectiondirector.setOnCheckedChangeListener(null)
                selectionteam.setOnCheckedChangeListener(null)
                if (checkStatus) {
                    selectionfamille.isChecked = false
                    adapter.familiesFilter = false
                    selectionpro.isChecked = false
                    adapter.prosFilter = false
                    selectiondirector.isChecked = false
                    adapter.directorfilter = false
                    selectionteam.isChecked = false
                    adapter.equipefilter = false
                }
                selectionfamille.setOnCheckedChangeListener(selectionfamilleMethodsHandler)
                selectionpro.setOnCheckedChangeListener(selectionProMethodsHandler)
                selectiondirector.setOnCheckedChangeListener(selectiondirectorMethodsHandler)
                selectionteam.setOnCheckedChangeListener(selectionTeamMethodsHandler)
            }
        })
        // Checking a category unchecks "tous". "tous" is checked again only when all four flags
        // are true. For example, with families, pros and director already on, checking team sets
        // equipefilter, unchecks "tous", then finds all four true and checks it.
        selectionfamilleMethodsHandler = object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, checkStatus: Boolean) {
                adapter.familiesFilter = checkStatus
                if (checkStatus) selectiontous.setChecked(
                    false,
                    false
                )
                if (adapter.familiesFilter) if (adapter.prosFilter) if (adapter.equipefilter) if (adapter.directorfilter) selectiontous.setChecked(
                    true,
                    false
                )
            }
        }
        // The handler is attached before the box is restored from adapter.familiesFilter, so
        // reopening the sheet shows the earlier choice and writes the same value back through the
        // handler.
        selectionfamille.setOnCheckedChangeListener(selectionfamilleMethodsHandler)
        selectionfamille.setChecked(adapter.familiesFilter, true)
        selectionProMethodsHandler = object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, checkStatus: Boolean) {
                adapter.prosFilter = checkStatus
                if (checkStatus) selectiontous.setChecked(
                    false,
                    false
                )
                if (adapter.familiesFilter) if (adapter.prosFilter) if (adapter.equipefilter) if (adapter.directorfilter) selectiontous.setChecked(
                    true,
                    false
                )
            }
        }
        selectionpro.setOnCheckedChangeListener(selectionProMethodsHandler)
        selectionpro.setChecked(adapter.prosFilter, true)
        selectiondirectorMethodsHandler = object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, checkStatus: Boolean) {
                adapter.directorfilter = checkStatus
                if (checkStatus) selectiontous.setChecked(
                    false,
                    false
                )
                if (adapter.familiesFilter) if (adapter.prosFilter) if (adapter.equipefilter) if (
                    adapter.directorfilter
                ) selectiontous.setChecked(true, false)
            }
        }
        selectiondirector.setOnCheckedChangeListener(selectiondirectorMethodsHandler)
        selectiondirector.setChecked(adapter.directorfilter, true)
        selectionTeamMethodsHandler = object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox, checkStatus: Boolean) {
                adapter.equipefilter = checkStatus
                if (checkStatus) selectiontous.setChecked(
                    false,
                    false
                )
                if (adapter.familiesFilter) if (adapter.prosFilter) if (adapter.equipefilter) if (adapter.directorfilter) selectiontous.setChecked(
                    true,
                    false
                )
            }
        }
        selectionteam.setOnCheckedChangeListener(selectionTeamMethodsHandler)
        selectionteam.setChecked(adapter.equipefilter, true)
        // "tous" is restored last, after all four category handlers exist, so its listener can
        // reattach them.
        selectiontous.setChecked(adapter.allfilter, true)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        dialog.show()
        // Closing the sheet applies the choices. If nothing is selected, "tous" is checked so an
        // empty choice means the full list. triIndicator ends up visible only when "tous" is off.
        cancel.setOnClickListener {
            if (!adapter.allfilter && !adapter.equipefilter && !adapter.directorfilter && !adapter.familiesFilter && !adapter.prosFilter) {
                selectiontous.setChecked(true)
            }
            if (adapter.allfilter) triIndicator.visibility = View.INVISIBLE else triIndicator.visibility =
                View.VISIBLE
            // Filtering again with the search text already typed keeps the text filter and the
            // category filter in step.
            val filter = adapter.filter
            filter.filter(searchEditText.text)
            // While a category filter is active, the share-with-all row is shown, its listener is
            // removed, its box is reset to unchecked and the adapter's selector is set up again.
            if (triIndicator.visibility == View.VISIBLE) {
                shareWithAllLayout.visibility = View.VISIBLE
                shareWithAllCheckBox.setOnCheckedChangeListener(null)
                shareWithAllCheckBox.setChecked(false, true)
                adapter.initialSelector()
            } else shareWithAllLayout.visibility = View.GONE
            dialog.dismiss()
        }
    }

    /**
     * Both confirm paths refuse an empty adapter.userIdsSet with a toast and stay on screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            // When channelId is 0 and update is false, the adapter builds the next screen's intent
            // and this activity stays open under it.
            R.id.confirm -> if (channelId == 0 && !this.update) {
                if (adapter.userIdsSet.isEmpty()) Toast.makeText(
                    this@TopicParticipantsActivity,
                    "Vous devez choisir au moins un destinataire",
                    Toast.LENGTH_LONG
                ).show() else startActivity(adapter.getnewResultIntent(this))
            } else {
                if (adapter.userIdsSet.isEmpty()) {
                    Toast.makeText(
                        this@TopicParticipantsActivity,
                        "Vous devez choisir au moins un destinataire",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Otherwise the selection goes back to the caller as the result, with the
                    // channel id and name passed on.
                    val i = Intent(this, CreateTopicActivity::class.java)
                    i.putExtra("channelId", channelId)
                    i.putExtra("channelName", channelName)
                    // "update" is written only when true, so a reader that defaults to false sees
                    // the same value either way.
                    if (update) i.putExtra("update", update)
                    // The selected ids are copied into an ArrayList because
                    // putIntegerArrayListExtra takes only that type.
                    val array = ArrayList<Int>()
                    array.addAll(adapter.userIdsSet)
                    i.putIntegerArrayListExtra("userIds", array)
                    setResult(RESULT_OK, i)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val sectionsIdsKey = "sections"
        const val schoolIdKey = "school"
        const val groupeIdKey = "groupe"
        const val userIdsKey = "user"
    }

    /**
     * The refresh spinner is turned off right after the request is made, not when the list arrives
     * in onChanged.
     */
    private fun refresh() {
        viewmodel.createSharingObjectList(this)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * An empty list is ignored, so the adapter keeps the rows it already has. A non-empty list
     * hides the filter indicator and the share-with-all row and unchecks that box before the rows
     * are added.
     */
    override fun onChanged(value: List<SharingViewObjectPlus>) {
        if (value.isNotEmpty()) {
            triIndicator.visibility = View.INVISIBLE
            shareWithAllLayout.visibility = View.GONE
            shareWithAllCheckBox.setChecked(false, true)
            adapter.addAll(value)
        }
    }

    /**
     * Search text is filtered both here and in onTextChanged, so each edit runs the adapter filter
     * twice with the same text.
     */
    override fun afterTextChanged(s: Editable?) {
        adapter.filter.filter(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        adapter.filter.filter(s.toString())
    }
}
