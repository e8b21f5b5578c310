/*
 * Sends concierge booking and lookup requests through the application's shared ApiClient and
 * reduces each response to a simple result. Each method builds a Gson JsonObject body or a query
 * map and calls execute(). That call blocks the calling thread, and any IOException it raises
 * reaches the caller. Meal and conviviality bookings report success as a Boolean, and prestation
 * bookings also return the server's errorCode. Lookups return the parsed body, or null on an HTTP
 * error. The conviviality booking and the slot lookup both send the device's UTC offset hours as
 * tzo.
 */
package com.teltetia.ui.activity.conciergerie

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.data.model.schedule.Schedule
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ConciergerieRepository {
    /**
     * Taken from the application instance when the repository is constructed, so every call on
     * this repository uses that shared client.
     */
    var apiclient: ApiClient = TeltetiaApplication.getGlobalInstance().apiClient

    @Throws(IOException::class)
    fun makeMealReservation(nbPersons:Int, date:String,mealType:String,phone:String,childId:Int,countryCode:String?,schoolId:Int?):Boolean{
        val info = JsonObject()
        info.addProperty("nbPersons",nbPersons)
        info.addProperty("date",date)
        info.addProperty("mealType",mealType)
        info.addProperty("phoneNumber",phone)
        info.addProperty("childId",childId)
        info.addProperty("schoolId",schoolId)
        // Only a non-null countryCode is sent. The other fields are always added.
        countryCode?.let { info.addProperty("countryCode", it) }
        val call = apiclient.makeMealReservation(
            info
        )

        // Only the HTTP status decides the result, and the response body is ignored.
        return call.execute().isSuccessful
    }

    @Throws(IOException::class)
    fun makePrestationReservation(date:String,name:String,type:String,phone:String,comment:String?,countryCode:String,schoolId:Int,childId:Int?): Pair<Boolean,String?>{
        val info = JsonObject()
        info.addProperty("date",date)
        info.addProperty("prestationName",name)
        info.addProperty("prestationType",type)
        info.addProperty("phoneNumber",phone)
        comment?.let { info.addProperty("comment", it) }
        info.addProperty("countryCode",countryCode)
        info.addProperty("schoolId",schoolId)
        childId?.let { info.addProperty("childId", it) }
        val call = apiclient.makePrestationReservation(
            info
        )
        val response = call.execute()
        return if(response.isSuccessful){
            Pair(true, null)
        }else{
            // The error body is expected to be JSON with an errorCode string. A missing body,
            // invalid JSON or an absent field throws inside this block and yields (false, null).
            try{
                val responseBody = response.errorBody()?.string()
                val jsonObject = JsonParser.parseString(responseBody).asJsonObject
                val errorCode = jsonObject.get("errorCode").asString
                Pair(false, errorCode)
            }catch (e:Exception){
                Pair(false, null)
            }
        }
    }

    @Throws(IOException::class)
    fun makeConvivialityReservation(date: String,time:String,structureId: Int,targetId:Int,comment: String?,type: String = "conviviality"):Boolean{
        // Hour part of the UTC offset, without the plus sign
        val timeZone = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        // Pattern Z is rendered in the formatter's zone, which is the device default. For example,
        // +0100 becomes 01 and -0500 becomes -05 on the next step.
        val strDate: String = SimpleDateFormat("Z").format(timeZone.time)
        // Only the sign and hour digits are kept, so half-hour offsets lose their minutes.
        val tzo: String=strDate.replace("+","").dropLast(2)
        val info = JsonObject()
        info.addProperty("date",date)
        info.addProperty("time",time)
        info.addProperty("targetId",targetId)
        info.addProperty("structureId",structureId)
        // Only an empty comment omits details. A null comment is not equal to the empty string, so
        // it still reaches addProperty.
        if (comment != ""){
             info.addProperty("details",comment)
        }


        // tzo travels as a query parameter while the booking fields go in the body. type selects
        // the kind of slot and defaults to conviviality.
        val params = HashMap<String,String>()
        params["tzo"] = tzo
        val call = apiclient.requestSlot(
            type,
            params,
            info
        )

        return call.execute().isSuccessful
    }

    @Throws(IOException::class)
    fun getAvailableSlots(type:String,structureId:Int,date:String,targetId: String): Schedule? {
        val timeZone = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        val strDate: String = SimpleDateFormat("Z").format(timeZone.time)
        // The offset is derived the same way as in makeConvivialityReservation, so tzo matches
        // between the slot lookup and the booking.
        val tzo: String=strDate.replace("+","").dropLast(2)
        val map = HashMap<String,String>()
        map["structureId"] = structureId.toString()
        map["tzo"] = tzo
        map["fromThe"] = date
        map["targetId"] = targetId
        val call = apiclient.getAvailableSlots(type, map)
        val response = call.execute()
        // A failed status returns null. A successful response returns whatever body was parsed,
        // which may itself be null.
        return if(response.isSuccessful){
            response.body()
        }else{
            null
        }

    }

    @Throws(IOException::class)
    fun getPrestationOpeningDate(schoolId: Int, fromDate: String, toDate: String): ArrayList<List<String>>? {
        val call = apiclient.getSchoolOpeningDate(schoolId, fromDate, toDate)
        val response = call.execute()
        return if (response.isSuccessful) {
            response.body()!!
        } else {
            null
        }

    }
}
