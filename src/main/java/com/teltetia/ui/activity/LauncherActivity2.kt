/*
 * Styles the welcome screen according to boolean flags on `global`, then decides where the user
 * goes next. If the user manager reports an existing login, a `LauncherViewModel` reloads the
 * account. Its `reloadSuccess` value selects between two paths. One path sets the morning-word
 * flag and runs the terms check after a one-second pause. The other reloads the account through
 * `userManager` and falls back to login when that account is empty. `checkCGU` reads the account's
 * terms status, per child for guardians, and opens either `MainActivity` in a cleared task or
 * `TermsAndConditionsActivity`.
 */
package com.teltetia.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.global.TeltetiaApplication.Companion.globalInstance
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.ui.activity.modules.FeatureInfos
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel

class LauncherActivity2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_page)
        // `bindView` looks its views up by id in `welcome_page`, so it has to run after
        // `setContentView`.
        bindView()
        if (globalInstance.userManager.isAlreadyLoggedIn) {
            val viewModel = LauncherViewModel()
            // The observer is attached here and `reloadAccount()` is only started at the end of
            // this block. The branch taken depends on the Boolean that `reloadSuccess` emits.
            viewModel.reloadSuccess.observe(this) { tokenRefreshed ->
                if (tokenRefreshed) {
                    // An account equal to a freshly built `Account()` is treated as empty, so
                    // `showMorningWord` is left untouched and only the delayed terms check runs.
                    if (globalInstance.userManager.currentAccount != Account()) {
                        if (globalInstance.userManager.currentAccount.modules != null) {
                            val daily: FeatureInfos? =
                                globalInstance.userManager.currentAccount.modules?.featuresList?.daily
                            val statusCheckIn = daily?.params
                            // Evaluates to true only when all of these hold: the profile is
                            // `GUARDIAN`, the daily feature exists and is enabled, its params have
                            // `checkIn == true`, and `checkInOpenToGuardians` or
                            // `checkInHoursOpenToGuardians` is true. Any null along the way gives
                            // false. For example, a guardian with daily enabled and `checkIn` true
                            // but both open flags null gets false.
                            NewsFeedViewModel.showMorningWord.value = globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN
                                    && daily != null
                                    && daily.enabled
                                    && statusCheckIn != null && statusCheckIn.checkIn == true
                                    && ((statusCheckIn.checkInOpenToGuardians != null && statusCheckIn.checkInOpenToGuardians!!)
                                        || (statusCheckIn.checkInHoursOpenToGuardians != null && statusCheckIn.checkInHoursOpenToGuardians!!))
                        }
                    }
                    // Posts `checkCGU` to the main thread after 1000 ms, so the welcome screen
                    // stays visible for at least that long on this path.
                    Handler(Looper.getMainLooper()).postDelayed({ checkCGU() }, 1000)
                } else {
                    // On this path the account is loaded through `userManager` and then read back
                    // from `globalInstance.userManager`. If it is still equal to `Account()`, the
                    // user goes to login instead of the terms check.
                    userManager.loadAccount()
                    if (globalInstance.userManager.currentAccount != Account()) {
                        checkCGU()
                    } else {
                        startActivity(Intent(this@LauncherActivity2, LoginActivity::class.java))
                    }
                }
            }
            viewModel.reloadAccount()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun checkCGU() {
        val userData = globalInstance.userManager.currentAccount.userData
        var isCguValidated = false

        // Guardians are judged by the terms status of the current child. Every other profile,
        // including a null user, uses the account-wide `cguStatus`.
        if (globalInstance.userManager.currentAccount.user != null && globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
            // A missing child id becomes `"0"`. A non-numeric id makes `toInt()` throw, the catch
            // below swallows it, and `isCguValidated` stays false.
            val idChild: String = globalInstance.userManager.getCurrentChildInstance(this).id ?: "0"
            try {
                val id = idChild.toInt()
                if (userData != null) {
                    val childCguStatuses = userData.childCguStatuses
                    if (childCguStatuses != null) {
                        if (childCguStatuses.isNotEmpty()) {
                            // The child id as an Int is the lookup key, so id `"12"` reads entry
                            // 12. A null result counts as not validated. Any exception from the
                            // lookup is also swallowed, again leaving false.
                            val cgu = userData.childCguStatuses?.get(id) ?: false
                            isCguValidated = cgu
                        }
                    }
                }
            } catch (e: Throwable) {
                //ignore
            }
        } else if (userData != null) {
            // With null `userData`, or a null `cguStatus`, the terms count as not accepted and the
            // user is sent to `TermsAndConditionsActivity`.
            val cguStatus = userData.cguStatus ?: false
            isCguValidated = cguStatus
        }
        if (isCguValidated) {
            val intent = Intent(this, MainActivity::class.java)
            // `NEW_TASK` together with `CLEAR_TASK` starts `MainActivity` as the root of a fresh
            // task, so this launcher is removed from the back stack. `NO_ANIMATION` suppresses the
            // transition.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
        } else {
            // Started without flags, so this activity remains underneath the terms screen.
            startActivity(Intent(this, TermsAndConditionsActivity::class.java))
        }
    }

    /**
     * Each flag block is an independent `if`, applied top to bottom. If several flags are true,
     * later blocks overwrite earlier settings on the same views. With no flag set, the layout
     * keeps its default look.
     */
    private fun bindView() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar18)
        val logoImageView = findViewById<ImageView>(R.id.logoImageView)
        val logoBottom = findViewById<ImageView>(R.id.logoBottom)
        val backGround = findViewById<ConstraintLayout>(R.id.welcomeMainPage)

        if (global.colisee || global.rigolo || global.armonea || global.babypop
            || global.popapp || global.clichy || global.cabane
            || global.mafrimousse || global.apajh || global.digicreche
        ) {
            logoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo_welcome))
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            logoBottom.visibility = VISIBLE
        }

        // Hides the centre logo and reveals a separate background layout instead of swapping
        // drawables.
        if (global.teltetia) {
            val teltetiaBackgroundLayout = findViewById<ConstraintLayout>(R.id.teltetiaBackgroundLayout)
            teltetiaBackgroundLayout.visibility = VISIBLE
            logoImageView.visibility = GONE
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }

        if (global.lenolia || global.lenoliaStaging) {
            backGround.background = ContextCompat.getDrawable(this, R.drawable.gradiant_primary)
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }

        // A vertical bias of 0.4 places the logo slightly above centre, since 0.5 is centred in a
        // `ConstraintLayout`. The params object is assigned back so the view picks up the change.
        if (global.petiteEnfance) {
            val layoutParams: ConstraintLayout.LayoutParams =
                logoImageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = 0.4f
            logoImageView.layoutParams = layoutParams
            backGround.background = ContextCompat.getDrawable(this, R.drawable.gradiant_primary)
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }

        // Enlarges the main logo by 25% and shrinks the bottom logo to 75%.
        if (global.leolagrange) {
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            logoBottom.visibility = VISIBLE
            logoBottom.scaleX = 0.75f
            logoBottom.scaleY = 0.75f
        }

        if (global.lesCherubins) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.primary)
            )
            // Uses a literal hex background colour rather than a colour resource.
            backGround.setBackgroundColor(Color.parseColor("#f4f7e5"))
            logoBottom.visibility = VISIBLE
            logoImageView.scaleX = 0.75f
            logoImageView.scaleY = 0.75f
        }

        if (global.myiroise || global.ussap) {
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            logoBottom.visibility = VISIBLE
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
        }

        // These flags only reveal the bottom logo and tint the spinner with the primary colour,
        // keeping the layout's own background and logo.
        if (global.aasbr || global.ucpa || global.lacroix || global.blossom
            || global.bebesdu9 || global.udaf75 || global.canailles
        ) {
            logoBottom.visibility = VISIBLE
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.primary)
            )
        }

        if (global.babilou) {
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
            logoBottom.visibility = VISIBLE
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }

        if (global.hoplakids || global.bebedu17 || global.marianneetvous
            || global.vetd || global.accoord
        ) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            logoImageView.visibility = VISIBLE
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            logoBottom.visibility = VISIBLE
        }

        // Unlike the similar block above, this one uses `R.drawable.logo` and a `primary_active`
        // background.
        if (global.denkmit) {
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            logoImageView.visibility = VISIBLE
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo)
            )
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary_active)
            )
            logoBottom.visibility = VISIBLE
        }

        if (global.opal) {
            logoImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.logo_welcome)
            )
            backGround.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary)
            )
            logoBottom.visibility = VISIBLE
            logoImageView.scaleX = 1.25f
            logoImageView.scaleY = 1.25f
            // The spinner is tinted with `primary_active` so it stays visible against the
            // `primary` background set just above.
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.primary_active)
            )
        }
    }
}
