/*
 * Each test starts MainActivity fresh through Robolectric and drives it like a player. Every click
 * is followed by running the main looper, so posted events, fragment transactions and delayed
 * callbacks take effect before assertions. shown gathers the visible text on screen.
 */
package ru.cyvodex.casesimulator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts MainActivity as the app does, and taps through it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ActivityTestBase {
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    val money get() = ViewModelProviders.of(activity).get(MoneyViewModel::class.java)
    val inventory get() = ViewModelProviders.of(activity).get(InventoryViewModel::class.java).items.value!!

    @Before
    fun start() {
        // Repository keeps selectedCase between tests in one process, so it is cleared before each
        // start.
        Repository.selectedCase = null
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun finish() {
        // Destroying the activity unregisters it from the default EventBus before the next test
        // registers a new one.
        controller.pause().stop().destroy()
    }

    /**
     * Runs the main looper's due tasks and advances its clock by the given seconds, so delayed
     * posts within that time run.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun click(id: Int) = click(activity.findViewById<View>(id))

    fun clickRow(position: Int) =
        click(activity.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(position)!!.itemView)

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE together with its
     * children, and keeps each TextView's text; Buttons are TextViews, so their labels count.
     */
    fun shown(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
