/*
 * Maps one JSON row linking role_id to permission_id, along with a name, guard_name and id. The
 * created_at and updated_at timestamps stay as raw strings.
 */
package com.britelix.scms.responses

import com.google.gson.annotations.SerializedName

data class RolePermissionsItem(

	@field:SerializedName("updated_at")
	val updatedAt: String,

	@field:SerializedName("role_id")
	val roleId: Int,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("created_at")
	val createdAt: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("guard_name")
	val guardName: String,

	@field:SerializedName("permission_id")
	val permissionId: Int
)
