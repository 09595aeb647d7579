/*
 * Runs the service-side cases of DispatchTask against Robolectric's Android environment: request
 * callbacks, emoji font loading, analytics, transport scheduling, metadata parsing and the WebView
 * client bridge. FontProvider is registered only in case6, where it is the provider the font load
 * is expected to reach; before registration the same load fails. Each test passes collaborators in
 * and asserts what they recorded.
 */
package app.task

import analytics.AnalyticsPlugin
import android.content.*
import android.content.pm.*
import android.graphics.Typeface
import android.net.Uri
import android.os.*
import android.webkit.*
import camerax.LoaderCallback
import com.google.android.gms.internal.measurement.MeasurementClient
import com.google.firebase.analytics.FirebaseAnalytics
import core.PendingRequest
import emoji.FontLoader
import events.ApiRegistrar
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.*
import java.util.regex.Pattern
import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RuntimeEnvironment.getApplication
import plugin.InstanceManager
import result.TaskCompletion
import scheduling.DefaultScheduler
import store.EventStore
import transport.*
import webview.*

class FontProvider : ContentProvider() {
    override fun onCreate() = true
    // Returns an empty, read-only temporary file for any URI, so a load that reaches this provider
    // gets a readable descriptor.
    override fun openFile(u: Uri, m: String) = ParcelFileDescriptor.open(File.createTempFile("font", ".ttf"), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(u: Uri) = null
    override fun insert(u: Uri, v: ContentValues?) = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ServiceTasksTest {
    @Test fun case4() {
        val got = mutableListOf<Any>()
        val request = PendingRequest(object : PendingRequest.Callback {
            override fun onResult(result: List<*>) { got += result }
            override fun onError(error: Throwable) { got += error }
        })
        val cause = Exception()
        // A null first argument delivers the list to onResult, and a throwable goes to onError
        // instead.
        DispatchTask(null, request, listOf(1)).run()
        DispatchTask(cause, request, listOf(1)).run()
        assertEquals(listOf(listOf(1), cause), got)
    }

    fun loadFont(): Any? {
        var got: Any? = null
        // awaitTermination returns true only after the pool has been shut down and is idle. The
        // assertion therefore needs the load path to shut the pool down within 5 s.
        val pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        DispatchTask(FontLoader(getApplication()), object : LoaderCallback {
            override fun onLoaded(font: Typeface) { got = font }
            override fun onFailed(error: Throwable) { got = error }
        }, pool, 6).run()
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS))
        return got
    }

    @Test fun case6() {
        // With no provider answering the LOAD_EMOJI_FONT action, the load fails with a
        // RuntimeException.
        assertTrue(loadFont() is RuntimeException)
        val info = ProviderInfo().apply {
            authority = "fonts"; packageName = "fonts"; name = "fonts"
            // The provider is marked as a system application and uses the same component name that
            // the intent filter names.
            applicationInfo = ApplicationInfo().apply { flags = ApplicationInfo.FLAG_SYSTEM }
        }
        Shadows.shadowOf(getApplication().packageManager).apply {
            addOrUpdateProvider(info)
            addIntentFilterForProvider(ComponentName("fonts", "fonts"), IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"))
        }
        Robolectric.buildContentProvider(FontProvider::class.java).create(info)
        assertTrue(loadFont() is Typeface)
    }

    @Test fun case10() {
        val client = MeasurementClient()
        val plugin = AnalyticsPlugin().apply { analytics = FirebaseAnalytics(client) }
        val done = TaskCompletion()
        DispatchTask(plugin, "id", done, 10).run()
        // The client is handed the id, and the completion ends with null.
        assertEquals("id" to null, client.value to done.get())
        plugin.analytics = null
        // Without an analytics instance, the completion ends exceptionally.
        val failed = TaskCompletion().also { DispatchTask(plugin, "id", it, 10).run() }
        assertTrue(failed.isCompletedExceptionally)
    }

    @Test fun case16() {
        val store = EventStore()
        val scheduler = DefaultScheduler(store)
        scheduler.backendRegistry += mapOf("http" to http.HttpBackend(), "other" to object : backends.TransportBackend {})
        for (name in listOf("missing", "other", "http")) {
            // "missing" has no backend and "other" is a second backend. Of the three sends, only
            // one event reaches the store, with the device model in its metadata.
            DispatchTask(scheduler, TransportContext(name), null, TransportEvent("e", mapOf())).run()
        }
        assertEquals(Build.MODEL, store.events.single().value.metadata["model"])
    }

    @Test fun case17() {
        val metadata = Metadata()
        val parser = ExternalParser(mapOf(Pattern.compile("Duration: (\\S+)") to "duration"))
        // Each input line is matched against the pattern, and group 1 is stored under the mapped
        // key; "In" matches nothing.
        DispatchTask(parser, "In\nDuration: 00:01".byteInputStream(), metadata, 17).run()
        assertEquals(mapOf("duration" to listOf("00:01")), metadata.values)
    }

    @Test fun cases27And28() {
        val ids = InstanceManager()
        val sent = mutableListOf<Any>()
        val proxy = WebViewClientProxy(WebViewClientApi(ApiRegistrar(ids) { channel, bytes, reply ->
            sent.addAll(listOf(channel, bytes, reply))
            reply.reply(bytes)
        }))
        val view = WebView(getApplication())
        // A request proxy whose every method returns null.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        // Before the proxy has an instance id, case 28 sends nothing.
        DispatchTask(proxy, view, request, 28).run()
        assertTrue(sent.isEmpty())
        val id = ids.addInstance(proxy)
        // Case 27 with a null request throws NullPointerException.
        assertThrows(NullPointerException::class.java) { DispatchTask(proxy, view, null, 27).run() }
        DispatchTask(proxy, view, request, 28).run()
        assertTrue((sent[0] as String).endsWith("WebViewClient.requestLoading"))
        // The message buffer starts with the proxy's id as a long, and the reply handler ends up
        // with the echoed buffer as its result.
        assertEquals(id, (sent[1] as ByteBuffer).getLong(0))
        assertSame(sent[1], (sent[2] as ReplyHandler).callback.result)
    }
}
