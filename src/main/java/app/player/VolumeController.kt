/*
 * Handles the volume up and down keys on the music stream and shows the new level as a percentage
 * in an overlay. Each change posts hideRunnable again, one second later. The AudioManager and the
 * stream's volume bounds are read lazily on first use.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.ads.SwitchRunnable
import app.volume.VolumeLayoutBinding
import kotlin.math.max
import kotlin.math.min

class VolumeController(
    val context: Context,
    val binding: VolumeLayoutBinding
) {

    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = SwitchRunnable(this, 21)

    @JvmField val audioManager = LazyValues.create {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val maxVolumeLazy by LazyValues.create {
        audioManager.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    private val minVolumeLazy by LazyValues.create {
        // getStreamMinVolume exists only from API 28, so older systems use 0 as the floor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManager.value.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        } else {
            0
        }
    }

    val minVolume get() = minVolumeLazy

    val maxVolume get() = maxVolumeLazy

    fun showProgress(progress: Int) {
        val view: View = binding.root
        view.visibility = View.VISIBLE
        binding.progressBar.progress = progress
        // Removing the runnable before posting it restarts the one-second timer, so holding the
        // key keeps the overlay visible.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 1000L)
    }

    /**
     * 处理音量调节按键
     *
     * @param keyCode KeyEvent.KEYCODE_VOLUME_UP 或 KeyEvent.KEYCODE_VOLUME_DOWN
     * @return 是否业务已处理该按键事件
     */
    fun onVolumeKey(keyCode: Int, event: KeyEvent): Boolean {
        // Progress maps the range minVolume..maxVolume onto 0..100.
        val volumeRange = maxVolume - minVolume
        // Any other key returns false and leaves the volume unchanged.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // 增大
                var volume = audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Clamped at maxVolume, so a press at the maximum writes the maximum again and
                // still shows 100.
                volume = min(maxVolume, volume + 1)
                // Flags of 0 mean the system volume panel is not shown, so the overlay is the only
                // feedback.
                audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                // For example, with min 0, max 15 and volume 7, the level becomes 8, and 100*8/15
                // gives 53 by integer division.
                showProgress(100 * (volume - minVolume) / volumeRange)
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // 减小
                var volume = audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Clamped at minVolume, so the progress never drops below 0.
                volume = max(minVolume, volume - 1)
                audioManager.value.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                showProgress(100 * (volume - minVolume) / volumeRange)
                true
            }

            else -> false
        }
    }

}
