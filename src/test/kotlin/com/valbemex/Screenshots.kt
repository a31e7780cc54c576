package com.valbemex

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Saves what the activity's window shows as target/screenshots/NAME.png. captureToImage() times out
 * under Robolectric; PixelCopy of the window works under @GraphicsMode(NATIVE).
 */
fun <R : TestRule, A : ComponentActivity> AndroidComposeTestRule<R, A>.screenshot(name: String): File {
    waitForIdle()
    val window = activity.window
    val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
    var result = -1
    PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
    val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot: $file")
    return file
}
