/*
 * Plays a success sound only while sound is toggled on. The private flag starts off, and
 * toggleSound flips it and swaps the volume icon to match.
 */
package pl.com.valtator.shltcaliper.measure

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.media.MediaPlayer

import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R

class VolumeController(private val appContext: NotApp) {

    private var player: MediaPlayer? = MediaPlayer.create(appContext, R.raw.succes)
    private val soundOn = ObservableBoolean()
    val soundOnState = ObservableBoolean()
    val volumeIcon = ObservableInt(R.drawable.ic_volume_off)

    fun playSuccess() {

        if (soundOn.get()) {
            // Rewinding first makes each call replay from the start. The player is null if create
            // failed, and then nothing plays.
            player?.seekTo(0)
            player?.start()
        }
    }

    fun toggleSound() {
        soundOn.set(!soundOn.get())
        volumeIcon.set(if (soundOn.get()) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
    }
}
