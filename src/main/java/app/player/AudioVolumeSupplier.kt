/*
 * Computes one value chosen by kind: 0 gives the system AudioManager, 1 gives the music stream's
 * maximum volume, and any other kind gives a value read from the owner's manager on Android P and
 * later, else 0.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.compose.ui.platform.u1780_2

class AudioVolumeSupplier(
    val owner: VolumeController,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> owner.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        1 -> (owner.audioManager.value as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        else ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                u1780_2.Ἦ(owner.audioManager.value as AudioManager)
            } else {
                0
            }
    }
}
