package com.britelix.scms.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One role permission of the signed-in user, kept on the device so the home screens can show the
 * tiles it allows.
 */
@Entity(tableName = "permissions")
data class PermissionTable(
    @PrimaryKey
    val id: Int,
    val permissionId: Int,
    val roleId: Int,
    val name: String,
    val guardName: String,
    val userId: String,
    val createdAt: String,
    val updatedAt: String,
    val isRead: Boolean
)
