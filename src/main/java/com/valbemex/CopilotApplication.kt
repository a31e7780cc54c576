package com.valbemex

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds the app's singleton component from here; with no Hilt Gradle plugin the annotation names
 * the real base class and the class extends the generated Hilt_CopilotApplication.
 */
@HiltAndroidApp(Application::class)
class CopilotApplication : Hilt_CopilotApplication()
