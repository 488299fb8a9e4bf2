/*
 * Keeps the signed-in user's session in one private SharedPreferences file. Setters write values
 * under SessionVar keys through a shared editor and apply each write at once. Most getters read
 * one key back into a new single-entry map keyed by the same constant. Several setters and getters
 * share a key, so a write through one shows up through the others. logoutUser wipes the whole file
 * and reopens LoginScreen in a fresh task.
 */
package com.britelix.scms.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.britelix.scms.ui.LoginScreen

/**
 * Name of the preferences file that holds every key below; renaming it leaves existing users with
 * an empty session.
 */
private const val PREF_NAME = "scms"

class SessionManager (context: Context) {
    private val preference: SharedPreferences
    /**
     * One editor is made once and reused by every setter. Each apply() puts its pending edits into
     * the in-memory preferences at once and writes them to disk in the background, so a getter
     * called straight after sees the new value.
     */
    private val editor: SharedPreferences.Editor
    /**
     * Uses the application context so the manager does not hold on to the screen it was built
     * from; logoutUser also starts its activity from this context.
     */
    private val appContext: Context = context.applicationContext

    init {
        preference = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        editor = preference.edit()
    }

    // Stores the value under the key that dynamicKey reads
    fun setDynamicKey(pin: String) {
        // Writes KEY_PIN, the same key setPin uses, so this replaces the stored PIN and pin
        // returns this value too.
        editor.putString(SessionVar.KEY_PIN, pin)
            .apply()
    }

