package com.teltetia

import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun withNoSavedAccountTheAppOpensTheLoginScreen() {
        val app = AppDriver(server)
        app.launch()
        app.await(LoginActivity::class.java)
        assertTrue(app.texts().containsAll(listOf("Email", "Password", "Log in")))
    }
}
