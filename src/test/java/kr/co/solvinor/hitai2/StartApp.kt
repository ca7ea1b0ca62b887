/*
 * Takes the app from a launcher start through the terms screen to the main screen and every tab,
 * saving each screen as a PNG. save numbers the files with a running counter, so they sort in the
 * order visited: intro is 01, terms 02, main-home 03, and the five tabs 04 to 08, with home last.
 */
package kr.co.solvinor.hitai2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.CheckBox
import app.BackendTest
import kr.co.solvinor.hitai2.activity.IntroActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, run by the README's start command (it is no test of its own): the backend stand-in on this machine,
 * IntroActivity launched as a launcher would, and a PNG in target/screens of each screen reached, the five tabs included.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : BackendTest() {
    private var shot = 0

    private fun save(activity: Activity, name: String) {
        // A condition that never holds makes runUntil wait out its full 1_000 limit, so pending
        // loads and layout finish before the draw.
        runUntil(1_000) { false }
        val view = activity.window.decorView
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shot, name))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    @Test
    fun start() {
        // Granted before the intro is built, so the intro starts with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val intro = Robolectric.buildActivity(IntroActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity::class.java)).setup().get()
        save(intro, "intro")
        val terms = launch<Activity>(nextStarted())
        save(terms, "terms")
        terms.findViewById<CheckBox>(R.id.chkAllTerms).performClick()
        terms.findViewById<android.view.View>(R.id.btnJoin).performClick()
        val main = launch<Activity>(nextStarted())
        save(main, "main-home")
        for ((tab, name) in listOf(R.id.tabArea to "area", R.id.tabEvent to "around-map", R.id.tabReservation to "reservations",
                R.id.tabNotice to "my-info", R.id.tabHome to "home")) {
            main.findViewById<android.view.View>(tab).performClick()
            save(main, "main-$name")
        }
    }
}
