/*
 * Copies a window's pixels into a bitmap with PixelCopy and writes them as a lossless PNG; the
 * Activity overload uses its own window.
 */
package com.valbemex

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Saves what a window shows as target/screenshots/NAME.png. captureToImage() times out under
 * Robolectric; PixelCopy of the window works under @GraphicsMode(NATIVE).
 */
fun Window.screenshot(name: String): File {
    val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
    var result = -1
    PixelCopy.request(this, bitmap, { result = it }, Handler(Looper.getMainLooper()))
    // The copy answers through the main looper, so idling it runs the callback before result is
    // checked; -1 means it never ran.
    shadowOf(Looper.getMainLooper()).idle()
    check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
    val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot: $file")
    return file
}

fun Activity.screenshot(name: String): File = window.screenshot(name)
