/*
 * Holds the app-wide singleton that works out which branded build is running, chooses the server
 * address and builds the two Retrofit clients that talk to it. Constructing Global stores it in
 * the companion's instance and runs onCreate, which sets the brand flags from the application id
 * and then builds restClient, apiClient and userManager in that order. createRestClient replaces
 * the shared okHttpClient, and createApiClient derives its client from whatever okHttpClient holds
 * at that moment, so the REST client must be built first. The companion also holds the two Gson
 * configurations and the cookie jar shared by later rebuilds.
 */
package com.teltetia.global

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.preference.PreferenceManager
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teltetia.BuildConfig
import com.teltetia.service.client.ApiClient
import com.teltetia.service.client.RestClient
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.Properties
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class Global {

    companion object {
        /**
         * Assigned only by Global's init block, so reading it before the first Global is
         * constructed throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: Global
        private set
        var gson: Gson
        var gson_no_naming: Gson

        /**
         * Kept across rebuilds so the next createRestClient can wipe the cookies of the previous
         * client before a new jar replaces it.
         */
        @JvmField
        var cookieJarTeltetia: ClearableCookieJar? = null

        init {
            // Maps camelCase fields to snake_case JSON keys, so a field named childName is read
            // from and written as child_name; the quoted 'T' and 'Z' in the date pattern are
            // matched as literal characters.
            gson = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .setLenient()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            // Same date handling and leniency as gson, but JSON keys must match the Kotlin field
            // names exactly; createApiClient uses this one.
            gson_no_naming = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .setLenient()
                    .create()
        }

        /**
         * Example: manufacturer "Google" with model "Pixel 5" gives "Google Pixel 5", while model
         * "Google Pixel" already starts with the manufacturer and is returned alone. The
         * startsWith check is case-sensitive.
         */
        @JvmStatic
        val deviceName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                return if (model.startsWith(manufacturer)) {
                    capitalize(model)
                } else capitalize(manufacturer) + " " + model
            }

        /**
         * Upper-cases only the first character, so "samsung" becomes "Samsung". A string that
         * already starts with an upper-case letter comes back unchanged, and null or empty input
         * gives "".
         */
        private fun capitalize(s: String?): String {
            if (s == null || s.length == 0) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                Character.toUpperCase(first).toString() + s.substring(1)
            }
        }
    }

    /**
     * Starts empty, so serverAddress returns its built-in default unless a "server_address" entry
     * is put here first.
     */
    var config = Properties()

    lateinit var restClient: RestClient
    /**
     * The getter gets a different JVM name so it does not clash with the explicit getUserManager()
     * below; apiClient and isFamilizzApp use the same trick.
     */
    @get:JvmName("userManagerProperty")
    lateinit var userManager: UserManager
    @get:JvmName("apiClientProperty")
    lateinit var apiClient: ApiClient

    // Many callers use the accessor form of userManager, apiClient and isFamilizzApp.
    fun getUserManager(): UserManager = userManager
    fun getApiClient(): ApiClient = apiClient
    fun isFamilizzApp(): Boolean = isFamilizzApp

    var isCONNECTED = false

    lateinit var okHttpClient: OkHttpClient
        private set

    var canailles = false
    var colisee = false
    var lenolia = false
    var lenoliaStaging = false
    var rigolo = false
    var omerisetmoi = false
    var teltetia = false
    var teltetiaStaging = false
    var puteaux = false
    var ucpa = false
    var denkmit = false
    var popapp = false
    var blossom = false
    var emera = false
    var babypop = false
    var leolagrange = false
    var clichy = false
    var lacroix = false
    var cabane = false
    var armonea = false
    var accoord = false
    var hapili = false
    var leaetleo = false
    var local = false
    var familink = false
    var isStaging = false
    var hoplakids = false
    var myiroise = false
    var ussap = false
    var mafrimousse = false
    var bebedu17 = false
    var udaf75 = false
    @get:JvmName("familizzAppProperty")
    var isFamilizzApp = false
    var apajh = false
    var aasbr = false
    var digicreche = false
    var petiteEnfance = false
    var lesexplorateurs = false
    var vetd = false
    var marianneetvous = false
    var edenis = false
    var babilou = false
    var lesCherubins = false
    var opal = false
    var bebesdu9 = false
    var updateSnackBarAlreadyShown = false

    /**
     * Sent as the User-Agent header by the apiClient network interceptor; initVersionString
     * replaces this default during construction.
     */
    private var userAgent = "Nursery Android"

    private fun initVersionString() {
        try {
            // Produces text such as "Android - <application id> / <version name>" from the build
            // constants.
            userAgent = String.format("%s - %s / %s", "Android", BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    init {
        // Published before onCreate runs, so code reached from onCreate can already read
        // Global.instance.
        instance = this
        onCreate()
    }

    /**
     * Rebuilds in the required order: createRestClient swaps in a fresh okHttpClient with a new
     * cookie jar, and createApiClient then derives from that client. Both methods also assign
     * their fields themselves.
     */
    fun reInitAllClient(){
        restClient = createRestClient()
        apiClient = createApiClient()
    }

    private fun onCreate() {
        try {
            // Placeholder client used only until createRestClient, called later in this method,
            // replaces it with the configured one.
            okHttpClient = OkHttpClient()
        } catch (e: Exception) {
        }

        initVersionString()
        // Flavour flags are derived from the application id
        isStaging = BuildConfig.APPLICATION_ID.contains("staging")
        // The flags are not exclusive: one id can set several, for example a "teltetia.staging" id
        // sets isStaging, teltetia and teltetiaStaging all at once.
        canailles = BuildConfig.APPLICATION_ID.contains("canailles")
        // Each flag is a plain substring test, so an id containing "babypop" also sets popapp,
        // which tests for "pop".
        babilou = BuildConfig.APPLICATION_ID.contains("babilou")
        bebesdu9 = BuildConfig.APPLICATION_ID.contains("bebeduneuf")
        colisee = BuildConfig.APPLICATION_ID.contains("colisee")
        lenolia = BuildConfig.APPLICATION_ID.contains("lenolia")
        lenoliaStaging = BuildConfig.APPLICATION_ID.contains("lenolia.staging")
        rigolo = BuildConfig.APPLICATION_ID.contains("rigolo")
        omerisetmoi = BuildConfig.APPLICATION_ID.contains("omeris")
        teltetia = BuildConfig.APPLICATION_ID.contains("teltetia")
        teltetiaStaging = BuildConfig.APPLICATION_ID.contains("teltetia.staging")
        edenis = BuildConfig.APPLICATION_ID.contains("edenis")
        puteaux = BuildConfig.APPLICATION_ID.contains("puteaux")
        ucpa = BuildConfig.APPLICATION_ID.contains("ucpa")
        denkmit = BuildConfig.APPLICATION_ID.contains("denkmit")
        popapp = BuildConfig.APPLICATION_ID.contains("pop")
        blossom = BuildConfig.APPLICATION_ID.contains("blossom")
        emera = BuildConfig.APPLICATION_ID.contains("emera")
        babypop = BuildConfig.APPLICATION_ID.contains("babypop")
        leolagrange = BuildConfig.APPLICATION_ID.contains("leolagrange")
        clichy = BuildConfig.APPLICATION_ID.contains("clichy")
        lacroix = BuildConfig.APPLICATION_ID.contains("croix")
        cabane = BuildConfig.APPLICATION_ID.contains("cabane")
        armonea = BuildConfig.APPLICATION_ID.contains("armonea")
        accoord = BuildConfig.APPLICATION_ID.contains("accord")
        hapili = BuildConfig.APPLICATION_ID.contains("hapili")
        leaetleo = BuildConfig.APPLICATION_ID.contains("leaetleo")
        local = BuildConfig.APPLICATION_ID.contains("com.teltetia.local")
        familink = BuildConfig.APPLICATION_ID.contains("familink")
        myiroise = BuildConfig.APPLICATION_ID.contains("myiroise")
        ussap = BuildConfig.APPLICATION_ID.contains("ussap")
        mafrimousse = BuildConfig.APPLICATION_ID.contains("mafrimousse")
        hoplakids = BuildConfig.APPLICATION_ID.contains("hoplakids")
        bebedu17 = BuildConfig.APPLICATION_ID.contains("bebedudixsept")
        udaf75 = BuildConfig.APPLICATION_ID.contains("udaf75")
        apajh = BuildConfig.APPLICATION_ID.contains("apajh")
        aasbr = BuildConfig.APPLICATION_ID.contains("aasbr")
        digicreche = BuildConfig.APPLICATION_ID.contains("digicreche")
        lesexplorateurs = BuildConfig.APPLICATION_ID.contains("lesexplorateurs")
        vetd = BuildConfig.APPLICATION_ID.contains("vetd")
        marianneetvous = BuildConfig.APPLICATION_ID.contains("marianneetvous")
        lesCherubins = BuildConfig.APPLICATION_ID.contains("lescherubins")
        petiteEnfance = BuildConfig.APPLICATION_ID.contains("petiteenfance")
        opal = BuildConfig.APPLICATION_ID.contains("opal")

        // Always true once construction finishes; nothing in this class sets it back to false.
        isCONNECTED = true
        // Groups several brands under one switch. Because the flags overlap, any id that sets
        // lenoliaStaging also sets lenolia.
        isFamilizzApp = lenolia
                || lenoliaStaging
                || omerisetmoi
                || edenis
                || emera
                || armonea
                || familink
                || colisee
                || myiroise
                || ussap
                || apajh
                || vetd
                || marianneetvous

        // Must come after every flag is set, because serverAddress reads local, and before
        // createApiClient, which builds on the okHttpClient that createRestClient sets.
        restClient = createRestClient()
        apiClient = createApiClient()
        userManager = UserManager.newInstance()
    }

    /**
     * The scalars converter is added before Gson, so Retrofit tries it first and String or
     * primitive bodies are handled as plain text. Gson handles everything else with field names
     * left unchanged. CustomTeltetiaInterceptor runs as an application interceptor, while the
     * User-Agent header is set at network level on every request actually sent, replacing any
     * earlier value.
     */
    fun createApiClient(): ApiClient {
        val retrofit = Retrofit.Builder()
                .baseUrl(serverAddress)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson_no_naming))
                .client(okHttpClient
                        .newBuilder()
                        .addInterceptor(CustomTeltetiaInterceptor())
                        .addNetworkInterceptor(object : Interceptor {
                            override fun intercept(chain: Interceptor.Chain): Response {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .header("User-Agent", userAgent)
                                                .build())
                            }
                        })
                        .build())
                .build()
        // Stores the client as a side effect as well as returning it, so callers may use either.
        apiClient = retrofit.create(ApiClient::class.java)
        return apiClient
    }

    fun createRestClient(): RestClient {
        // Removes both persisted and session cookies of the previous jar, so a rebuild starts with
        // no cookie session; on the first call the jar is still null and this is skipped.
        if (cookieJarTeltetia != null) {
            cookieJarTeltetia!!.clear()
            cookieJarTeltetia!!.clearSession()
        }

        // Older devices need an up-to-date security provider for TLS 1.2
        if (Build.VERSION.SDK_INT < 22) {
            // Each failure is only printed, and the client is still built with whatever TLS
            // support the device already has.
            try {
                ProviderInstaller.installIfNeeded(TeltetiaApplication.getInstance())
                val sslContext: SSLContext
                sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(null, null, null)
                sslContext.createSSLEngine()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
        val okHttpclientBuilder = OkHttpClient.Builder()
        // The new jar reads from the same shared-preferences store that was just cleared above, so
        // after a rebuild it starts empty.
        cookieJarTeltetia = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(TeltetiaApplication.getInstance()))
        okHttpclientBuilder.cookieJar(cookieJarTeltetia as PersistentCookieJar)
        // Replaces the shared client, so apiClient clients built after this inherit the cookie jar
        // and the 10 s write, 60 s read and 60 s connect timeouts through newBuilder.
        okHttpClient = okHttpclientBuilder
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()

        // Uses gson, so JSON keys are snake_case here, unlike apiClient.
        val retrofit = Retrofit.Builder()
                .baseUrl(serverAddress)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient
                        .newBuilder()
                        .addInterceptor(CustomTeltetiaInterceptor())
                        .build())
                .build()

        restClient = retrofit.create(RestClient::class.java)
        return restClient
    }


    /**
     * Read each time a client is built. Only builds flagged local look at the "url" preference,
     * and a missing or empty value falls back to the configured or default address. Changing the
     * preference has no effect until the clients are rebuilt with reInitAllClient.
     */
    val serverAddress: String
        get() {
            return if (local) {
                val currentURL = PreferenceManager.getDefaultSharedPreferences(TeltetiaApplication.getInstance()).getString("url", null)
                if (currentURL == null || "" == currentURL) {
                    config.getProperty("server_address", "https://app.nursery.example")
                } else {
                    currentURL
                }
            } else {
                config.getProperty("server_address", "https://app.nursery.example")
            }
        }

    /**
     * Always taken from the application rather than an activity, so these values follow the
     * application configuration.
     */
    val resources: Resources
        get() = TeltetiaApplication.getInstance().resources

    /**
     * Throws Resources.NotFoundException when resId does not name a string resource.
     */
    fun getString(resId: Int): String {
        return resources.getString(resId)
    }

}
