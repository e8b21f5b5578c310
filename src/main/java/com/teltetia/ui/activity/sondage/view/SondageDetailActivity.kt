/*
 * Shows the detail screen of a poll, reading the poll and news feed as JSON from default shared
 * preferences and optionally replacing the poll's options with a parcelable list passed in the
 * intent. onCreate loads the poll first, because the UI, adapters and observer all read the
 * lateinit sondage. The adapters are also built before the observer and the text listener, which
 * both use them. The view model publishes a child list that fills the voter adapter and, for some
 * profiles, the child and guardian vote counters. Typing in the search field filters the voter
 * list.
 */
package com.teltetia.ui.activity.sondage.view

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.data.model.news.Reference
import com.teltetia.data.model.news.poll.OptionList
import com.teltetia.databinding.SondageDetailActivityBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.sondage.viewmodel.SondageDetailViewModel
import com.teltetia.ui.adapter.sondage.ChoicePollAdapter
import com.teltetia.ui.adapter.sondage.SondageVotantAdapter

/**
 * The activity is its own TextWatcher, so the search field reports each edit straight back here.
 */
class SondageDetailActivity : BaseActivity(), TextWatcher {

    private var choiceAdapter: ChoicePollAdapter? = null

    lateinit var viewModel: SondageDetailViewModel

    lateinit var sondage: NewsObject

    lateinit var adapter: SondageVotantAdapter

    var reference: Reference? = null

    /**
     * Holds the singular or plural vote label chosen in initUI.
     */
    private var votes = ""

    private var newsFeed: NewsFeed? = null

    lateinit var binding : SondageDetailActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SondageDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = SondageDetailViewModel(this)

        getSondageInSharedPreference()
        initTopAppBar()
        initUI()
        initAdapters()
        initListener()
        initObserver()
    }

    private fun initTopAppBar() {
        // Set the toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
    }

    private fun getSondageInSharedPreference() {
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        val json = prefs.getString("sondage", "")
        val newsFeedJson = prefs.getString("newsFeed", "")
        val gson = Gson()
        // The typed overload of getParcelableArrayListExtra exists only from API 33, so older
        // devices use the untyped one.
        val options: ArrayList<OptionList>? =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableArrayListExtra(
                    "sondageoptions",
                    OptionList::class.java
                )
            } else {
                intent.getParcelableArrayListExtra("sondageoptions")
            }
        sondage = gson.fromJson(json, NewsObject::class.java)
        newsFeed = gson.fromJson(newsFeedJson, NewsFeed::class.java)
        reference = sondage.reference
        // Options from the intent override those in the stored JSON only when the extra is
        // present, and the !! assumes the stored object carries a poll.
        if (options != null) {
            sondage.poll!!.optionList = options
        }
    }

    private fun initAdapters() {
        binding.recycler!!.layoutManager = LinearLayoutManager(this)
        adapter = SondageVotantAdapter(this, sondage)
        choiceAdapter = ChoicePollAdapter(this, sondage.poll!!)

        binding.choiceRecyclerView.adapter = choiceAdapter

        binding.recycler!!.adapter = adapter
    }

    private fun initListener() {
        binding.searchEditText.addTextChangedListener(this)
    }


    private fun initUI(){
        binding.titlep.setText(sondage.poll?.question?:"")
        // The plural label is used only above one vote, so 0 and 1 both get pool_vote_1, while 3
        // votes gives "3 " followed by pool_vote_2.
        votes =if (viewModel.getVotes(sondage)>1)
            getString(R.string.pool_vote_2)
        else
            getString(R.string.pool_vote_1)

        binding.nbvote.text = StringBuilder()
            .append(viewModel.getVotes(sondage))
            .append(" ")
            .append(votes)
    }

    private fun initObserver() {
        // Each emission replaces the voter adapter's list and recomputes both counters from that
        // same list.
        viewModel.childListLiveData.observe(this) { list ->
            adapter.setChildList(list!!)
            // Counters appear for any profile other than CHILD or GUARDIAN, including when there
            // is no user, since a null profile matches neither.
            if ((userManager.currentAccount.user?.profile != Role.CHILD) &&
                (userManager.currentAccount.user?.profile != Role.GUARDIAN)
            ) {
                // The child counter shows only in the Familizz app and uses the plural string
                // above one voter, so 2 voted children out of 5 passes "2" and "5" to
                // child_poll_count_2_familizz. Otherwise the counter is hidden.
                if (viewModel.getVotedChildCount(sondage, list) > 1 && TeltetiaApplication.getGlobalInstance()
                        .isFamilizzApp
                ) {
                    binding.childCount.text = getString(R.string.child_poll_count_2_familizz ,viewModel.getVotedChildCount(sondage, list).toString() ,list.size.toString())
                    binding.childCount.visibility = (View.VISIBLE )
                } else if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                    binding.childCount.text = getString(R.string.child_poll_count_1_familizz,viewModel.getVotedChildCount(sondage, list).toString()
                                ,list.size.toString())
                    binding.childCount.setVisibility(View.VISIBLE)
                } else {
                    binding.childCount.setVisibility(View.GONE)
                }
                // The guardian counter is always shown in this branch, and the Familizz flag only
                // selects which string variant is used. Its arguments are the voted count and the
                // total from getNumberOfGuardians.
                if (viewModel.getVotedGuardiansCount(sondage, list) > 1) {
                    if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                        binding.guardiansCount.text = getString(R.string.guardians_poll_count_2_familizz ,viewModel.getVotedGuardiansCount(sondage, list).toString() ,viewModel.getNumberOfGuardians(list).toString())
                    } else {

                        binding.guardiansCount.text = getString(R.string.guardians_poll_count_2 ,viewModel.getVotedGuardiansCount(sondage, list).toString() ,viewModel.getNumberOfGuardians(list).toString())

                    }
                } else if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                    binding.guardiansCount.text=(getString(R.string.guardians_poll_count_1_familizz ,viewModel.getVotedGuardiansCount(sondage, list).toString() ,viewModel.getNumberOfGuardians(list).toString()))

                } else {
                    binding.guardiansCount.text = getString(R.string.guardians_poll_count_1 ,viewModel.getVotedGuardiansCount(sondage, list).toString() ,viewModel.getNumberOfGuardians(list).toString())
                }
                binding.guardiansCount.visibility = (View.VISIBLE)
            }
        }
        // Loading starts only after the observer is registered, using the poll's sharings, which
        // must not be null.
        viewModel.getData(sondage.sharings!!)
    }

    /**
     * Any selected menu item, not only home, triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering runs here on every change and again in afterTextChanged with the same text, so
        // one keystroke queues two filter passes.
        adapter.filter.filter(charSequence)
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        adapter.filter.filter(editable)
    }
}
