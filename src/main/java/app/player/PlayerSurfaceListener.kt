/*
 * Bridges TextureView surface lifecycle callbacks to one of two player hosts, chosen by kind: 0
 * means the owner is an LpVideoPlayActivityLite, and any other value means a LitePlayerFragment.
 * When the texture becomes available, the host's surface is ensured and handed to its player. When
 * the texture is destroyed, the player is detached and the host's surface reference is cleared.
 * Size-change and frame-update callbacks do nothing.
 */
package app.player

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import app.debug.DebugFlags
import app.player2.LitePlayerFragment
import com.quadevik.player.pcore.LpVideoPlayActivityLite

/**
 * owner must match kind, otherwise the cast in each callback throws ClassCastException.
 */
class PlayerSurfaceListener(
    val owner: Any,
    val kind: Int,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> {
                if (DebugFlags.enabled) {
                    Log.e(
                        "iplayer_lite",
                        "surfaceCreated ------- $width  ----> $height"
                    )
                }
                val owner = owner as LpVideoPlayActivityLite
                owner.isStopped = true
                // ensureSurface runs before owner.surface is read, so the player receives the
                // surface as it stands after that call; with no player yet, nothing is attached
                // here.
                owner.ensureSurface()
                val litePlayer = owner.player
                if (litePlayer != null) {
                    litePlayer.setSurface(owner.surface)
                }
                return
            }
            else -> {
                val owner = owner as LitePlayerFragment
                owner.ensureSurface()
                val litePlayer = owner.player
                if (litePlayer != null) {
                    litePlayer.setSurface(owner.surface)
                }
                return
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        when (kind) {
            0 -> {
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "surfaceDestroyed -------")
                }
                val owner = owner as LpVideoPlayActivityLite
                owner.isStopped = false
                // The player drops its surface before the host clears its reference; returning
                // true tells TextureView it may release the SurfaceTexture itself.
                owner.player?.player?.setSurface(null)
                owner.surface = null
                return true
            }
            else -> {
                val owner = owner as LitePlayerFragment
                owner.player?.player?.setSurface(null)
                owner.surface = null
                return true
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // no-op
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // no-op
    }
}
