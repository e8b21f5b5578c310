package com.teltetia.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO
import com.teltetia.ui.activity.newsfeed.model.PostDtoToDelete
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import com.teltetia.ui.activity.sharings.SharingsDAO
import com.teltetia.ui.activity.sharings.SharingsViewObject

/**
 * The app's local database: the offline publication queue and the saved audience list. Room's
 * processor is not run in this build; TeltetiaDatabase_Impl is the class it would generate.
 */
@Database(
    entities = [PostDtoToPublish::class, PostDtoToDelete::class, SharingsViewObject::class],
    version = 1,
    exportSchema = false
)
/**
 * TeltetiaDatabase_Impl hardcodes version 1 and these three tables, so a schema change has to be
 * made there as well.
 */
abstract class TeltetiaDatabase : RoomDatabase() {

    @Suppress("FunctionName")
    abstract fun OfflinePublicationDAO(): OfflinePublicationDAO

    abstract fun sharingsDAO(): SharingsDAO

    companion object {
        private const val DATABASE_NAME = "teltetia_database"

        /**
         * Volatile, so the unlocked first read sees a fully built instance.
         */
        @Volatile
        private var instance: TeltetiaDatabase? = null

        /** One database for the whole process, built on the application context. */
        @JvmStatic
        fun getInstance(context: Context): TeltetiaDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads never build two databases. The
                // application context keeps no activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, TeltetiaDatabase::class.java, DATABASE_NAME)
                    .build().also { instance = it }
            }
    }
}
