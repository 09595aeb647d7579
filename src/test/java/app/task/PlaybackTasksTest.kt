/*
 * Covers the playback, GL and media-source cases of DispatchTask. Each test builds the target
 * object, runs one case and reads the fields it changed. items() wraps values in the
 * ItemListBuilder form that several cases take as input. Case 8 takes the longest path: a
 * PlaybackUpdate reaches the PlayerController through a ControllerRef and applies a PlaybackError.
 * It then reports to the listeners and, when one is set, to a RemoteClient.
 */
package app.task

import android.graphics.Bitmap
import camerax.ColorRange
import collect.*
import concurrent.*
import effects.EffectProcessor
import events.ErrorEvent
import holder.ControllerRef
import java.util.function.ObjIntConsumer
import media.*
import nav.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.*
import player.*
import processing.*
import source.*
import state.StateBundle
import stats.PlaybackStatsCollector
import track.PeriodId

@RunWith(RobolectricTestRunner::class)
class PlaybackTasksTest {
    private fun items(vararg x: Any) = ItemListBuilder().addAll(ItemList(x.toList()))

    @Test fun case7() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); val info = MediaInfo()
        var got: Any? = null
        // The listener receives the bitmap and media info exactly as passed.
        DispatchTask(BitmapRequest().apply { listener = BitmapListener { b, i -> got = b to i } }, bitmap, info, 7).run()
        assertEquals(bitmap to info, got)
    }

    @Test fun case8() {
        val log = mutableListOf<Any?>()
        val c = PlayerController().apply {
            listeners.listeners.add(ObjIntConsumer { e, _ -> log.add(e) })
            playbackState = 3; pendingItem = "a"; pendingTask = "t"; stateBuilder.primaryText = "p"
        }
        fun run(second: String?, list: ItemListBuilder, error: PlaybackError) = DispatchTask(PlaybackUpdate().apply {
            controllerRef = ControllerRef().also { it.controller = c }
            texts = StateBundle().also { it.second = second }
        }, list, error, 8).run()

        // Error 7003 in state 3 clears the pending item, task and primary text, and it notifies
        // listeners with a PlayerState of 6. playbackState stays at 3.
        run("y", items("a"), PlaybackError(7003))
        assertNull(c.pendingItem ?: c.pendingTask ?: c.stateBuilder.primaryText)
        assertEquals(6, (log.single() as PlayerState).state)
        assertEquals(3, c.playbackState)

        log.clear()
        c.pendingItem = "b"; c.pendingTask = "t"; c.stateBuilder.primaryText = "old"
        c.remote = RemoteClient { i, e, s -> log.add(listOf(i, e, s)) }
        val error = PlaybackError(1)
        // Error 1 first sends listeners an ErrorEvent holding the queued items, the old primary
        // text and the new secondary text. It then calls the remote with index 1 (the position of
        // "b"), the error and the same state. playbackState drops to 0, and the pending task is
        // cleared while the pending item stays.
        run("2nd", items("a", "b"), error)
        val event = log[0] as ErrorEvent
        assertSame(error, event.error)
        assertEquals(listOf("a", "b"), event.state.items.items)
        assertEquals("old" to "2nd", event.state.primaryText to event.state.secondaryText)
        assertEquals(listOf(1, error, event.state), log[1])
        assertEquals(0, c.playbackState); assertNull(c.pendingTask); assertEquals("b", c.pendingItem)

        // 7003 in state 0 is delivered; an unqueued pending item gives -1
        log.clear(); c.pendingItem = "z"
        run(null, items(), PlaybackError(7003))
        assertEquals(-1, (log[1] as List<*>)[0])
    }

    @Test fun case9() {
        val view = ContainerView().apply { adapter = ItemAdapter() }
        val state = ViewState().apply { this.view = view }
        val handler = SelectionHandler().apply { owner = Screen().also { it.state = state } }
        fun item(c: ItemContent?, p: Int) = object : Item {
            override fun getContent() = c
            override fun getPosition() = p
        }
        val content = object : ItemContent {}
        // A selection with content stores the key, caches the content under position 4 and shows
        // it.
        DispatchTask(handler, "k", item(content, 4), 9).run()
        assertEquals("k", state.selectedKey)
        assertEquals(mapOf(4 to content), view.adapter.cache.entries)
        assertEquals(listOf(content), view.shown)

        // With null content only the key changes, and the cache keeps its single entry.
        DispatchTask(handler, "k2", item(null, 5), 9).run()
        assertEquals("k2", state.selectedKey); assertEquals(1, view.adapter.cache.entries.size)
    }

    @Test fun cases11And14() {
        for ((target, id) in listOf(GlProcessor() to 11, EffectProcessor() to 14)) {
            val f = List(2) { ResolvableFuture() }
            // Each processor gets the same colour range twice: the first call completes with null
            // and the second completes exceptionally.
            for (x in f) DispatchTask(target, ColorRange(8), Completer(x), id).run()
            assertNull(f[0].get())
            assertTrue(f[1].isCompletedExceptionally)
        }
    }

    @Test fun cases12And15() {
        val ran = mutableListOf<String>()
        for (r in listOf(false, true)) {
            // An unreleased processor runs the third argument and a released one runs the second;
            // both processors run on each pass.
            DispatchTask(GlProcessor().apply { released = r }, Runnable { ran += "gl r" }, Runnable { ran += "gl" }, 12).run()
            DispatchTask(EffectProcessor().apply { released = r }, Runnable { ran += "fx r" }, Runnable { ran += "fx" }, 15).run()
        }
        assertEquals(listOf("gl", "fx", "gl r", "fx r"), ran)
    }

    @Test fun case13() {
        var got: Any? = null
        // The output target receives the entry's key and value as its two arguments.
        DispatchTask(StateBundle(), OutputTarget { o, s -> got = o to s }, mapOf("out" to "surface").entries.first(), 13).run()
        assertEquals("out" to "surface", got)
    }

    @Test fun case21() {
        val info = MediaInfo(); val timeline = TimelineData(listOf("p"))
        var got = listOf<Any>()
        val holder = MediaSourceHolder().apply { mediaInfo = info }
        // The listener gets the timeline that was passed in together with the holder's media info.
        DispatchTask(holder, SourceListener { got = listOf(it.timeline, it.mediaInfo) }, timeline, 21).run()
        assertEquals(listOf(timeline, info), got)
        holder.mediaInfo = null
        // With mediaInfo null, the case throws NullPointerException.
        assertThrows(NullPointerException::class.java) { DispatchTask(holder, SourceListener {}, timeline, 21).run() }
    }

    @Test fun case26() {
        val a = PeriodId("a"); val b = PeriodId("b")
        val player = PlayerImpl().apply { timeline = TimelineData(listOf("a", "b")); periodIndex = 1 }
        val task = PlayerListenerTask().apply { statsCollector = PlaybackStatsCollector().also { it.player = player } }
        val tracker = task.statsCollector.periodTracker
        // Playing takes the first queued id (a), while reading and current both take b. The
        // timeline is the player's own object.
        DispatchTask(task, items(a, b), b, 26).run()
        assertEquals(listOf(a, b), tracker.queue.items)
        assertSame(a, tracker.playingId); assertSame(b, tracker.readingId); assertSame(b, tracker.currentId)
        assertSame(player.timeline, tracker.timeline)

        player.periodIndex = 0
        // An empty list with an unknown id leaves all three ids unchanged.
        DispatchTask(task, ItemListBuilder(), PeriodId("c"), 26).run()
        assertSame(a, tracker.playingId); assertSame(b, tracker.readingId); assertSame(b, tracker.currentId)
    }
}
