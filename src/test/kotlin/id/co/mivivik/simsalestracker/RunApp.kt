package id.co.mivivik.simsalestracker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The run command (see README): starts the stand-in server and the app from its launcher, with
 * the permissions the splash asks for granted, follows it to the screen it routes to, prints what
 * that screen holds and saves a picture of it under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp : AppTest() {

    @Test
    fun run() {
        println("stand-in server: ${server.baseUrl}")
        val screen = launch(Class.forName(System.getProperty("sim.run.screen",
            "id.co.mivivik.simsalestracker.screen.login.LoginActivity")).asSubclass(Activity::class.java))
        passTime(500)
        println("screen: ${screen.javaClass.simpleName}")
        describe(screen.window.decorView, "")
        val root = screen.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/${screen.javaClass.simpleName}.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.absolutePath}")
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("$indent[field] ${view.hint ?: ""}: ${view.text}")
            is TextView -> if (view.text.isNotBlank()) println("$indent${if (view.isClickable) "[button] " else ""}${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
