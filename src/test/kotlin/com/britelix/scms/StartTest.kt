/*
 * Checks which screen SplashScreen opens after its 2 s wait: the login screen with no session, PIN
 * setup once logged in, and PIN entry once a PIN is set. Session flags persist in the same
 * application between splash runs. A final run leaves and returns mid-wait to check that the route
 * fires once, 2 s after the return.
 */
package com.britelix.scms

import android.os.Looper
import com.britelix.scms.ui.LoginScreen
import com.britelix.scms.ui.PinScreen
import com.britelix.scms.ui.PinSetUpScreen
import com.britelix.scms.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher routes by the stored session after its 2 s wait. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Builds and shows a splash, runs the main looper for 2 s, and gives the class name of the
     * activity it started, or null.
     */
    private fun screenAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun splashRoutesBySession() {
        assertEquals(LoginScreen::class.java.name, screenAfterSplash())

        val session = SessionManager(RuntimeEnvironment.getApplication())
        session.createLoginStatus(true)
        assertEquals(PinSetUpScreen::class.java.name, screenAfterSplash())

        session.setIsPinSetup(true)
        assertEquals(PinScreen::class.java.name, screenAfterSplash())

        // Left and back within the wait: one route, 2 s after the return.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        splash.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(PinScreen::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
        // nextStartedActivity removes the intent it returns, so a second null shows only one route
        // was started.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
