package com.britelix.scms

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntryJobsTest {
    @get:Rule val backend = Backend()

    @Test
    fun logIn() {
        logIn(COLLECTOR_EMAIL, COLLECTOR_PASSWORD)
    }
}
