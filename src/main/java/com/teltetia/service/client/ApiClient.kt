/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance builds a
 * proxy for it, and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. Annotations map arguments onto the request: @Path fills URL placeholders, @Query and
 * @QueryMap add query parameters, @Body is serialized by the configured converter, and @Header
 * sets a header on that one request. Many resources come in groups that hit one URL and differ
 * only in the scope key they send (scope[schoolIds], scope[userIds] or scope[sectionIds]). Paths
 * that start with a slash resolve from the host root of the base URL, while the others are
 * appended to the base URL's own path, so the two forms reach the same place only when the base
 * URL has no path.
 */
package com.teltetia.service.client

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltetia.data.model.AppUpdate
import com.teltetia.data.model.Child
import com.teltetia.data.model.aws.AwsRole
import com.teltetia.data.model.florajet.CatalogItem
import com.teltetia.data.model.florajet.Category
import com.teltetia.data.model.florajet.PaymentInformation
import com.teltetia.data.model.news.NewsPublishWholeScope
import com.teltetia.data.model.news.SectionSharings
import com.teltetia.data.model.schedule.Request
import com.teltetia.data.model.schedule.Reservation
import com.teltetia.data.model.schedule.Schedule
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.ClosingDaysResponse
import com.teltetia.data.model.slot.ContractResponse
import com.teltetia.data.model.slot.PossibleExtraDays
import com.teltetia.ui.activity.advisor.NuaAnswerQuestion
import com.teltetia.ui.activity.cgu.CguDtoResponse
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.contacts.model.ContactModel
import com.teltetia.ui.activity.dto.AccountDto
import com.teltetia.ui.activity.dto.FolderDto
import com.teltetia.ui.activity.dto.GalleryDto
import com.teltetia.ui.activity.dto.PostDto
import com.teltetia.ui.activity.dto.SondageDto
import com.teltetia.ui.activity.events.model.CreateEventDto
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.events.model.EventsWithMeta
import com.teltetia.ui.activity.events.model.Meta
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import com.teltetia.ui.activity.folders.Directory
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ManagerAlertResponse
import com.teltetia.ui.activity.manager.model.ManagerPutAlertDto
import com.teltetia.ui.activity.manager.model.ManagerScope
import com.teltetia.ui.activity.manager.model.SendableSingleRythmResult
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.model.Limits
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.postalcard.dto.CreatePostalCardDto
import com.teltetia.ui.activity.postalcard.dto.MarkAsSeenPostalCardDto
import com.teltetia.ui.activity.settings.model.MobileNotificationSetting
import com.teltetia.ui.activity.settings.model.ProfileSettings
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChatMessage
import com.teltetia.ui.activity.topics.model.TopicsScope
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import com.teltetia.ui.activity.transmission.model.DailyCheckInHolder

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Only the annotations decide the request, so method names are free to overlap. The two
 * getMediaAttachment overloads and the two changeProfileSettings overloads coexist and are told
 * apart by their parameter types.
 */
interface ApiClient {


    /**
     * The body is a ready-made String and the caller supplies Content-Type. Retrofit uses a
     * Content-Type header argument as the media type of the request body, so the caller decides
     * how the string is labelled, for example application/json.
     */
    @PUT("api/apizz/daily/check-in/{childId}")
    fun makeCheckIn(
        @Path("childId") childId: Int,
        @Header("Content-Type") type: String,
        @Body body: String
    ): Call<DailyCheckIn>

    /**
     * childId goes into the path while schoolId travels as a query parameter. The response is a
     * bare list of strings.
     */
    @GET("api/apizz/daily/transmission/child-availabilities/{childId}")
    fun getTransmsissionsAvailables(
        @Path("childId") childid: Int,
        @Query("schoolId") schoolId: Int
    ): Call<List<String>>

    /**
     * No parameters are sent, so the caller does not choose whose children are returned.
     */
    @GET("api/apizz/management/my-children")
    fun myChildren(): Call<ArrayList<Child>>

    /**
     * Same base path as myChildren with the id appended, returning one Child instead of a list.
     */
    @GET("api/apizz/management/my-children/{childid}")
    fun myChild(@Path("childid") childid: Int): Call<Child>

    /**
     * First of three directory lookups on one URL. This one filters by school under
     * scope[schoolIds].
     */
    @GET("api/apizz/folders/directories/list")
    fun getDirectories(@Query("scope[schoolIds]") schoolid: Int): Call<List<Directory>>

    /**
     * The argument is sent as scope[userIds] despite being called schoolid, so callers pass a user
     * id here.
     */
    @GET("api/apizz/folders/directories/list")
    fun getDirectoriesParent(@Query("scope[userIds]") schoolid: Int): Call<List<Directory>>

    /**
     * A List query value becomes one parameter per element. For example, listOf("3","7") gives
     * scope[sectionIds]=3&scope[sectionIds]=7, and an empty list adds no parameter at all.
     */
    @GET("api/apizz/folders/directories/list")
    fun getDirectoriesSections(@Query("scope[sectionIds]") schoolid: List<String>): Call<List<Directory>>

