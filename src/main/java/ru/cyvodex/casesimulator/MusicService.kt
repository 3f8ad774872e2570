/*
 * Plays looping background music from an app asset and controls it through EventBus messages.
 * onCreate registers the service on the default bus before any start or event arrives.
 * onStartCommand runs the same update an UpdateMusicState event would, so starting the service and
 * posting the event act alike. The update reads the "play_music" preference, which defaults to
 * true, and Config.musicBackground to decide whether to play. Pause and resume act on whatever
 * player exists, and onDestroy unregisters, then stops and releases it.
 */
package ru.cyvodex.casesimulator

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.preference.PreferenceManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicService : Service() {
    /**
     * Null until the first update that plays; each such update replaces it with a new player.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMusicState(event: UpdateMusicState) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (preferences.getBoolean("play_music",true) && Config.musicBackground.isNotEmpty()) {
            // A player from an earlier start would play on beside the new one.
            mediaPlayer?.release()
            // use closes the asset descriptor once the player has been set up and started.
            assets.openFd(Config.musicBackground).use {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    setVolume(0.7f,0.7f)
                    isLooping = true
                    prepare()
                    start()
                }
            }
        } else {
            // Music that is off or has no asset only stops the player; the player itself is kept.
            if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pauseMusic(event: PauseMusic) {
        mediaPlayer?.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resumeMusic(event: ResumeMusic) {
        mediaPlayer?.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateMusicState(UpdateMusicState())
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
        mediaPlayer?.release()
    }
}
