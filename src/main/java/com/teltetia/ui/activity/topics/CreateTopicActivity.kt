/*
 * Screen for creating a new topic or editing an existing channel: a title field with a
 * remaining-character counter, an open/closed answer-visibility switch and a participant list
 * shown through ParticipantsAdapter. onCreate binds the views, then getIntentInfos reads the
 * extras, decides whether this is an update and fills the views, so binding must run first.
 * Participant rows come from CreateTopicViewModel.msharings, which this activity observes itself
 * through onChanged. Confirm either calls updateChannel and waits on updateSucceed to return a
 * result and finish, or validates and opens TopicDetailsActivity. Editing participants goes
 * through TopicParticipantsActivity, whose result is read again by getIntentInfos.
 */
package com.teltetia.ui.activity.topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.topics.adapter.ParticipantsAdapter
import com.teltetia.ui.activity.topics.model.SharingViewObjectPlus

/**
 * Implements Observer so the activity itself receives the sharing list from the view model in
 * onChanged.
 */
class CreateTopicActivity : BaseActivity() , Observer<List<SharingViewObjectPlus>> {

    lateinit var adapter: ParticipantsAdapter
    lateinit var recyclerview: RecyclerView
    private var participantnb: TextView? = null
    private lateinit var titleField: EditText
    lateinit var titlecount: TextView
    private lateinit var addParticipants: TextView
    private lateinit var ouverte: ConstraintLayout
    private lateinit var opentitle: TextView
    private lateinit var opensubtitle: TextView
    private lateinit var swich: SwitchMaterial
    lateinit var icon: ImageView
    /**
     * False means an open discussion; the switch stores the inverse of its checked state here.
     */
    private var answersOnlyVisibleByOwner: Boolean = false
    /**
     * True when editing an existing channel, either from the "update" extra or because channelId
     * is nonzero.
     */
    var update: Boolean=false
    var channelId = 0
    var viewmodel = CreateTopicViewModel()
    /**
     * Create mode fills this from the "user" extra, while update mode replaces it with the
     * "userIds" extra in getIntentInfos.
     */
    var userids = arrayListOf<Int>()
    private var channelName = ""
    var ownerId = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_topic)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);

        // Built before binding because binding attaches it to the RecyclerView and hands it the
        // participant count view.
        adapter=ParticipantsAdapter(this, arrayListOf())
        binding()
        getIntentInfos(intent)

        // The "user" extra is only read in create mode; in update mode getIntentInfos has already
        // set userids.
        if(!update && intent!=null &&  intent.getIntegerArrayListExtra("user")!=null)
            userids = intent.getIntegerArrayListExtra("user")!!
        // With exactly one user in create mode the form is skipped and the details screen opens
        // directly with that id.
        if(userids.size==1 && !update){
            val intent = Intent(this, TopicDetailsActivity::class.java)
            intent.putIntegerArrayListExtra("userids", userids)
            intent.putExtra("ownerId", TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id.toString())
            startActivity(intent)
        }else{
            viewmodel.createSharingObjectList(userids)
            viewmodel.msharings.observe(this, this)
        }
        if(update)
            // Only an update waits for the view model's answer; a non-true value shows an error
            // and leaves the screen open for another try.
            viewmodel.updateSucceed.observe(this){
                if (it != true) {
                    Toast.makeText(this, resources.getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
                    return@observe
                }
                // Reuses the intent that started this activity, so its other extras travel back in
                // the result alongside the values set below.
                val intent = intent
                val userIds = ArrayList<Int>()
                for(item in adapter.sharingListFiltered)
                    userIds.add(item.id)
                intent.putIntegerArrayListExtra("userids", userIds)
                intent.putExtra("answersOnlyVisibleByOwner", answersOnlyVisibleByOwner)
                intent.putExtra("channelName", titleField.text.toString())
                intent.putExtra("channelId", channelId)
                intent.putExtra("ownerId", TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id.toString())
                Toast.makeText(this, resources.getString(R.string.conversation_mise_a_jour), Toast.LENGTH_LONG).show()
                setResult(RESULT_OK, intent)
                finish()
            }
    }

    /**
     * Runs from onCreate with the launch intent and again from onActivityResult with the
     * participant screen's result, so each call resets update, userids, the title and the click
     * listeners from whatever intent it gets.
     */
    private fun getIntentInfos(intent: Intent){
        channelId = intent.getIntExtra("channelId", 0)
        update=intent.getBooleanExtra("update", false)
        if(!update)
            // A nonzero id alone implies editing: channelId 7 with no "update" extra still gives
            // update true.
            update=channelId!=0
        // A missing extra comes back as null, and the template turns it into the text "null". That
        // text is mapped back to empty, so a name that really is "null" also becomes empty.
        channelName = "${intent.getStringExtra("channelName")}"
        if("null".compareTo(channelName)==0)
            channelName=""

        ownerId = "${intent.getStringExtra("ownerId")}"
        if("null".compareTo(ownerId)==0)
            ownerId=""

        answersOnlyVisibleByOwner=intent.getBooleanExtra("answersOnlyVisibleByOwner", false)
        if(channelName.isNotEmpty()){
            supportActionBar?.title=  "Conversation"
            titleField.setText(channelName)
            titleField.setSelection(titleField.text.length)
        }
        if(update){
            if(!answersOnlyVisibleByOwner){
                icon.background= ContextCompat.getDrawable(this, R.drawable.rounded_green_light)
                opentitle.text=resources.getString(R.string.discussion_ouverte)
                opensubtitle.text= resources.getString(R.string.tout_les_participants_voient_les_r_ponses)
            }else{
                opentitle.text=resources.getString(R.string.discussion_close)
                icon.background= ContextCompat.getDrawable(this, R.drawable.rounded_red)
                opensubtitle.text=  resources.getString(R.string.close_sub_title)
            }

            // In update mode this row does nothing when clicked and the switch is hidden below, so
            // the visibility mode is only displayed.
            ouverte.setOnClickListener {  }
            // Cleared before refilling, so a missing "userIds" extra leaves the list empty rather
            // than keeping earlier ids.
            userids.clear()
            val userIds= intent.getIntegerArrayListExtra("userIds")
            if(userIds!=null)
                userids.addAll(userIds)
            adapter.setUserIdSet(userids)
            adapter.ownerId = ownerId
            addParticipants.visibility=View.VISIBLE
            swich.visibility=View.GONE
            addParticipants.setOnClickListener {
                val intent = Intent(this, TopicParticipantsActivity::class.java)
                intent.putExtra("channelId", channelId)
                // Takes the title as currently typed, so an edited name is passed to the
                // participant screen and can come back in its result.
                channelName = titleField.text.toString()
                intent.putExtra("channelName", channelName)
                val userIds = ArrayList<Int>()
                userIds.addAll(adapter.userIdsSet)
                intent.putIntegerArrayListExtra("userIds", userIds)
                if(update)
                    intent.putExtra("update", true)
                // 521 equals CHILDREN_AND_SECTIONS, the only request code handled in
                // onActivityResult.
                startActivityForResult(intent, 521)
            }

        }else
            addParticipants.visibility= View.INVISIBLE
    }
    companion object{
        private const val CHILDREN_AND_SECTIONS  = 521
    }
    /**
     * Participant ids come from the adapter's filtered list, and the title is sent only while its
     * field is visible. If the current account has no user, the owner id becomes the text "null".
     */
    private fun create(){
        val intent = Intent(this, TopicDetailsActivity::class.java)
        val userIds = ArrayList<Int>()
        for(item in adapter.sharingListFiltered)
            userIds.add(item.id)
        intent.putIntegerArrayListExtra("userids", userIds)
        intent.putExtra("answersOnlyVisibleByOwner", answersOnlyVisibleByOwner)
        if(titleField.isVisible)
            intent.putExtra("channelName", titleField.text.toString())
        intent.putExtra("ownerId", TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id.toString())
        startActivity(intent)
    }

    /**
     * Requests focus first because showSoftInput acts on the focused view; SHOW_IMPLICIT asks for
     * the keyboard without forcing it.
     */
    private fun openKeyboard(editText: EditText) {
        editText.requestFocus()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun binding(){
        recyclerview = findViewById(R.id.recyclerviewtopic)
        participantnb=findViewById(R.id.participantnb)
        titleField=findViewById(R.id.titleField)
        titlecount=findViewById(R.id.titlecount)
        titleField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int,  before: Int, count: Int) {
                // Shows characters left out of 40: a 12-character title displays 28.
                titlecount.text=(40-s.length).toString()
            }
        })
        addParticipants=findViewById(R.id.addParticipants)
        ouverte = findViewById(R.id.ouverte)
        openKeyboard(titleField)
        opentitle=findViewById(R.id.opentitle)
        opensubtitle=findViewById(R.id.opensubtitle)
        swich=findViewById(R.id.swich)
        icon=findViewById(R.id.icon)
        swich.setOnCheckedChangeListener { _, isChecked ->
            answersOnlyVisibleByOwner=!isChecked
            if(isChecked ){
                icon.background= ContextCompat.getDrawable(this, R.drawable.rounded_green_light)
                opentitle.text=resources.getString(R.string.discussion_ouverte)
                opensubtitle.text=resources.getString(R.string.tout_les_participants_voient_les_r_ponses)
            }
            else{
                opentitle.text=resources.getString(R.string.discussion_close)
                icon.background= ContextCompat.getDrawable(this, R.drawable.rounded_red)
                opensubtitle.text=resources.getString(R.string.close_sub_title)
            }



        }
        // The adapter keeps this view so it can refresh the participant count itself.
        adapter.nbparticipants = participantnb

        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter

    }

    /**
     * A title is required only while its field is visible, and the adapter must hold at least one
     * row; each failure shows a toast and returns false.
     */
    private fun checkResults(): Boolean {
        if(titleField.isVisible &&(titleField.text==null || titleField.text!!.isEmpty())){
            Toast.makeText(this, resources.getString(R.string.title_not_null), Toast.LENGTH_LONG).show()
            return false
        }

        if(adapter.itemCount==0){
            Toast.makeText(this, resources.getString(R.string.add_recipients), Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId){
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            super.onOptionsItemSelected(item)
        }
        R.id.confirm->{
            // The update path skips checkResults and sends the adapter's selected id set; the
            // outcome arrives later through the updateSucceed observer set up in onCreate.
            if(update || channelId !=0){
                val userIds = ArrayList<Int>()
                // Copied into an ArrayList before being passed to updateChannel.
                userIds.addAll(adapter.userIdsSet)
                viewmodel.updateChannel(channelId, userIds, titleField.text.toString(), answersOnlyVisibleByOwner)

            }else if(checkResults())
                create()

            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.confirm, menu)
       val item =  menu?.findItem(R.id.confirm)
        if(update && item!=null)
            // onCreate has already run by this point, so update holds its final value.
            item.title=getString(R.string.update_third)
        return super.onCreateOptionsMenu(menu)
    }



    /**
     * An empty list leaves the adapter untouched, but the count label is refreshed either way; 3
     * rows show "3" followed by the participants string.
     */
    override fun onChanged(value:List<SharingViewObjectPlus>) {
        if(value.isNotEmpty())
            adapter.addAll(value)
        participantnb?.text= "%s %s".format(adapter.itemCount.toString(), resources.getString(R.string.participants))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, a missing data intent or a non-OK result code are
        // ignored.
        if (data != null && requestCode== CHILDREN_AND_SECTIONS) {
            if ( resultCode == RESULT_OK) {
                // The returned intent is parsed like a launch intent, then the list is rebuilt
                // from the new userids. LiveData ignores a second observe call with the same owner
                // and observer.
                getIntentInfos(data)

                viewmodel.createSharingObjectList(userids)
                viewmodel.msharings.observe(this, this)
            }
        }
    }


}