    /**
     * Search form of getfolders: same URL and scope, plus folderTitleSearch, which carries the
     * text passed as firstName.
     */
    @GET("api/apizz/v2/news/feed/folders")
    fun getfoldersSearch(
        @Query("scope[schoolIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int,
        @Query("folderTitleSearch") firstName: String
    ): Call<NewsFeed>

    /**
     * page picks the slice of the paged folder feed, and directoryId limits it to one directory.
     * All three arguments are non-null, so all three are always sent.
     */
    @GET("api/apizz/v2/news/feed/folders")
    fun getfolders(
        @Query("scope[schoolIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int
    ): Call<NewsFeed>


    /**
     * Section-scoped counterpart of getfolders. Each section id becomes its own repeated
     * scope[sectionIds] parameter.
     */
    @GET("api/apizz/v2/news/feed/folders")
    fun getFoldersSection(
        @Query("scope[sectionIds]") schoolid: List<String>,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int
    ): Call<NewsFeed>

    @GET("api/apizz/v2/news/feed/folders")
    fun getFoldersSectionSearch(
        @Query("scope[sectionIds]") schoolid: List<String>,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int,
        @Query("folderTitleSearch") search: String
    ): Call<NewsFeed>

    @GET("api/apizz/v2/news/feed/folders")
    fun getFoldersParent(
        @Query("scope[userIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int?
    ): Call<NewsFeed>

    @GET("api/apizz/v2/news/feed/folders")
    fun getFoldersParentSearch(
        @Query("scope[userIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("directoryId") directoryId: Int?,
        @Query("folderTitleSearch") search: String
    ): Call<NewsFeed>

    /**
     * The event id is an Int here, but deleteEvent, updateEvent and deleteOccurance take it as a
     * String. Either way it is formatted into the path segment.
     */
    @GET("api/apizz/events/{id}")
    fun getEvent(@Path("id") id: Int): Call<EventObject>

    @DELETE("api/apizz/events/{id}")
    fun deleteEvent(@Path("id") id: String): Call<ResponseBody>

    /**
     * Start of the monthly calendar group. The school, user and section methods below share this
     * URL and the month and year integers, and differ only in the scope key.
     */
    @GET("api/apizz/events/month-with-meta")
    fun getEventsWithMeta(
        @Query("scope[schoolIds]") schoolid: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Call<EventsWithMeta>

    @GET("api/apizz/events/month-with-meta")
    fun getEventsWithMetaParent(
        @Query("scope[userIds]") schoolid: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Call<EventsWithMeta>

    @GET("api/apizz/events/month-with-meta")
    fun getEventsWithMetaSection(
        @Query("scope[sectionIds]") schoolid: List<String>,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Call<EventsWithMeta>

    /**
     * Overloaded with the method below. An Int argument looks the attachment up by id in the path,
     * a String looks it up by key in the query, and both return raw JSON for the caller to pick
     * apart.
     */
    @GET("api/apizz/media-attachment/{id}")
    fun getMediaAttachment(
        @Path("id") id: Int
    ): Call<JsonObject>

    @GET("api/apizz/media-attachment")
    fun getMediaAttachment(
        @Query("key") filename: String
    ): Call<JsonObject>

    /**
     * Both values fill path segments, in avatarId then userId order.
     */
    @GET("api/apizz/media-attachment/user-profile-picture-link/{avatarId}/{userId}")
    fun getAvatar(
        @Path("avatarId") avatarid: Int,
        @Path("userId") userId: Int
    ): Call<JsonObject>


    /**
     * Leading slash, so this resolves from the host root, unlike the relative paths above. date is
     * a plain string whose format the caller must match to the server, and its value comes from
     * the parameter named endate.
     */
    @GET("/api/apizz/v2/news/feed/daily-transmission")
    fun getTransmissionParent(
        @Query("scope[userIds]") schoolid: Int,
        @Query("date") endate: String,
        @Query("childId") childId: Int
    ): Call<NewsFeed>

    /**
     * schoolId sits in the path while page and search are queries. search is non-null, so the key
     * is present on every request.
     */
    @GET("/api/apizz/management/contacts/{schoolId}")
    fun getV2Contacts(
        @Path("schoolId") schoolid: Int,
        @Query("page") page: Int,
        @Query("search") search: String
    ): Call<ArrayList<ContactModel>>

    /**
     * All three scope lists are sent together. Each element becomes a repeated parameter and an
     * empty list contributes nothing, so one request can mix schools, users and sections. pageSize
     * and page control paging.
     */
    @GET("/api/apizz/v2/news/feed/polls")
    fun getAllSondage(
        @Query("scope[schoolIds]") scopes: ArrayList<Int>,
        @Query("scope[userIds]") usersIds: ArrayList<Int>,
        @Query("scope[sectionIds]") sectionIds: ArrayList<Int>,
        @Query("pageSize") pagesize: Int,
        @Query("page") page: Int
    ): Call<NewsFeed>

    /**
     * Targets the same poll URL as deletePollV2, but is written as a relative path with a non-null
     * Int id.
     */
    @DELETE("api/apizz/v2/poll/{id}")
    fun deleteSondage(@Path("id") id: Int): Call<JsonElement>

    /**
     * Two ways to answer a poll. This one takes an Int id and any JsonElement body. vote below
     * takes a String id and a JsonObject body, and uses a root-relative path.
     */
    @POST("api/apizz/v2/poll/{id}/answer")
    fun sondageParentVote(@Path("id") poolid: Int, @Body jsonObject: JsonElement): Call<JsonElement>

    @POST("/api/apizz/v2/poll/{sondageid}/answer")
    fun vote(@Path("sondageid") sondageid: String, @Body jsonObject: JsonObject): Call<JsonElement>


    /**
     * Call<Void> discards the response body, so the caller learns the outcome only from the HTTP
     * status.
     */
    @PUT("api/apizz/user/language")
    fun changeLanguageSettings(@Body params: JsonElement): Call<Void>

    @PUT("api/apizz/management/account/password")
    fun changePassword(@Body params: JsonElement): Call<Void>

    @DELETE("api/apizz/v2/news/reactions/{id}")
    fun removeLikev2(@Path("id") id: Int): Call<JsonElement>

    /**
     * childid is a String here, unlike the Int child ids elsewhere. Retrofit URL-encodes it into
     * the path segment.
     */
    @GET("api/apizz/user/cgu/child/{childid}")
    fun getCGUForChild(@Path("childid") childid: String): Call<CguDtoResponse>

    @PUT("api/apizz/user/cgu/accept/child/{childid}")
    fun approveCGUForChild(@Path("childid") childid: String): Call<String>

    @GET("api/apizz/user/me-with-meta")
    fun meWithMeta(): Call<UserData>

    /**
     * Professional counterpart of the child terms endpoints. No id is sent, so the request alone
     * identifies whose terms are returned.
     */
    @GET("api/apizz/user/cgu")
    fun getCguForPro(): Call<CguDtoResponse>

    @PUT("api/apizz/user/cgu/accept")
    fun approveCGUForPro(): Call<String>

    @PUT("api/apizz/management/account/mobile-notification-settings")
    fun changeNotificationsSettings(@Body params: JsonElement): Call<MobileNotificationSetting>

    @PUT("api/apizz/management/account/validate-email")
    fun askEmailValidation(): Call<JsonObject>

    /**
     * The token is a query parameter, so it appears in the request URL.
     */
    @GET("api/apizz/management/account/mobile-notification-settings")
    fun getMobileNotificationsSettings(@Query("token") token: String): Call<MobileNotificationSetting>

    /**
     * Sends the same token and type pair as isEmailValidated. The two differ only in the logged
     * versus unlogged path.
     */
    @GET("api/apizz/token/temporary/is-validated")
    fun isTemporaryTokenValidated(
        @Query("token") token: String,
        @Query("type") type: String
    ): Call<JsonObject>

    /**
     * Answers with no body, so success is read from the status code only.
     */
    @PUT("api/apizz/token/temporary/qr-code/validate")
    fun validateSmartTvToken(@Body params: JsonElement): Call<Void>

    @GET("api/apizz/token/temporary/unlogged/is-validated")
    fun isEmailValidated(
        @Query("token") token: String,
        @Query("type") type: String
    ): Call<JsonObject>

    // DRIVE
    @GET("api/apizz/media-attachment/new/assume-role")
    fun getAwsConfiguration(
        @Query("filename") filename: String,
        @Query("contentType") contentType: String
    ): Call<AwsRole>

    @GET("/api/apizz/settings/limits")
    fun getLimits(): Call<Limits>

    /**
     * getModules and getBrand both take schoolId as a query. getBrand's path has no apizz segment,
     * unlike its neighbours.
     */
    @GET("/api/apizz/user/activated-features")
    fun getModules(@Query("schoolId") schoolId: Int): Call<ModulesAndFeatures>

    @GET("/api/brand")
    fun getBrand(@Query("schoolId") schoolId: Int): Call<Brand>

    /**
     * The value passed as sectionId is sent under the schoolId query key, and date is a
     * caller-formatted string.
     */
    @GET("api/apizz/daily/check-in/child/{childId}")
    fun getCheckIn(
        @Path("childId") childId: Int,
        @Query("date") date: String,
        @Query("schoolId") sectionId: Int
    ): Call<DailyCheckInHolder>

    /**
     * Postal card feed group: user, school and section scopes on one URL, each paged by page.
     */
    @GET("/api/apizz/v2/news/feed/postal-cards")
    fun getPostalCardsRelative(
        @Query("scope[userIds]") schoolid: Int,
        @Query("page") page: Int
    ): Call<NewsFeed>


    @GET("/api/apizz/v2/news/feed/postal-cards")
    fun getPostalCardsSchool(
        @Query("scope[schoolIds]") schoolid: Int,
        @Query("page") page: Int
    ): Call<NewsFeed>

    @GET("/api/apizz/v2/news/feed/postal-cards")
    fun getPostalCardsSection(
        @Query("scope[sectionIds]") schoolid: List<String>,
        @Query("page") page: Int
    ): Call<NewsFeed>

    /**
     * Fetching a single card returns a NewsFeed, not a card object, so the caller unpacks the card
     * from the feed shape.
     */
    @GET("/api/apizz/postal-cards/{cardId}")
    fun getAPostalCard(
        @Path("cardId") postalCardid: String
    ): Call<NewsFeed>

    /**
     * ResponseBody is the raw, unconverted response. It must be closed after reading so OkHttp can
     * release the connection.
     */
    @POST("api/apizz/postal-cards/new")
    fun createPostalCard(@Body postalCard: CreatePostalCardDto): Call<ResponseBody>

    /**
     * PATCH with a DTO body and no response body.
     */
    @PATCH("api/apizz/postal-cards/mark-seen")
    fun markPostalCardAsRead(@Body params: MarkAsSeenPostalCardDto): Call<Void>

    @DELETE("api/apizz/postal-cards/{cardId}")
    fun deletePostalCard(
        @Path("cardId") postalCardid: String
    ): Call<ResponseBody>

    /**
     * Both ids are required Int queries, so neither can be omitted.
     */
    @GET("/api/apizz/request-parent/school/closing-days")
    fun getClosingDays(@Query("childId") childId: Int, @Query("sectionId") sectionId: Int): Call<ClosingDaysResponse>

    /**
     * A POST used for reading: the criteria go in the JSON body, and the answer is a list of
     * ContractResponse.
     */
    @POST("/api/apizz/request-parent/contractual-attendance-days")
    fun getContractualAttendanceDays(@Body params: JsonElement): Call<ArrayList<ContractResponse>>

    /**
     * fromDate is filled from the parameter named endate and toDate from todate. The response is a
     * list of string lists.
     */
    @GET("api/apizz/school/{schoolId}/opening/range")
    fun getSchoolOpeningDate(
        @Path("schoolId") schoolId: Int,
        @Query("fromDate") endate: String,
        @Query("toDate") todate: String
    ): Call<ArrayList<List<String>>>

    /**
     * childId, month and year are nullable queries, so any that are null are left out of the URL.
     * sectionId is required and always sent.
     */
    @GET("api/apizz/request-parent/possible-extra-days")
    fun getPossibleExtraDays(
        @Query("childId") childId: Int?,
        @Query("month") month: Int?,
        @Query("year") year: Int?,
        @Query("sectionId") sectionId: Int
    )
            : Call<ArrayList<PossibleExtraDays>>

    @GET("/api/apizz/request-parent/slots/by/{childId}/{month}/{year}")
    fun getAllAbsenceByChildId(
        @Path("childId") childId: Int?,
        @Path("month") month: Int?,
        @Path("year") year: Int?,
        @Query("sectionId") sectionId: Int
        ): Call<ArrayList<AskSlot>>

    /**
     * Mixes both rules. A null childId fails when the request is built because it fills the path,
     * while null month or year is simply omitted from the query.
     */
    @GET("/api/apizz/request-parent/extra-days/{childId}")
    fun getAllExtraDays(
        @Path("childId") childId: Int?,
        @Query("month") month: Int?,
        @Query("year") year: Int?,
        @Query("sectionId") sectionId: Int
    ): Call<ArrayList<AskSlot>>

    /**
     * Same nullable path rule as above: a null id fails before any request is sent.
     */
    @DELETE("/api/apizz/request-parent/slot/{id}")
    fun deleteAbsence(@Path("id") id: Int?): Call<JsonObject>


    /**
     * Cancelling an extra day is a POST carrying a JSON body, whereas deleteAbsence is a DELETE
     * with only the id.
     */
    @POST("/api/apizz/request-parent/extra-days/cancel/{id}")
    fun deleteExtraDay(@Path("id") extraDayId: Int?, @Body params: JsonElement): Call<Void>


    @POST("/api/apizz/request-parent/extra-days")
    fun createExtraDays(@Body params: JsonElement): Call<JsonObject>

    @POST("/api/apizz/request-parent/slot")
    fun createAbsence(@Body absenceDto: JsonElement): Call<JsonObject>

    /**
     * Both days-impacted endpoints POST criteria as JSON and return a raw JsonObject for the
     * caller to read.
     */
    @POST("/api/apizz/request-parent/slots/care/days-impacted")
    fun numberDaysFromK1(@Body params: JsonElement): Call<JsonObject>

    @POST("/api/apizz/request-parent/slots/extra-days/days-impacted")
    fun numberDaysExtraDaysValidate(@Body params: JsonElement): Call<JsonObject>

    /**
     * newsTypes[] repeats once per list element. A null type list, status, startDate or endDate is
     * dropped from the URL, so each filter is optional, while sponsorOnly is always sent as true
     * or false.
     */
    @GET("/api/apizz/v2/news/feed/feed")
    fun getNewsFeedSection(
        @Query("scope[sectionIds]") sectionids: List<String>, @Query("page") page: Int,
        @Query("sponsorOnly") sponsorOnly: Boolean, @Query("publishedStatus") status: String?,
        @Query("newsTypes[]") type: ArrayList<String>?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<NewsFeed>

    /**
     * The parent variant has no publishedStatus parameter. The other filters follow the same
     * null-omission rule.
     */
    @GET("/api/apizz/v2/news/feed/feed")
    fun getNewsFeedParent(@Query("scope[userIds]") schoolid: Int, @Query("page") page: Int, @Query("sponsorOnly") sponsorOnly: Boolean,
                          @Query("newsTypes[]") type: ArrayList<String>?,
                          @Query("startDate") startDate: String?,
                          @Query("endDate") endDate: String?): Call<NewsFeed>


    @GET("/api/apizz/v2/news/feed/feed")
    fun getNewsFeedSchool(
        @Query("scope[schoolIds]") schoolid: Int, @Query("page") page: Int,
        @Query("sponsorOnly") sponsorOnly: Boolean, @Query("publishedStatus") status: String?,
        @Query("newsTypes[]") type: ArrayList<String>?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<NewsFeed>

    /**
     * Albums reuse the feed URL, but here newsTypes[] is a single nullable String, so at most one
     * type is sent.
     */
    @GET("/api/apizz/v2/news/feed/feed")
    fun getAlbumsSchool(
        @Query("scope[schoolIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("sponsorOnly") sponsorOnly: Boolean,
        @Query("newsTypes[]") type: String?,
    ): Call<NewsFeed>

    /**
     * sectionids is a List<Int> here, versus List<String> in getNewsFeedSection. Both produce the
     * same repeated scope[sectionIds] parameters.
     */
    @GET("/api/apizz/v2/news/feed/feed")
    fun getAlbumsSection(
        @Query("scope[sectionIds]") sectionids: List<Int>, @Query("page") page: Int,
        @Query("sponsorOnly") sponsorOnly: Boolean,
        @Query("newsTypes[]") type: String?,
    ): Call<NewsFeed>

    @GET("/api/apizz/v2/news/feed/feed")
    fun getAlbumsParent(
        @Query("scope[userIds]") schoolid: Int,
        @Query("page") page: Int,
        @Query("sponsorOnly") sponsorOnly: Boolean,
        @Query("newsTypes[]") type: String?,
    ): Call<NewsFeed>

    /**
     * Adding a reaction is a PUT with a JSON body, while removeLikev2 deletes one by Int id.
     */
    @PUT("/api/apizz/v2/news/reactions")
    fun addLikeV2(@Body json: JsonObject): Call<JsonElement>

    /**
     * Registration calls take the Authorization value as an explicit argument, sent as given on
     * this request only. Their paths sit outside the api/apizz prefix used elsewhere.
     */
    @POST("api/register/similar-children")
    fun checkForExistingChild(@Body json: JsonElement, @Header("Authorization") Authorization: String): Call<JsonObject>

    @POST("api/register/code-exists")
    fun checkCodeAndCaptchaExistRegister(@Body json: JsonElement, @Header("Authorization") Authorization: String): Call<JsonObject>

    @POST("api/register/create-account")
    fun createGuardianFromCode(@Body json: JsonElement, @Header("Authorization") authString: String): Call<JsonObject>

    @POST("api/register/email-exists")
    fun emailExist(@Body json: JsonElement, @Header("Authorization") Authorization: String): Call<JsonObject>

    @POST("api/register/validate-email")
    fun validateEmail(@Body json: JsonElement, @Header("Authorization") Authorization: String): Call<JsonObject>

    /**
     * Unlike the register calls above, this one has no Authorization argument and lives under
     * api/apizz.
     */
    @POST("api/apizz/user/register/add-child")
    fun addChildToLogUser(@Body json: JsonElement): Call<JsonObject>

    // ----------------------------------------------
    // FLORASCHOOL
    @GET("/api/apizz/stores/{florajet_name}/categories")
    fun getCategories(
        @Path("florajet_name") name: String,
        @QueryMap map: Map<String, Int>
    ): Call<ArrayList<Category>>

    /**
     * Store calls put the store name in the path and extra integer parameters in a QueryMap. Each
     * map entry becomes one query parameter, so mapOf("page" to 2) adds page=2.
     */
    @GET("api/apizz/stores/{florajet_name}/product/{product_id}")
    fun getSingleProduct(
        @Path("florajet_name") name: String,
        @Path("product_id") productId: String,
        @QueryMap map: Map<String, Int>
    ): Call<CatalogItem>

    @GET("api/apizz/stores/{florajet_name}/products")
    fun getProducts(
        @Path("florajet_name") name: String,
        @QueryMap map: Map<String, Int>
    ): Call<ArrayList<CatalogItem>>

    /**
     * Uses all three channels at once (store name in the path, an integer query map and a JSON
     * body) and returns PaymentInformation.
     */
    @POST("api/apizz/stores/{florajet_name}/order/prepare")
    fun createOrder(
        @Path("florajet_name") name: String,
        @QueryMap queryParams: Map<String, Int>,
        @Body postParams: JsonObject
    ): Call<PaymentInformation>

    @GET("/api/apizz/scope/user/news/classic")
    fun getNewsPublishWholeScope(): Call<NewsPublishWholeScope>

    /**
     * The key is a bare sectionIds, without the scope prefix or [] suffix used by the feed
     * endpoints. Each list element is still repeated.
     */
    @GET("/api/apizz/v2/news/notifications/waiting-moderation")
    fun getWaitingModeration(@Query("sectionIds") sectionsIds: List<Int>): Call<NewsFeed>

    /**
     * Creating a poll is a POST of SondageDto. updatePollV2 PUTs the same DTO to the poll's id.
     */
    @POST("/api/apizz/v2/poll")
    fun createPollV2(@Body body: SondageDto): Call<JsonObject>

    /**
     * The id is a String here, but an Int in updatePollV2 and deletePollV2.
     */
    @PUT("/api/apizz/v2/poll/{id}/visibility")
    fun changeSondageState(
        @Path("id") id: String,
        @Body body: JsonElement
    ): Call<Void>

    @PUT("/api/apizz/v2/poll/{id}")
    fun updatePollV2(
        @Path("id") id: Int,
        @Body body: SondageDto
    ): Call<JsonObject>

    /**
     * Nullable path id: Retrofit throws for null before sending.
     */
    @DELETE("/api/apizz/v2/poll/{id}")
    fun deletePollV2(@Path("id") id: Int?): Call<JsonObject>

    /**
     * A POST used to fetch meta: the scope DTO travels as the body.
     */
    @POST("/api/apizz/scope/user/meta")
    fun getMeta(@Body metaScopeDTO: MetaScopeDTO): Call<Meta>

    /**
     * The guardian and child question reads both need childId and schoolId, while the pro read
     * below needs only schoolId.
     */
    @GET("/api/apizz/nua/answer/guardian")
    fun nuaGetAvailableGuardianQuestions(
        @Query("childId") childId: Int,
        @Query("schoolId") schoolId: Int
    ):
            Call<ArrayList<NuaAnswerQuestion>>

    @GET("/api/apizz/nua/answer/child")
    fun nuaGetAvailableChildQuestions(
        @Query("childId") id: Int,
        @Query("schoolId") schoolId: Int
    ):
            Call<ArrayList<NuaAnswerQuestion>>

    @GET("/api/apizz/nua/answer/pro")
    fun nuaGetAvailableProQuestions(@Query("schoolId") id: Int): Call<ArrayList<NuaAnswerQuestion>>

    /**
     * The three rating posts mirror the three question reads by audience path and return no body.
     */
    @POST("/api/apizz/nua/answer/child")
    fun nuaRateForLoggedChild(@Body childRatings: JsonElement): Call<Void>

    @POST("/api/apizz/nua/answer/guardian")
    fun nuaRateForGuardian(@Body guardianRatings: JsonElement): Call<Void>

    @POST("/api/apizz/nua/answer/pro")
    fun nuaRateForPro(@Body proRatings: JsonElement): Call<Void>

    @POST("/api/apizz/nua/eboost/validate/{schoolId}")
    fun nuaValidateEboost(@Path("schoolId") schoolId: Int): Call<Void>

    @POST("api/apizz/meal")
    abstract fun makeMealReservation(@Body body: JsonElement): Call<Void>

    /**
     * Both share one URL. Direction sends schoolIds[] and teachers send sectionIds[], each
     * repeated per list element.
     */
    @GET("/api/apizz/scope/user/sections-with-children")
    fun getShareListForDirection(@Query("schoolIds[]") schoolid: List<String>): Call<List<SectionSharings>>

    @GET("/api/apizz/scope/user/sections-with-children")
    fun getShareListForTeachers(@Query("sectionIds[]") schoolid: List<String>): Call<List<SectionSharings>>

    /**
     * type picks the calendar in the path, and every other filter comes from the String map, so
     * the caller chooses the parameter names.
     */
    @GET("api/apizz/slot-calendar/types/{type}/slots")
    abstract fun getAvailableSlots(
        @Path("type") type: String,
        @QueryMap queryParams: Map<String, String>
    ): Call<Schedule>

    /**
     * A cancel done with PUT that carries both a JSON body and a query map.
     */
    @PUT("/api/apizz/slot-calendar/request/{id}")
    abstract fun cancelRequest(
        @Path("id") id: Int,
        @Body bod: JsonElement,
        @QueryMap queryParams: Map<String, String>
    ): Call<JsonObject>

    /**
     * Same type path and query map as getAvailableSlots, plus a JSON body, and it returns the
     * created Reservation.
     */
    @POST("/api/apizz/slot-calendar/types/{type}/request")
    abstract fun requestSlot(
        @Path("type") type: String,
        @QueryMap queryParams: Map<String, String>,
        @Body bod: JsonElement
    ): Call<Reservation>

    @POST("api/apizz/prestation-welfare")
    abstract fun makePrestationReservation(@Body data: JsonElement): Call<Void>

    /**
     * structureId is always sent. If mapQueries also holds a structureId entry, both parameters
     * appear in the URL.
     */
    @GET("/api/apizz/slot-calendar/requests")
    abstract fun getRequests(
        @Query("structureId") structureID: Int,
        @QueryMap mapQueries: Map<String, String>
    ): Call<Request>

    /**
     * Overloaded with the AccountDto version below. Both target the same account endpoint, one as
     * a relative path and one from the host root.
     */
    @PUT("api/apizz/management/account")
    fun changeProfileSettings(@Body params: JsonElement): Call<ProfileSettings>

    @PUT("/api/apizz/management/account")
    fun changeProfileSettings(@Body params: AccountDto): Call<ProfileSettings>

    @GET("api/apizz/management/account/me")
    fun profileSettings(): Call<ProfileSettings>

    /**
     * POST with no body, so the request alone identifies the account.
     */
    @POST("/api/apizz/management/account/ask-delete")
    fun deleteAccount(): Call<String>

    @PUT("/api/apizz/chat/user-options")
    fun updateUserOptions(@Body json: JsonObject): Call<JsonObject>

    @GET("/api/apizz/chat/user-scope")
    fun getUserScope(): Call<TopicsScope>

    /**
     * Blocking and unblocking both POST a JsonObject and answer with a list of Int values.
     */
    @POST("/api/apizz/chat/add-blocked-user")
    fun blockUser(@Body json: JsonObject): Call<List<Int>>

    @POST("/api/apizz/chat/remove-blocked-user")
    fun removeBlockUser(@Body json: JsonObject): Call<List<Int>>

    @POST("/api/apizz/chat/channel")
    fun createChannel(@Body json: JsonObject): Call<Channel>

    @GET("/api/apizz/chat/channel")
    fun getChannels(): Call<List<Channel>>

    @GET("/api/apizz/chat/channel/{id}")
    fun getSingleChannel(@Path("id") channelId: Int): Call<Channel>

    /**
     * Message ids are Strings for fetching, editing and removing, while channel and reaction ids
     * are Ints.
     */
    @GET("/api/apizz/chat/message/{id}")
    fun getAmessage(@Path("id") chatId: String): Call<ChatMessage>

    /**
     * One messages URL read three ways: with no cursor, with untilMessageId, or with
     * sinceMessageId. In the cursor forms, the Int passed becomes that query parameter.
     */
    @GET("/api/apizz/chat/messages/{id}")
    fun getMessages(@Path("id") channelId: Int): Call<List<ChatMessage>>

    @GET("/api/apizz/chat/messages/{id}")
    fun getMessagesPagination(
        @Path("id") channelId: Int,
        @Query("untilMessageId") lastmessageId: Int
    ): Call<List<ChatMessage>>

    @GET("/api/apizz/chat/messages/{id}")
    fun getNewMessages(
        @Path("id") channelId: Int,
        @Query("sinceMessageId") lastmessageId: Int
    ): Call<List<ChatMessage>>

    /**
     * Update takes a JSON body and returns no body. deleteChannel below uses the same path with
     * DELETE.
     */
    @PUT("/api/apizz/chat/channel/{id}")
    fun updateChannel(@Path("id") channelId: Int, @Body json: JsonObject): Call<Void>

    @DELETE("/api/apizz/chat/channel/{id}")
    fun deleteChannel(@Path("id") channelId: Int): Call<Void>

    @POST("/api/apizz/chat/message")
    fun addMessage(@Body json: JsonObject): Call<ChatMessage>

    @PUT("/api/apizz/chat/message/{id}")
    fun editMessage(
        @Path("id") chatIdn: String,
        @Body json: JsonObject
    ): Call<JsonObject>

    @DELETE("/api/apizz/chat/message/{id}")
    fun removeMessage(@Path("id") chatId: String): Call<Void>

    /**
     * Reactions are removed by DELETE and added by PUT on the same path with a JSON body.
     */
    @DELETE("/api/apizz/chat/message/reaction/{id}")
    fun deleteReaction(@Path("id") chatId: Int): Call<JsonObject>

    @PUT("/api/apizz/chat/message/reaction/{id}")
    fun addReaction(
        @Path("id") chatId: Int,
        @Body json: JsonObject
    ): Call<JsonObject>

    /**
     * Returns raw JSON, which the caller reads itself.
     */
    @GET("/api/apizz/broadcast/auth")
    fun getWebSocketAuthToken(): Call<JsonObject>

    /**
     * The parameters named pack and android carry the values for app and platform.
     */
    @GET("/api/apizz/mobile-device/version")
    fun appUpdate(
        @Query("app") pack: String,
        @Query("platform") android: String
    ): Call<AppUpdate>

    @POST("api/apizz/mobile_devices")
    fun uploadRegistrationID(@Body params: JsonObject): Call<Void>

    @GET("/api/apizz/v2/news/notifications/messages/count")
    abstract fun getMessagesUnreadNotificationsCount(): Call<JsonObject>

    /**
     * schoolIds has no brackets here, unlike schoolIds[] in getShareListForDirection, and is
     * repeated per list element.
     */
    @GET("/api/apizz/v2/news/notifications/to-moderate")
    fun getPendingNewsV2(@Query("schoolIds") schoolid: List<Int>): Call<NewsFeed>


    /**
     * Folders, galleries and posts share one pattern: update PUTs the full DTO to /update, create
     * POSTs it to /new, and delete takes a nullable id in the path. All answer with a String.
     */
    @PUT("/api/apizz/folders/update")
    fun updateFolder(@Body dto: FolderDto): Call<String>

    @POST("/api/apizz/folders/new")
    fun createFolder(@Body dto: FolderDto): Call<String>

    @DELETE("/api/apizz/folders/{id}")
    fun deleteFolder(@Path("id") id: Int?): Call<String>


    @PUT("/api/apizz/galleries/update")
    fun updateGallery(@Body dto: GalleryDto): Call<String>

    @POST("/api/apizz/galleries/new")
    fun createGallery(@Body dto: GalleryDto): Call<String>

    @DELETE("/api/apizz/galleries/{id}")
    fun deleteGallery(@Path("id") id: Int?): Call<String>

    @PUT("/api/apizz/posts/update")
    fun updatePost(@Body dto: PostDto): Call<String>

    @POST("/api/apizz/posts/new")
    fun createPost(@Body dto: PostDto): Call<String>

    @DELETE("/api/apizz/posts/{id}")
    fun deletePost(@Path("id") id: Int?): Call<String>

    /**
     * Create sends no id, while updateEvent puts a String id in the path with the same DTO.
     */
    @POST("/api/apizz/events")
    fun createEvent(@Body eventDto: CreateEventDto): Call<String>

    @PUT("/api/apizz/events/{eventId}")
    fun updateEvent(@Path("eventId") id: String, @Body eventDto: CreateEventDto): Call<String>

    /**
     * Removing one occurrence is a PUT with a JSON body naming it, not a DELETE of the event.
     */
    @PUT("/api/apizz/events/{eventId}/remove-occurence")
    fun deleteOccurance(@Path("eventId") id: String, @Body eventDto: JsonObject): Call<String>

    @GET("/api/apizz/manager/scope")
    fun getManagerScope(): Call<ManagerScope>

    /**
     * statuses is repeated per element without brackets, so listOf(1,2) gives
     * statuses=1&statuses=2. The contractChildId segment is filled from childId.
     */
    @GET("/api/apizz/manager/extra-days/month/{contractChildId}/{schoolId}")
    fun getExtraDayListByChildIdByMonth(
        @Path("contractChildId") childId: Int,
        @Path("schoolId") schoolId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("statuses") statuses: java.util.ArrayList<Int>
    ): Call<java.util.ArrayList<ExtraDay>>

    /**
     * Same shape as the extra-day list, returning absences instead.
     */
    @GET("/api/apizz/manager/absences/month/{contractChildId}/{schoolId}")
    fun getAbsenceListByChildIdByMonth(
        @Path("contractChildId") childId: Int,
        @Path("schoolId") schoolId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("statuses") statuses: java.util.ArrayList<Int>
    ): Call<java.util.ArrayList<Absence>>

    /**
     * contractChildId is in the path, while month, year and schoolId are queries.
     */
    @GET("/api/apizz/manager/suggested-slots/child/{contractChildId}")
    fun getSuggestedExtraDays(
        @Path("contractChildId") childId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("schoolId") schoolId: Int
    ): Call<java.util.ArrayList<SuggestedExtraDay>>

    /**
     * As in makeCheckIn, the body is a prepared String and the Content-Type argument sets its
     * media type. Argument order does not matter to Retrofit.
     */
    @PUT("/api/apizz/manager/suggested-slots/alert/{contractChildId}/{schoolId}")
    fun updateAlert(
        @Path("contractChildId") contractChildId: Int,
        @Path("schoolId") schoolId: Int,
        @Body jsonObject: String,
        @Header("Content-Type") contentType: String
    ): Call<ManagerPutAlertDto>

    @GET("/api/apizz/manager/suggested-slots/alert/{contractChildId}/{schoolId}")
    fun getAlert(
        @Path("contractChildId") contractChildId: Int,
        @Path("schoolId") schoolId: Int
    ): Call<ManagerAlertResponse>

    /**
     * date and mode are caller-formatted strings, and the contract child id and school id are
     * required queries.
     */
    @GET("/api/apizz/manager/rythm/child")
    fun getContractualInfosForChild(
        @Query("date") date: String,
        @Query("mode") mode: String,
        @Query("contractChildId") childId: Int,
        @Query("schoolId") schoolId: Int
    ): Call<SendableSingleRythmResult>

    @GET("/api/apizz/manager/extra-days/single/{extraDayId}")
    fun getManagerExtraDay(
        @Path("extraDayId") extraDayId: Int
    ): Call<ExtraDay>

    /**
     * The parameter named extraDayId fills the absenceId path segment.
     */
    @GET("/api/apizz/manager/absences/single/{absenceId}")
    fun getManagerAbsence(
        @Path("absenceId") extraDayId: Int
    ): Call<Absence>

    @POST("/api/apizz/manager/absences")
    fun createManagerAbsence(
        @Body params: JsonObject
    ): Call<JsonObject>

    @POST("/api/apizz/manager/extra-days")
    fun createManagerExtraDay(
        @Body params: JsonObject
    ): Call<JsonObject>

    /**
     * Updates PUT a JsonObject to the item's id and return raw JSON, mirroring the POST create
     * calls above.
     */
    @PUT("/api/apizz/manager/absences/{absenceId}")
    fun updateManagerAbsence(
        @Path("absenceId") extraDayId: Int,
        @Body params: JsonObject
    ): Call<JsonObject>

    @PUT("/api/apizz/manager/extra-days/{extraDayId}")
    fun updateManagerExtraDay(
        @Path("extraDayId") extraDayId: Int,
        @Body params: JsonObject
    ): Call<JsonObject>

    @DELETE("/api/apizz/manager/absences/{absenceId}")
    fun cancelAbsence(
        @Path("absenceId") absenceId: Int
    ): Call<Void>

    /**
     * Kotlin callers that omit withInvoice get false, which Retrofit sends as withInvoice=false. A
     * Java caller must pass it explicitly.
     */
    @DELETE("/api/apizz/manager/extra-days/{extraDayId}")
    fun cancelExtraDay(
        @Path("extraDayId") extraDayId: Int,
        @Query("withInvoice") withInvoice: Boolean = false
    ): Call<Void>
}
