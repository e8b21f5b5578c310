package com.teltetia

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.teltetia.global.TeltetiaApplication
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.login.LoginActivity
import io.socket.client.IO
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration

/**
 * Runs the app under Robolectric as a person would: points it at the backend stand-in, starts it as the manifest
 * starts it, opens each screen the app starts, and lets the main thread and the network work until the screen is
 * settled.
 */
class AppDriver(val server: BackendServer) {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    init {
        // No address outside this machine is reached: calls to other hosts (the app's connectivity check) go to the
        // backend stand-in as their proxy.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", URI(server.url()).port)))

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        // Uploads to S3 go to the stand-in too (stubs/server S3Endpoint).
        System.setProperty("teltetia.s3.endpoint", server.url())
        // The chat's socket.io client (WebSocket.kt) reaches the stand-in's socket server (ChatSocket) whatever host
        // the app names: its connections are sent to that server's port.
        IO.setDefaultOkHttpWebSocketFactory(OkHttpClient.Builder().addInterceptor { chain ->
            val socket = server.socket().url()
            val url = chain.request().url.newBuilder().scheme("http").host(socket.host).port(socket.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        // The local build's server field (LoginActivity) keeps its address in the default preferences' "url".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.url()).commit()
        TeltetiaApplication.getGlobalInstance().reInitAllClient()
    }

    /** What the app asked other apps to do (mail, share, browse...). */
    val sentOut = mutableListOf<Intent>()

    /** The screen in front. */
    val screen: Activity get() = screens.last { !it.get().isFinishing }.get()

    /** Starts the app from its launcher entry and follows it until it settles. */
    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Opens the screen an intent names, as the system would, and follows the app until it settles. */
    fun open(intent: Intent): Activity {
        start(intent)
        settle()
        return screen
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) screens.forEach { it.get().finish() }
        screens.lastOrNull { !it.get().isFinishing }?.pause()?.stop()
        screens += Robolectric.buildActivity(type, intent).setup()
        // The system's task list, which the app reads (the 503 handling), has the new screen on top.
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = intent.component }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    /** Recreates the screen in front with its saved state, as the system does when the phone is turned. */
    fun recreate() {
        screens.last { !it.get().isFinishing }.recreate()
        settle()
    }

    /**
     * Runs the main thread's work, the screens the app starts and its background calls, until nothing has changed
     * for [quietMillis] (the server answering, or a call of the app still waiting for its callback, is a change) or
     * [maxMillis] have passed.
     */
    fun settle(quietMillis: Long = 1500, maxMillis: Long = 60000) {
        val end = System.currentTimeMillis() + maxMillis
        var lastChange = System.currentTimeMillis()
        var clock = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quietMillis) {
            // An answer of the server is work the app has still to take in.
            lastChange = maxOf(lastChange, server.lastAnswer())
            if (TeltetiaApplication.getGlobalInstance().okHttpClient.dispatcher.runningCallsCount() > 0) {
                lastChange = System.currentTimeMillis()
            }
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                start(next)
                lastChange = System.currentTimeMillis()
            } else if (next != null) {
                // The system's permission prompt is no other app's work: tests read the permissions asked from the screen.
                if (next.action != "android.content.pm.action.REQUEST_PERMISSIONS") sentOut += next
            } else {
                // The app's delayed work (postDelayed) runs as the real time passes, its own work's time included.
                Thread.sleep(20)
                val now = System.currentTimeMillis()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
                clock = now
            }
        }
    }

    /** Waits until the screen in front is of that type, following the app meanwhile. */
    fun <T : Activity> await(type: Class<T>): T {
        until { type.isInstance(screen) }
        return type.cast(screen)
    }

