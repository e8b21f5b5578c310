/*
 * Shows one poll's question and its answer list for a child, with the child's full name as the
 * toolbar title. The child and the poll are read as Gson JSON from default shared preferences when
 * the screen is created. The toolbar, question text and AnswerAdapter-backed list are then built
 * from them. Selecting a menu item returns to the previous screen.
 */
package com.teltetia.ui.activity.sondage.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.databinding.SondageAnswerActivityBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.adapter.sondage.AnswerAdapter

class SondageAnswerActivity : BaseActivity() {

    var answerAdapter: AnswerAdapter? = null
    var pollObject: NewsObject? = null
    var child: NewsUser? = null
    lateinit var binding: SondageAnswerActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SondageAnswerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This has to run first: the three steps after it dereference child and pollObject with
        // !!, so they throw if either preference is missing or does not parse.
        getDataFromSharedPreferences()
        initToolBar()
        fillView()
        initRecycler()
    }

    private fun initToolBar() {
        var toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setTitle(child!!.firstname + " " + child!!.lastname)
    }

    private fun getDataFromSharedPreferences() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val child = prefs.getString("child", "")
        val pollObject = prefs.getString("pollObject", "")
        val gson = Gson()
        this.child = gson.fromJson(child, NewsUser::class.java)
        this.pollObject = gson.fromJson(pollObject, NewsObject::class.java)
    }

    private fun initRecycler() {
        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        answerAdapter = AnswerAdapter(this, pollObject!!)
        // The adapter receives the whole poll through its constructor and the child's
        // guardiansList through a separate setter, both before it is attached to the list.
        answerAdapter!!.setGuardiansList(child!!.guardiansList)
        binding.recyclerView2.adapter = answerAdapter
    }

    private fun fillView() {

        binding.titlep.text = pollObject!!.poll!!.question

    }

    /**
     * Every menu item selection, the up arrow included, is treated as back navigation before the
     * default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
