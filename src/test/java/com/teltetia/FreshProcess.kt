package com.teltetia

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.teltetia.database.TeltetiaDatabase
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.activity.topics.TopicsFragment
import com.teltetia.util.LogcatHelper
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's process as Android starts it: Robolectric creates the application for each test but neither starts the
 * manifest's content providers nor unloads the classes, so the app's process-wide singletons would outlive it. Before
 * each test this starts the providers that the app's code relies on (Firebase's, for Crashlytics, Picasso's, and the
 * app's FileProvider, which serves the photos and documents of a new post)
 * and sets Retrofit up as on Android;
 * after it, it clears the singletons, as a new process would.
 */
class FreshProcess : ExternalResource() {
    init {
        // Retrofit hands its callbacks to the main thread only when it sees Android's VM; Robolectric runs on the JVM.
        // Done as the rule is made, before the test's other fields can build the app's clients.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Loading the class runs its static setup, which picks the platform once from this
            // property, so only that first read has to see Dalvik.
            Class.forName("retrofit2.Platform")
        } finally {
            // Put back even if loading fails, so nothing else in the run takes the JVM for
            // Android.
            System.setProperty("java.vm.name", vm)
        }
    }

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        // A manifest with no providers gives null here. A provider not named in STARTED is never
        // created.
        val used = providers.orEmpty().filter { it.name in STARTED }
        // Android creates a process's providers highest initOrder first, and the same order is
        // kept here.
        for (info in used.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    override fun after() {
        // The app's RxJava work (the connectivity check polls) stops with the process.
        Schedulers.shutdown()
        // Schedulers that were shut down take no more work until they are started again, so the
        // next test needs them back.
        Schedulers.start()
        // This lets the next test's FirebaseInitProvider set up the default app on that test's
        // application.
        FirebaseApp.clearInstancesForTest()
        // Firebase Messaging keeps its token store in a static; a new process reads it again from its preferences.
        clear(FirebaseMessaging::class.java, "store")
        clear(LogcatHelper::class.java, "INSTANCE")
        clear(TeltetiaApplication::class.java, "global")
        clear(TeltetiaApplication::class.java, "privateInstance")
        clear(TeltetiaDatabase::class.java, "instance")
        // MainActivity's section, school and fragment and its tabs' state live in companions, as long as the process.
        MainActivity.menuSection = null
        MainActivity.selectedSchool = null
        MainActivity.currentFragment = null
        MainActivity.isBackRequests = false
        EventFragment.isRequests = false
        EventFragment.isBackRequests = false
        EventFragment.needReload = false
        // So do the live data in companions: the screens an earlier test left open would still take what the next one posts.
        MainActivity.refreshMenu = MutableLiveData(false)
        MainActivity.modulesRefreshed = MutableLiveData()
        NewsFeedViewModel.showMorningWord = MutableLiveData(false)
        NewsFeedViewModel.showIndicator = MutableLiveData(false)
        NewsFeedFragment.letters = 0
        RelativeFragment.refresh = false
        TopicsFragment.unreadMessage = 0
        // FileProvider keeps the folders it shares (this process's files) in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private companion object {
        val STARTED = setOf("com.google.firebase.provider.FirebaseInitProvider", "com.squareup.picasso.PicassoProvider",
            "androidx.core.content.FileProvider")
    }

    private fun clear(owner: Class<*>, name: String) {
        // The fields are static, hence the null receiver. A renamed field throws
        // NoSuchFieldException and fails the test rather than leave the old value.
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
