/*
 * Checks the casino menu and its two paying actions, the rewarded video and the clicker.
 */
package ru.cyvodex.casesimulator

import com.appsgeyser.sdk.ads.fastTrack.FastTrackAdsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CasinoTest : ActivityTestBase() {
    @Test
    fun rewardedVideoShowsOnlyWhileAdsAreActiveAndPays() {
        // finally restores the flag so a failed assertion cannot leave ads off for later tests,
        // which share the controller instance.
        try {
            FastTrackAdsController.getInstance().isActive = false
            click(R.id.casinoButton)
            assertTrue("Clicker" in shown())
            assertFalse("Watch a video" in shown())
        } finally {
            FastTrackAdsController.getInstance().isActive = true
        }
        click(R.id.casinoButton)
        assertTrue(activity.findViewById<android.view.View>(R.id.casinoButton).isSelected)
        assertTrue(shown().containsAll(listOf("Casino", "Watch a video", "$1.00", "Clicker")))
        // Row 0 is the video; the controller calls back at once, paying 1.0 onto a balance that
        // started null.
        clickRow(0)
        assertEquals(Config.rewardedVideoReward, money.money.value!!, 0.001)
    }

    @Test
    fun clickerPaysEachTap() {
        click(R.id.casinoButton)
        // Row 1 is the clicker while ads are active.
        clickRow(1)
        repeat(2) { click(R.id.image) }
        assertEquals(2 * Config.clickerReward, money.money.value!!, 0.001)
        assertTrue("$0.10" in shown())
    }
}
