package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user: the token every later call sends as "Bearer <token>", and the role whose
 * permission names gate the menus. The profile answer carries the same record.
 */
data class DataItemm(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("role_name")
    val roleName: String,
    @SerializedName("role_permissions")
    val rolePermissions: List<RolePermissionsItem>
)
