/*
 * Covers the start state, meaning the case list, the balance and the started music service, then
 * the header's event handling, the background and fullscreen events, and MusicService's life
 * cycle, driven directly and through the activity.
 */
package ru.cyvodex.casesimulator

import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

class StartTest : ActivityTestBase() {
    @Test
    fun opensOnTheCaseListWithTheBalance() {
        // The null starting balance is expected to show as $0.00.
        assertTrue(shown().containsAll(listOf("Cases", "$0.00", "Alpha Case", "$2.50", "Bravo Case", "$5.00")))
        assertTrue(activity.findViewById<View>(R.id.casesButton).isSelected)
        // MainActivity.onCreate started MusicService, so it is the first started service.
        assertEquals(MusicService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        money.changeMoney(1.25)
        assertTrue("$1.25" in shown())
    }

    @Test
    fun headerFollowsItsTitleEventAndPlusOpensTheCasino() {
        EventBus.getDefault().post(HeaderTitleEvent("Title", false))
        assertTrue("Title" in shown())
        // isShown is false because the button is INVISIBLE.
        assertFalse(activity.findViewById<View>(R.id.plusButton).isShown)
        EventBus.getDefault().post(HeaderTitleEvent("Title", true))
        // The button was made visible again first; a tap on it is expected to open the casino.
        click(R.id.plusButton)
        assertTrue(shown().containsAll(listOf("Casino", "Clicker")))
    }

    @Test
    fun backgroundAndFullscreenEvents() {
        EventBus.getDefault().post(SetBackgroundEvent("cases/alpha.png"))
        EventBus.getDefault().post(ShowFullscreenEvent("start"))
        val background = activity.findViewById<ImageView>(R.id.background)
        // Polls up to 50 times, 100 ms apart, because Glide decodes on its own threads and
        // delivers the drawable through the main looper.
        for (wait in 1..50) if (background.drawable == null) Thread.sleep(100).also { idle() }
        assertNotNull(background.drawable)
        assertTrue(ShadowLog.getLogsForTag("FastTrackAdsController").any { "start" in it.msg })
    }

    @Test
    fun musicPlaysPausesStopsAndReleases() {
        // Every media source reports a length of 1000 ms and no preparation delay, so players can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A service instance built apart from the one the activity started, given start IDs 0 and
        // then 1.
        val service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 0)
        val first = service.get().mediaPlayer!!
        // A second start command is expected to release the first player and create a new one.
        service.startCommand(0, 1)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        val player = service.get().mediaPlayer!!
        assertTrue(player.isLooping && player.isPlaying)
        // Pausing the activity posts PauseMusic, which this service is expected to receive through
        // EventBus.
        controller.pause()
        assertFalse(player.isPlaying)
        controller.resume()
        assertTrue(player.isPlaying)
        // commit writes synchronously, so play_music is already false when UpdateMusicState
        // arrives.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("play_music", false).commit()
        EventBus.getDefault().post(UpdateMusicState())
        assertFalse(player.isPlaying)
        // Destroying the service is expected to release the current player, leaving it in the END
        // state.
        service.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
