/*
 * Shows a light-themed splash layout, then reads the login and PIN-setup flags from SessionManager
 * and opens one of three screens, finishing itself. Navigation only runs once the posted delay
 * finishes while the activity is still in the foreground.
 */
package com.britelix.scms

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.PinScreen
import com.britelix.scms.ui.PinSetUpScreen
import com.britelix.scms.utils.SessionManager

class SplashScreen : AppCompatActivity() {
    lateinit var sessionManager: SessionManager
    var TAG=javaClass.simpleName
    private val splashHandler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance is kept so removeCallbacks can match and cancel the exact
     * object that was posted.
     */
    private val splashRunnable = Runnable { makeSplash() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // requestFeature must run before setContentView, or Android throws because content was
        // already added.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_main)
        // Assigned here because onResume, which schedules makeSplash, always runs after onCreate.
        sessionManager      = SessionManager(this)

    }

    override fun onResume() {
        super.onResume()
        // Routing waits 2000 ms on the main thread; it is posted on every resume and removed on pause.
        splashHandler.removeCallbacks(splashRunnable)
        splashHandler.postDelayed(splashRunnable,2000)
    }

    override fun onPause() {
        splashHandler.removeCallbacks(splashRunnable)
        super.onPause()
    }
    private fun makeSplash(){

        // Throws if either key is missing or its value is not a Boolean.
        val loginStatus = sessionManager.loginStatus["islogin"]!! as Boolean
        val pinStatus= sessionManager.isPinSetup["key_pin_setup"]!! as Boolean

        Log.e(TAG,"loginStatus $loginStatus")
        Log.e(TAG,"pinStatus $pinStatus")

        // Logged in with PIN goes to PinScreen, logged in without PIN goes to PinSetUpScreen,
        // otherwise LoginScreen; each branch finishes the splash so Back skips it.
        if(loginStatus){
            if(pinStatus){
                startActivity(Intent(this,PinScreen::class.java))
                finish()
            }else{
                startActivity(Intent(this,PinSetUpScreen::class.java))
                finish()
            }

        }else{
            startActivity(Intent(this,LoginScreen::class.java))
            finish()
        }


    }
}
