package com.teltetia

import com.teltetia.stub.BackendServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on this machine (README): the backend stand-in on a free local port, then the app as the manifest
 * starts it, under Robolectric. Prints what the screen shows and saves a screenshot in target/screen.png. Not part of
 * the test run (pom.xml leaves it out); started by `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @get:Rule
    val process = FreshProcess()

    @Test
    fun start() {
        val server = BackendServer.start()
        // The server is stopped even when the launch or the screenshot throws, so no server
        // outlives the run.
        try {
            val app = AppDriver(server)
            app.launch()
            println("Backend stand-in: ${server.url()}")
            println("Screen: ${app.screen.javaClass.name}")
            app.texts().forEach { println("  $it") }
            // A relative path: the file lands under the working directory, which Maven sets to the
            // project's root.
            app.screenshot(File("target/screen.png"))
            println("Screenshot: target/screen.png")
        } finally {
            server.stop()
        }
    }
}
