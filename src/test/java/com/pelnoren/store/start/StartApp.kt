package com.pelnoren.store.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppConfigHandler
import backend.StandInServer
import backend.WebPagesHandler
import keystore.AndroidKeyStoreProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start in its host, Robolectric (README "Start"): starts the stand-in server, lets Robolectric
 * create the manifest's Application (CalgaryApp), launches the manifest's launcher activity (with the URL
 * of -Dstart.url as intent data, as a deep link arrives), prints the visible views (class, id, text) and
 * writes target/start.png. Run: mvn -B -o test -Dtest=StartApp [-Dstart.url=https://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        lateinit var server: StandInServer

        /** The service keys the app reads from its configuration, each served by the stand-in. */
        val SERVICES = arrayOf(
            "bonus", "bubble", "eventlog", "feed", "idp", "member", "memberProfile", "minimumVersion",
            "myDocuments", "payment", "cardPayment", "receipts", "shoppingListV2", "stampCardsV2", "store",
            "game", "coupons", "couponsV2", "ralmeFen",
            "leaflets", "pharmacy", "ecommerce", "termsAndConditions", "privacyPolicyV2",
        )

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            AppConfigHandler.services(server, *SERVICES)
            // the web pages the app shows under those keys (flyers, pharmacy, shop, terms, privacy policy)
            WebPagesHandler.of(server).run {
                putPage("leaflets", "Flyers", "This week's flyers.")
                putPage("pharmacy", "Pharmacy", "Pharmacy opening hours and services.")
                putPage("ecommerce", "Online shop", "Products to order online.")
                putPage("termsAndConditions", "Terms and conditions", "The terms of using the app.")
                putPage("privacyPolicyV2", "Privacy policy", "How the app handles personal data.")
            }
            AndroidKeyStoreProvider.install()
            println("Stand-in server: ${server.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        StartSettings.pointAt(app, server)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val url = System.getProperty("start.url")?.takeIf { it.isNotBlank() }
        val intent = if (url != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName(app, launcher)
        } else {
            Intent(launch).setClassName(app, launcher)
        }
        println("Launching $launcher" + (url?.let { " with $it" } ?: ""))

        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, intent).setup()
        settle()
        // The activity in front: the launcher, or the one it started.
        val started = shadowOf(app).nextStartedActivity
        val activity = if (started != null && started.component != null) {
            println("Started: ${started.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
                .also { settle() }
        } else {
            controller.get()
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        printViews(root, 0)
        writePng(root, File("target/start.png"))
    }

    /** Runs the main looper and gives background work (server calls) time to answer, a few rounds. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printViews(view: View, depth: Int) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        } else ""
        val text = (view as? TextView)?.text?.toString().orEmpty()
        println("  ".repeat(depth) + view.javaClass.simpleName + (if (id.isNotEmpty()) " #$id" else "") +
            (if (text.isNotEmpty()) " \"$text\"" else ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }

    private fun writePng(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${width}x$height)")
    }
}
