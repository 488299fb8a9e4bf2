/*
 * Room database over the single permissions entity, built once per process from the application
 * context under the name scms_database; callers reach the table through permissionDao.
 */
package com.britelix.scms.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.britelix.scms.data.dao.PermissionDao
import com.britelix.scms.data.models.PermissionTable

/**
 * The app's local database; one instance per process.
 */
@Database(entities = [PermissionTable::class], version = 1, exportSchema = false)
abstract class PermissionDatabase : RoomDatabase() {

    abstract fun permissionDao(): PermissionDao

    companion object {
        @Volatile
        private var instance: PermissionDatabase? = null

        fun getDatabase(context: Context): PermissionDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads that both read null before locking
                // still build only one database.
                instance ?: Room.databaseBuilder(
                    context.applicationContext, PermissionDatabase::class.java, "scms_database"
                ).build().also { instance = it }
            }
    }
}
