package com.appsgeyser.sdk.ads.fastTrack

import android.util.Log

/**
 * A stand-in for the ads SDK, which is not served: it shows no ads. It is active unless a caller
 * sets it off, a rewarded video reports itself watched at once, and a fullscreen ad only logs its
 * placement.
 */
class FastTrackAdsController {
    var isActive = true

    fun showRewardedVideo(onWatched: () -> Unit) = onWatched()

    fun showFullscreen(placement: String) {
        Log.i("FastTrackAdsController", "fullscreen ad: $placement")
    }

    companion object {
        private val instance = FastTrackAdsController()

        fun getInstance() = instance
    }
}
