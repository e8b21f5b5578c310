/*
 * Gives subclass fragments the app-wide Global and its UserManager, looked up in onCreate, and
 * resolves the signed-in user. Both fields are lateinit, so reading them, their accessors or
 * currentUser before onCreate throws.
 */
package com.teltetia.ui.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.teltetia.data.model.Account
import com.teltetia.data.model.User
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.global.UserManager

abstract class BaseFragment : Fragment() {

    /**
     * JvmName gives the generated getters other JVM names so they don't clash with the explicit
     * getGlobal and getUserManager functions.
     */
    @get:JvmName("globalProperty")
    protected lateinit var global: Global
    @get:JvmName("userManagerProperty")
    protected lateinit var userManager: UserManager

    // Subclasses also read global, userManager and currentUser through accessor calls.
    protected fun getGlobal(): Global = global
    protected fun getUserManager(): UserManager = userManager
    fun getCurrentUser(): User = currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        global = TeltetiaApplication.getGlobalInstance()
        userManager = global.userManager
    }

    @get:JvmName("currentUserProperty")
    val currentUser: User
        get() {
            return if (userManager.currentAccount != Account() && userManager.currentAccount.user != null) {
                userManager.currentAccount.user!!
            } else {
                // With no usable account the user is logged out and an empty User is returned;
                // requireContext throws if the fragment is not attached.
                TeltetiaApplication.getGlobalInstance().userManager.logout(requireContext())
                User()
            }
        }
}
