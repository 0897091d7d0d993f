/*
 * Builds the launcher, reads the intent it started and builds that activity by class name, so the
 * run follows whichever screen the launcher opens. After idle() it prints the visible view tree
 * depth first, then draws the decor view into an ARGB bitmap written out as PNG.
 */
package com.free.vpnxxx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.free.vpnxxx.Activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start example, not a test: Robolectric plays the phone. It starts the launcher,
 * follows the activity that it opens, prints the views that the screen shows and saves its picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        // asSubclass throws if the started class is not an Activity, and the !! throws if the
        // intent names no component.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        println("Screen: " + screen.javaClass.simpleName)
        show(root, "")
        // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
        // throw.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the stream fails.
        File("target/main-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/main-screen.png")
    }

    private fun show(view: View, indent: String) {
        // A hidden view is skipped with all its children, so only what is shown gets printed.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Views without an id print no name, since getResourceEntryName would throw for NO_ID.
        val id = if (view.id != View.NO_ID) " #" + view.resources.getResourceEntryName(view.id) else ""
        println(indent + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
