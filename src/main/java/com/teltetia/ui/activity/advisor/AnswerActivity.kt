/*
 * Shows a swipeable list of NuaAnswerQuestion items passed in the "question" intent extra, with a
 * dots indicator below the pager. onCreate either binds the list to an AnswerPagerAdapter or, when
 * no list arrived, leaves the screen: it starts MainActivity if this activity is the task root and
 * finishes otherwise. Back navigation is blocked for a signed-in user unless their profile is a
 * guardian.
 */
package com.teltetia.ui.activity.advisor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityAnswerMainBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role

class AnswerActivity : BaseActivity() {

    private lateinit var binding : ActivityAnswerMainBinding
    private var schoolname: TextView? = null
    private var question: TextView? = null
    /**
     * Stays null when the intent carries no "question" list; onCreate branches on that.
     */
    private var questionPublications: ArrayList<NuaAnswerQuestion>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradiant_droit))

        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            // The list is read twice, once to test for it and once to store it; API 33 and later
            // use the typed getter, older versions the deprecated untyped one.
            if ((if (Build.VERSION.SDK_INT >= 33) extras.getParcelableArrayList("question", NuaAnswerQuestion::class.java)
                    else @Suppress("DEPRECATION") extras.getParcelableArrayList<NuaAnswerQuestion>("question")) != null) {
                val extras1 = intent.extras!!
                questionPublications = if (Build.VERSION.SDK_INT >= 33) extras1.getParcelableArrayList("question", NuaAnswerQuestion::class.java)
                    else @Suppress("DEPRECATION") extras1.getParcelableArrayList<NuaAnswerQuestion>("question")
            }
        }
        // Null here means the intent, its extras or the "question" entry was absent.
        if (questionPublications == null) {
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else {
                finish()
            }
        } else {
            binding.viewPager.adapter = AnswerPagerAdapter(questionPublications!!,
                this, this, binding.viewPager, Utils.locale(resources))
            binding.dotsIndicator.setViewPager(binding.viewPager)
            // These views are looked up only when a list exists, so they remain null on the exit
            // path.
            question = findViewById(R.id.question)
            schoolname = findViewById(R.id.school_name)
        }
    }

    /**
     * A user counts as signed in when the current account differs from a freshly built Account()
     * and has a user; anyone else may always go back.
     */
    override fun onBackPressed() {
        var user: User?

            // A signed-in user may only go back when they are a guardian
            if (TeltetiaApplication.globalInstance.getUserManager().currentAccount != Account() && TeltetiaApplication.globalInstance.getUserManager().currentAccount.user != null) {
                user = TeltetiaApplication.globalInstance.getUserManager().currentAccount.user
                if (user?.profile != Role.GUARDIAN) {
                    return
                }
            }
            // This line is reached by guardians and by visitors who are not signed in.
            onBackPressedDispatcher.onBackPressed()

        }

}
