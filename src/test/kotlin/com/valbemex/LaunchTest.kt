package com.valbemex

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsLoginThroughHilt() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is CopilotApplication)
        app.onNodeWithText("Valbemex").assertIsDisplayed()
        app.onNodeWithText("Enter your email").assertIsDisplayed()
        app.onNodeWithText("Enter your password").assertIsDisplayed()
    }
}
