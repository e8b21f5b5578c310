/*
 * Wraps four FloraJet requests on the app's shared API client. Each call passes the store name and
 * a map with the current school's id, then enqueues the Retrofit call. The call runs
 * asynchronously, and its answer or failure reaches the given callback.
 */
package com.teltetia.accesor

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltetia.data.model.florajet.CatalogItem
import com.teltetia.data.model.florajet.Category
import com.teltetia.data.model.florajet.Order
import com.teltetia.data.model.florajet.PaymentInformation
import com.teltetia.global.TeltetiaApplication
import retrofit2.Callback

/**
 * The FloraJet flower shop, for the current school: every request names the store and sends the
 * school as "schoolId".
 */
object FloraJetAccessor {

    private const val STORE = "florajet"

    /**
     * This is a getter, not a stored value, so the client is read from the application on every
     * request.
     */
    private val apiClient get() = TeltetiaApplication.globalInstance.apiClient

    /**
     * A new one-entry map is built for each request, so the school id is read at call time and a
     * change of school affects the next request.
     */
    private fun school(context: Context) =
        mapOf("schoolId" to TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(context))

    @JvmStatic
    fun getCategories(callback: Callback<ArrayList<Category>>, context: Context) {
        apiClient.getCategories(STORE, school(context)).enqueue(callback)
    }

    @JvmStatic
    fun getProducts(callback: Callback<ArrayList<CatalogItem>>, context: Context) {
        apiClient.getProducts(STORE, school(context)).enqueue(callback)
    }

    @JvmStatic
    fun getProduct(productId: String, callback: Callback<CatalogItem>, context: Context) {
        apiClient.getSingleProduct(STORE, productId, school(context)).enqueue(callback)
    }

    /** Prepares the order; the answer holds what the payment screen needs. */
    @JvmStatic
    fun createOrder(order: Order, callback: Callback<PaymentInformation>, context: Context) {
        // Gson turns the order into a JSON tree, which is sent as the body. The cast expects a
        // JSON object, the form Gson gives for a class's fields.
        val body = Gson().toJsonTree(order) as JsonObject
        apiClient.createOrder(STORE, school(context), body).enqueue(callback)
    }
}
