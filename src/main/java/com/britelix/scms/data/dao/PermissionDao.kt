/*
 * Room access to the permissions table: an id-ordered LiveData list, a batch insert in which a row
 * whose id is already stored replaces that row, and a delete of every row.
 */
package com.britelix.scms.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.britelix.scms.data.models.PermissionTable

/**
 * Reads and writes the permissions table.
 */
@Dao
interface PermissionDao {

    @Query("SELECT * FROM permissions ORDER BY id")
    fun getAll(): LiveData<List<PermissionTable>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(permissions: List<PermissionTable>)

    @Query("DELETE FROM permissions")
    fun deleteAll()
}
