/*
 * Holds the preferences key for the saved permission set, along with a list of permission name
 * strings. Most names pair an area with an action, as in plant-list, plant-create, plant-edit and
 * plant-delete. That pattern repeats for plan, user, block, gp, village, beneficiary, topup and
 * role. The m- entries form a separate group, with pre and post sub-groups for download, plant
 * selection, summaries, cash deposit and monthly status.
 */
package com.britelix.scms.utils

object UserPermissions {

    /**
     * This one is a preferences key, not a permission. SessionManager stores the whole set under
     * it, and logoutUser's clear() removes it.
     */
    const val KEY_USER_PERMISSIONS_LIST = "user-permission"
    const val KEY_PLAN_LIST = "plan-list"
    const val KEY_PLANT_LIST = "plant-list"
    const val KEY_USER_LIST = "user-list"
    const val KEY_BLOCK_LIST = "block-list"
    const val KEY_GP_LIST = "gp-list"
    const val KEY_VILLAGE_LIST = "village-list"
    const val KEY_PLANT_CREATE = "plant-create"
    const val KEY_PLANT_EDIT = "plant-edit"
    const val KEY_PLANT_DELETE = "plant-delete"
    const val KEY_PLAN_CREATE = "plan-create"
    const val KEY_PLAN_EDIT = "plan-edit"
    const val KEY_PLAN_DELETE = "plan-delete"
    const val KEY_USER_CREATE = "user-create"
    const val KEY_USER_EDIT = "user-edit"
    const val KEY_USER_DELETE = "user-delete"
    const val KEY_BLOCK_CREATE = "block-create"
    const val KEY_BLOCK_EDIT = "block-edit"
    const val KEY_BLOCK_DELETE = "block-delete"
    const val KEY_GP_CREATE = "gp-create"
    const val KEY_GP_EDIT = "gp-edit"
    const val KEY_GP_DELETE = "gp-delete"
    const val KEY_VILLAGE_CREATE = "village-create"
    const val KEY_VILLAGE_EDIT = "village-edit"
    const val KEY_VILLAGE_DELETE = "village-delete"
    const val KEY_BENEFICIARY_LIST = "beneficiary-list"
    const val KEY_BENEFICIARY_CREATE = "beneficiary-create"
    const val KEY_BENEFICIARY_EDIT = "beneficiary-edit"
    const val KEY_BENEFICIARY_DELETE = "beneficiary-delete"
    const val KEY_TOPUP_LIST = "topup-list"
    const val KEY_TOPUP_CREATE = "topup-create"
    const val KEY_TOPUP_EDIT = "topup-edit"
    const val KEY_TOPUP_DELETE = "topup-delete"
    const val KEY_ROLE_LIST = "role-list"
    const val KEY_ROLE_EDIT = "role-edit"
    const val KEY_ROLE_CREATE = "role-create"
    const val KEY_ROLE_DELETE = "role-delete"
    const val KEY_M_POSTPAID = "m-postpaid"
    const val KEY_M_PREPAID = "m-prepaid"
    /**
     * Its value, m-plant-data-validation, does not follow the constant's name, so search by the
     * value when tracing it.
     */
    const val KEY_M_FEEDBACK = "m-plant-data-validation"
    const val KEY_M_RT = "m-rt"

    /**
     * The pre and post groups use a hyphen after the prefix and underscores inside, as in
     * m-pre-cash_deposit, so values must be copied exactly rather than rebuilt from a pattern.
     */
    const val KEY_M_PRE_DOWNLOAD = "m-pre-download"
    const val KEY_M_PRE_SELECT_PLANT = "m-pre-select_plant"
    const val KEY_M_PRE_PLANT_WISE_SUMMARY = "m-pre-plant_wise_summary"
    const val KEY_M_PRE_CASH_COLLECTION_SUMMARY = "m-pre-cash_collection_summary"
    const val KEY_M_PRE_CASH_DEPOSIT = "m-pre-cash_deposit"
    const val KEY_M_PRE_MONTHLY_STATUS = "m-pre-monthly_status"

    const val KEY_M_POST_DOWNLOAD = "m-post-download"
    const val KEY_M_POST_SELECT_PLANT = "m-post-select_plant"
    const val KEY_M_POST_PLANT_WISE_SUMMARY = "m-post-plant_wise_summary"
    const val KEY_M_POST_CASH_COLLECTION_SUMMARY = "m-post-cash_collection_summary"
    const val KEY_M_POST_CASH_DEPOSIT = "m-post-cash_deposit"
    const val KEY_M_POST_MONTHLY_STATUS = "m-post-monthly_status"
}
