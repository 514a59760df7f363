package com.quadevik.player.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ad.AdManager2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (README): the backend stand-in on loopback, then Android's part. Robolectric creates the Application,
 * launches the launcher named in the manifest and lets the program go on (splash, its open ad, the main screen);
 * each screen that comes to the front is written to target/screens/N-Name.png. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    private val dir = File("target/screens").apply { mkdirs() }
    private var shots = 0
    private var prefix = ""

    @Test
    fun start() = start(null)

    /** The start from a shared link of the stand-in's data: the launcher opened by a VIEW intent, as a tap on the link opens it. */
    @Test
    fun startFromALink() {
        prefix = "link-"
        app.core.DeepLinkHandler.currentActivityRef = null // as in a new process: no screen of the other run is current
        start(linkTap("https://example.com/s?link_id=lk-demo&platform=&aah=cfg"))
    }

    private fun start(link: Intent?) {
        val server = BackendServer.start(0)
        try {
            System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url())
            val app = RuntimeEnvironment.getApplication()
            var intent = link ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            val end = System.currentTimeMillis() + 20_000
            while (AdManager2.adConfig == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            while (intent != null && shots < 6) {
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
                shot(activity)
                intent = shadowOf(activity).nextStartedActivity
                // A full-screen ad covering the screen waits for its close control, as a user would tap it.
                if (intent == null) closeControl(activity.window.decorView)?.let {
                    it.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    intent = shadowOf(activity).nextStartedActivity
                }
            }
        } finally {
            server.stop()
        }
    }

    private fun shot(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(File(dir, "$prefix${++shots}-${activity.javaClass.simpleName}.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun closeControl(v: View): View? = when {
        v is TextView && v.text == "\u2715" -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { closeControl(v.getChildAt(it)) }
        else -> null
    }
}
