/*
 * Renders MainActivity with Robolectric's native graphics and saves its window as a PNG, so the
 * start screen can be viewed without a device.
 */
package ru.cyvodex.casesimulator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: writes what MainActivity's window shows to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun writeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Glide loads the images on its own threads.
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The target folder must already exist, because outputStream does not create folders; PNG
        // ignores the quality argument.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