    /**
     * Follows the app in short steps until the condition holds, for at most [maxMillis] (a limit a slow machine doesn't
     * reach: the wait ends as soon as the condition holds); returns whether it holds.
     */
    fun until(maxMillis: Long = 180000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            settle(quietMillis = 100, maxMillis = 200)
        }
        return true
    }

    /** Starts the app and logs in with a seed account (all have the password "password"), up to the main screen. */
    fun logIn(email: String): MainActivity {
        launch()
        enterCredentials(email, "password")
        val main = await(MainActivity::class.java)
        // MainActivity reloads its tab once the connectivity callback has come (2 s later).
        settle(quietMillis = 2500)
        return main
    }

    /**
     * Once the login screen is in front, types that address and password there and taps Log in; the caller follows the
     * app from there (what the login opens may show only for a while, as the update prompt).
     */
    fun enterCredentials(email: String, password: String) {
        await(LoginActivity::class.java)
        type(R.id.emailTextInputEditText, email)
        type(R.id.passwordTextInputEditText, password)
        // The app sends no login while it holds itself offline (its connectivity check can time out on a busy machine).
        until { TeltetiaApplication.getGlobalInstance().isCONNECTED }
        screen.findViewById<View>(R.id.loginButton).performClick()
    }

    /** Types into a field of the screen in front. */
    fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** Taps a view of the screen in front and lets the app work. */
    fun click(id: Int) {
        screen.findViewById<View>(id).performClick()
        settle()
    }

    /** Taps a view and lets the app work. */
    fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE...) of the last dialog shown and lets the app work. */
    fun dialogButton(which: Int, quietMillis: Long = 1500) {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        settle(quietMillis)
    }

    /** The texts the screen in front shows. */
    fun texts(root: View = screen.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() } ?: root.hint?.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the screen in front into a PNG file. */
    fun screenshot(file: File) {
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Presses Back on the screen in front, then comes back to the screen under it if that one closed. */
    fun back() {
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        returnFromClosed()
    }

    /**
     * Once the screens in front have closed (Back, finish()), brings back the screen under them as Android does: it
     * receives the result of the one it started for a result, then it is resumed. Returns the screen in front.
     */
    fun returnFromClosed(): Activity {
        settle()
        val closed = screens.filter { it.get().isFinishing && !it.get().isDestroyed }
        if (closed.isEmpty()) return screen
        closed.forEach { it.pause().stop().destroy() }
        val under = screens.last { !it.get().isFinishing }
        for (c in closed) {
            val shadow = shadowOf(c.get())
            // Only a screen started for a result has a request code to answer.
            runCatching { shadowOf(under.get()).receiveResult(c.get().intent, shadow.resultCode, shadow.resultIntent) }
        }
        under.restart().resume()
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = under.get().componentName }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        settle()
        return under.get()
    }

    /** Answers the last request the app sent to another app (a gallery, a camera) with that result, and follows it. */
    fun reply(data: Intent?, resultCode: Int = Activity.RESULT_OK) {
        shadowOf(screen).receiveResult(sentOut.last(), resultCode, data)
        settle()
    }

    /**
     * A file another app (a gallery, a file manager) hands to the app: its content address, whose name the app's
     * FileProvider answers and whose bytes that app serves.
     */
    fun sharedFile(name: String, bytes: ByteArray): android.net.Uri {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.blossom.com.provider", file)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** A PNG picture of one colour. */
    fun png(color: Int, width: Int = 200, height: Int = 100): ByteArray {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, color)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Taps the row of a list (RecyclerView) of the screen in front that shows that text, scrolling to it, and lets the app work. */
fun AppDriver.clickRow(listId: Int, text: String) {
    val list = screen.findViewById<RecyclerView>(listId)
    list.scrollToPosition(0)
    shadowOf(Looper.getMainLooper()).idle()
    repeat(20) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        if (row != null) {
            row.performClick()
            settle()
            return
        }
        list.scrollBy(0, list.height / 2)
        shadowOf(Looper.getMainLooper()).idle()
    }
    throw AssertionError("No row shows \"$text\": ${texts(list)}")
}

/** The row at that position of a list (RecyclerView), scrolled into view once the rows that came meanwhile are laid out. */
fun holderAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
    repeat(50) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        list.findViewHolderForAdapterPosition(position)?.let { return it }
    }
    throw AssertionError("No row at $position")
}

/** The views of that type under a view, itself included, in depth-first order. */
fun <T : View> views(root: View, type: Class<T>): List<T> =
    (if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

/** The texts of every row of a list (RecyclerView) of the screen in front, scrolling through it from its top. */
fun AppDriver.listTexts(listId: Int): List<String> {
    val list = screen.findViewById<RecyclerView>(listId)
    list.scrollToPosition(0)
    shadowOf(Looper.getMainLooper()).idle()
    val seen = LinkedHashSet<String>()
    do {
        seen += texts(list)
        val before = list.computeVerticalScrollOffset()
        list.scrollBy(0, list.height / 2)
        shadowOf(Looper.getMainLooper()).idle()
    } while (list.computeVerticalScrollOffset() != before)
    return seen.toList()
}


/**
 * Another person using the backend stand-in through its API (as their own app would), signed in with a seed account:
 * what they send reaches the app under test as it would from a real user; what they read is what the server stored.
 */
class ServerUser(private val server: BackendServer, email: String) {
    private var cookie = ""

    init {
        val login = connect("POST", "api/login", """{"email":"$email","password":"password"}""")
        cookie = login.getHeaderField("Set-Cookie").substringBefore(';')
        login.inputStream.close()
    }

    /** Calls an endpoint (a path of the server, e.g. "api/apizz/chat/channel") and returns its JSON answer. */
    fun call(method: String, path: String, body: String? = null): com.google.gson.JsonElement {
        val c = connect(method, path, body)
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return stream.use { com.google.gson.JsonParser.parseString(it.reader().readText().ifEmpty { "null" }) }
    }

    private fun connect(method: String, path: String, body: String?): java.net.HttpURLConnection {
        val c = java.net.URL(server.url() + path).openConnection(Proxy.NO_PROXY) as java.net.HttpURLConnection
        c.requestMethod = method
        if (cookie.isNotEmpty()) c.setRequestProperty("Cookie", cookie)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c
    }
}

/**
 * The news feed's process-wide state (the feed screen's, its adapter's and view model's companions, the holders'
 * address caches) as a new process has it: Robolectric keeps the classes, and so these, from one test to the next.
 */
fun freshFeedState() {
    with(com.teltetia.ui.activity.newsfeed.NewsFeedFragment) {
        addOfflinePost = false; letters = 0; currentPageCP = 0; isloading = false; loadingCp = false; clear = false
        rateLater = false; nomorecp = false; reloadPendingNews = false; noreload = true; reloadNewsFeed = false
        isSponsor = false; filterStartDate = null; filterEndDate = null
        selectedNewsTypes = arrayListOf("post", "folder", "gallery", "poll"); publishedStatus = "PUBLISHED_AND_OWNER_DELAYED"
    }
    with(com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter) { isloadingmore = false; noMore = false; currentPage = 0 }
    with(com.teltetia.ui.activity.newsfeed.NewsFeedViewModel) { userScopeId = null; morningWord = null }
    com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder.mediaattachmentUrl.clear()
    com.teltetia.ui.activity.newsfeed.adapter.holder.DocumentViewHolder.mediaAttachmentDocumentUrl.clear()
    com.teltetia.ui.activity.newsfeed.adapter.holder.VideoHolder.videoUrl.clear()
    MainActivity.newsPendingModerationId = 0
    MainActivity.currentFragment = null
    MainActivity.menuSection = null
}