    val dynamicKey: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            // getString gives null for an unset key and toString() turns that into the text
            // "null", so callers get "null" rather than a missing entry or a Kotlin null.
            user[SessionVar.KEY_PIN] = preference.getString(SessionVar.KEY_PIN, null).toString()
            return user
        }


    fun setPin(pin: String) {
        editor.putString(SessionVar.KEY_PIN, pin)
            .apply()
    }

    /**
     * Reads the same KEY_PIN as dynamicKey, so both maps carry the same stored value.
     */
    val pin: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[SessionVar.KEY_PIN] = preference.getString(SessionVar.KEY_PIN, null).toString()
            return user
        }

    /**
     * The value passed as isLogin is stored under NIGHT_MODE; nightMode reads false until it is
     * first set.
     */
    fun setNightMode(isLogin: Boolean) {
        editor.putBoolean(SessionVar.NIGHT_MODE, isLogin)
            .apply()
    }

    val nightMode: HashMap<String, Boolean>
        get() {
            val user = HashMap<String, Boolean>()
            user[SessionVar.NIGHT_MODE] = preference.getBoolean(SessionVar.NIGHT_MODE, false)
            return user
        }
    fun setIsPinSetup(isPinSetup: Boolean) {
        editor.putBoolean(SessionVar.KEY_IS_PIN_SETUP, isPinSetup)
            .apply()
    }

    /**
     * Kotlin would name the Java getter of a property starting with "is" isPinSetup(); the
     * annotation gives Java callers getIsPinSetup() instead.
     */
    @get:JvmName("getIsPinSetup")
    val isPinSetup: HashMap<String, Boolean>
        get() {
            val user = HashMap<String, Boolean>()
            // Reads false until setIsPinSetup runs; UnAuthorized also sets it back to false.
            user[SessionVar.KEY_IS_PIN_SETUP] = preference.getBoolean(SessionVar.KEY_IS_PIN_SETUP, false)
            return user
        }

    /**
     * Stores the user id, token and role as three separate applies. Token and role go under the
     * same keys that setToken and setRole write, so a later call to either one replaces what was
     * stored here.
     */
    fun createUserSession(
        userId: String,
        authToken: String,
        role: String,
        category: String
    ) {
        editor.putString(SessionVar.KEY_USER_ID, userId)
            .apply()
        editor.putString(SessionVar.KEY_TOKEN, authToken)
            .apply()
        editor.putString(SessionVar.KEY_ROLE, role)
            .apply()
    }
    /**
     * Reads KEY_ROLE, the same key as role. setRoleType writes a different key, KEY_ROLE_NAME.
     */
    val userRole: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[SessionVar.KEY_ROLE] = preference.getString(SessionVar.KEY_ROLE, null).toString()
            return user
        }
    /**
     * Holds only the user id entry, read from the same key as userId.
     */
    val userDetails: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[SessionVar.KEY_USER_ID] = preference.getString(SessionVar.KEY_USER_ID, null).toString()
            return user
        }
    /**
     * Reads KEY_TOKEN, the same key as token and setToken.
     */
    val accessToken: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[SessionVar.KEY_TOKEN] = preference.getString(SessionVar.KEY_TOKEN, null).toString()
            return user
        }
    /**
     * Coordinates are kept as text exactly as passed in; nothing here parses or checks them.
     */
    fun setLatitude(latitude: String){
        editor.putString(SessionVar.KEY_LATITUDE,latitude)
            .apply()
    }
    // Nothing stores the location, so these read "null" (getString is @Nullable in the SDK; the
    // cast keeps that where android-all's annotation is only a warning).
    val latitude : HashMap<String,String>
    get(){

        val user = HashMap<String,String>()
        user[SessionVar.KEY_LATITUDE] = (preference.getString(SessionVar.KEY_LATITUDE,null) as String?).toString()
        return user
    }

    fun setLongitude(longitude: String){
        editor.putString(SessionVar.KEY_LONGITUDE,longitude)
            .apply()
    }
    val longitude : HashMap<String,String>
        get(){

            val user = HashMap<String,String>()
            user[SessionVar.KEY_LONGITUDE] = (preference.getString(SessionVar.KEY_LONGITUDE,null) as String?).toString()
            return user
        }

    fun setCurrentAddress(address: String){
        editor.putString(SessionVar.KEY_CURRENT_ADDRESS,address)
            .apply()
    }
    val currentAddress : HashMap<String,String>
        get(){

            val user = HashMap<String,String>()
            user[SessionVar.KEY_CURRENT_ADDRESS] = (preference.getString(SessionVar.KEY_CURRENT_ADDRESS,null) as String?).toString()
            return user
        }

    fun setAppVersion(appversion: String){
        editor.putString(SessionVar.KEY_APP_VERSION, appversion)
            .apply()
    }
    val appVersion: HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_APP_VERSION] = preference.getString(SessionVar.KEY_APP_VERSION, null).toString()
        return user
    }

    fun setRole(role : String){
        editor.putString(SessionVar.KEY_ROLE, role)
            .apply()
    }
    val role : HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_ROLE] = preference.getString(SessionVar.KEY_ROLE,null).toString()
        return user
    }

    val deviceId: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            user[SessionVar.KEY_DEVICE_ID] = preference.getString(SessionVar.KEY_DEVICE_ID, null).toString()
            return user
        }

    fun setEmail(email: String) {
        editor.putString(SessionVar.KEY_EMAIL, email)
            .apply()
    }
    val email: HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_EMAIL] = preference.getString(SessionVar.KEY_EMAIL, null).toString()
        return user
    }
    /**
     * UnAuthorized passes "" here to blank the token; the key still exists afterwards, so token
     * reads "" and not "null".
     */
    fun setToken(name: String) {
        editor.putString(SessionVar.KEY_TOKEN, name)
            .apply()
    }
    val token : HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_TOKEN] = preference.getString(SessionVar.KEY_TOKEN, null).toString()
        return user
    }
    fun setName(name: String) {
        editor.putString(SessionVar.KEY_NAME, name)
            .apply()
    }
    val name: HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_NAME] = preference.getString(SessionVar.KEY_NAME, null).toString()
        return user
    }
    fun setPhone(phone: String) {
        editor.putString(SessionVar.KEY_PHONE, phone)
            .apply()
    }
    val phone : HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_PHONE] = preference.getString(SessionVar.KEY_PHONE, null).toString()
        return user
    }
    /**
     * Stores under KEY_ROLE_NAME, which is separate from the KEY_ROLE value that setRole and
     * createUserSession write.
     */
    fun setRoleType(roleName: String){
        editor.putString(SessionVar.KEY_ROLE_NAME, roleName)
            .apply()
    }
    val roleType : HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_ROLE_NAME] = preference.getString(SessionVar.KEY_ROLE_NAME, null).toString()
        return user
    }

    fun setUserId(userId: String) {
        editor.putString(SessionVar.KEY_USER_ID, userId)
            .apply()
    }
    val userId : HashMap<String, String>
    get() {
        val user = HashMap<String, String>()
        user[SessionVar.KEY_USER_ID] = preference.getString(SessionVar.KEY_USER_ID, null).toString()
        return user
    }

    fun createCity(city: String) {
        editor.putString(SessionVar.KEY_CITY, city)
            .apply()
    }

    val city: HashMap<String, String>
        get() {
            val user = HashMap<String, String>()
            // Passes the text "null" as the default, which gives the same result an unset key
            // produces in the other getters.
            user[SessionVar.KEY_CITY] = preference.getString(SessionVar.KEY_CITY, "null").toString()
            return user
        }

    /**
     * loginStatus reads false until this runs; UnAuthorized also sets it to false.
     */
    fun createLoginStatus(isLogin: Boolean) {
        editor.putBoolean(SessionVar.ISLOGIN, isLogin)
            .apply()
    }

    val loginStatus: HashMap<String, Boolean>
        get() {
            val user = HashMap<String, Boolean>()
            user[SessionVar.ISLOGIN] = preference.getBoolean(SessionVar.ISLOGIN, false)
            return user
        }

    /**
     * The email verification status is kept as a String rather than a Boolean, so readers must
     * compare text.
     */
    fun createVerifyEmailStatus(status:String){
        editor.putString(SessionVar.ISVERIFYEMAIL, status)
            .apply()
    }

    val verifyEmailStatus : HashMap<String, String>
        get()
        {
            val user = HashMap<String, String>()
            user[SessionVar.ISVERIFYEMAIL] = preference.getString(SessionVar.ISVERIFYEMAIL, null).toString()
            return user
        }

    fun logoutUser() {
        // clear() then apply() removes every key in the file, including PIN, night mode and the
        // permission set, not just the user fields.
        editor.clear()
        editor.apply()
        // Starting an activity from the application context needs NEW_TASK. Adding CLEAR_TASK
        // empties the existing task, so Back cannot return to signed-in screens. The assignment on
        // the next line replaces any flags, and addFlags then adds to them.
        val logoutIntent = Intent(appContext, LoginScreen::class.java)
        logoutIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(logoutIntent)
    }


    fun setUserPermissions(status: HashSet<String>) {
        // The whole set is saved under a key from UserPermissions, not SessionVar, and replaces
        // any set stored earlier.
        editor.putStringSet(UserPermissions.KEY_USER_PERMISSIONS_LIST,status).apply()
    }


    val userPermissionsList : HashSet<String>
        get(){
            val list = HashSet<String>();
            // Reads as an empty set if permissions were never saved or were removed by
            // logoutUser.
            val hashSet1 = preference.getStringSet(UserPermissions.KEY_USER_PERMISSIONS_LIST,null) ?: emptySet<String>();
            // Copying into a new HashSet lets callers change the result without touching the set
            // instance that preferences returned.
            list.addAll(hashSet1);
            return list;
        }

}
