/*
 * Names the keys SessionManager uses in its preferences file. The string values, not the constant
 * names, are what gets saved, so changing a value leaves earlier saved data under the old key.
 */
package com.britelix.scms.utils

object SessionVar {
        const val KEY_PIN = "key_pin"
        const val KEY_DYNAMIC = "key_dynamic"
        const val KEY_ROLE = "key_role"
        const val KEY_LATITUDE = "key_latitude"
        const val KEY_IS_PIN_SETUP = "key_pin_setup"
        const val KEY_USER_TYPE = "key_user_type"
        const val KEY_LONGITUDE = "key_longitude"
        const val KEY_CURRENT_ADDRESS = "key_current_address"
        const val KEY_APP_VERSION = "key_appversion"
        const val NIGHT_MODE = "NIGHT_MODE"
        /**
         * Values do not all follow the key_ prefix (user_id, islogin, city, NIGHT_MODE), so match
         * on the exact text.
         */
        const val KEY_USER_ID = "user_id"
        const val KEY_EMAIL = "key_email"
        const val ISVERIFYEMAIL = "isverifyemail"
        const val KEY_TOKEN = "key_token"
        const val KEY_NAME = "key_name"
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_PHONE = "key_phone"
        const val KEY_ROLE_NAME = "key_role_name"
        const val ISLOGIN = "islogin"
        const val KEY_CITY = "city"


}
