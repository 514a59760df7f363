/*
 * Dispatches a click from one shared listener to the code for the caller's kind. The constructor
 * stores the target ℑ and the selector ᔢ, and onClick casts ℑ to the type that its branch expects
 * before acting on it, so a target of another type fails with a ClassCastException only when the
 * view is clicked. Kinds 0 and 5 to 13 hand the target and the clicked view to a static handler of
 * another class. Kinds 21 to 24 act on the player controls: track selection, the settings window
 * and the overflow animations.
 */
package com.applovin.mediation.nativeAds

import android.view.View
import androidx.activity.u172f_2
import com.facebook.internal.u142d_2
import com.google.android.material.datepicker.u19a0_2
import com.inmobi.media.E8
import com.inmobi.media.x2
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.uc97_2
import io.bidmachine.PrivacySheetData
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.u1552_2
import io.bidmachine.nativead.view.NativeAdOverlayContainer
import io.bidmachine.rendering.internal.view.privacy.b
import playback.PlaybackEngine
import playerui.ControlLayoutManager
import playerui.ControlView
import playerui.SettingViewHolder
import playerui.TrackListAdapter
import selection.SelectionParameters
import selection.SelectionParametersBuilder

private class u1f2e_2Internals(val ℑ: Any?, val ᔢ: Int) {
    fun onClick(view: View) {
        val target = ℑ
        when (ᔢ) {
            1 -> {
                val dialog = target as u142d_2
                dialog.cancel()
            }
            3 -> {
                // The cast is nullable, so with a null target the click does nothing.
                val callback = target as u172f_2?
                callback?.invoke()
            }
            0 -> MaxNativeAdView.Ἦ(target as MaxNativeAd?, view)
            2 -> {
                (target as u19a0_2).ణ()
                throw NullPointerException()
            }
            4 -> {
                val privacyView = target as uc97_2
                privacyView.ᔢ.Ἦ("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            }
            5 -> PlayerControlView.а(target as PlayerControlView?, view)
            6 -> PlayerControlView.u1f2e_2.а(target as PlayerControlView.u1f2e_2?, view)
            7 -> PlayerControlView.u1bc7_2.Ἦ(target as PlayerControlView.u1bc7_2?, view)
            8 -> PlayerControlView.u1ffa_2.а(target as PlayerControlView.u1ffa_2?, view)
            9 -> u1552_2.ᵍ(target as u1552_2?, view)
            10 -> NativeAdOverlayContainer.Ἦ(target as PrivacySheetData?, view)
            11 -> b.а(target as b?, view)
            12 -> E8.a(target as E8?, view)
            13 -> x2.a(target as x2?, view)
            20 -> ControlView.onControlClick(target as ControlView?)
            21 -> {
                // Resets audio track selection to automatic.
                val controlView = (target as TrackListAdapter).controlView
                val player = controlView.player
                // With no player attached nothing changes and the settings window stays open.
                if (player != null) {
                    val parameters = (player as PlaybackEngine).getSelectionParameters()
                    val currentPlayer = controlView.player
                    val builder = SelectionParametersBuilder(parameters)
                    // Overrides of type 1 are dropped and the type is re-enabled, so the engine
                    // chooses the track itself; all other parameters carry over from the copy made
                    // from the current ones.
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val newParameters = SelectionParameters(builder)
                    (currentPlayer as PlaybackEngine).setSelectionParameters(newParameters)
                    // Slot 1 of subTexts is the row that case 22 opens with audioTrackAdapter, so
                    // that row's label reads as automatic the next time the window is shown.
                    val text = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.settingsAdapter.subTexts[1] = text
                    controlView.settingsWindow.dismiss()
                }
            }
            22 -> {
                val holder = target as SettingViewHolder
                val adapterPosition = holder.adapterPosition
                val controlView = holder.controlView
                val anchor = controlView.settingsButton
                // Row 0 opens the speed list and row 1 the audio track list, both anchored on the
                // settings button; any other position, such as the -1 of a holder no longer bound,
                // only closes the window.
                if (adapterPosition == 0) {
                    controlView.displaySettingsWindow(controlView.speedAdapter, anchor)
                } else if (adapterPosition == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackAdapter, anchor)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            }
            23 -> {
                // Turns text tracks off.
                val controlView = (target as TrackListAdapter).controlView
                val player = controlView.player
                if (player != null) {
                    val parameters = (player as PlaybackEngine).getSelectionParameters()
                    val currentPlayer = controlView.player
                    val builder = SelectionParametersBuilder(parameters)
                    // Unlike kind 21, this changes no label in settingsAdapter.subTexts before
                    // closing the window.
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    val newParameters = SelectionParameters(builder)
                    (currentPlayer as PlaybackEngine).setSelectionParameters(newParameters)
                    controlView.settingsWindow.dismiss()
                }
            }
            24 -> {
                val layoutManager = target as ControlLayoutManager
                // Runs on every click of this kind; a view with neither overflow id only has its
                // hide callbacks reset.
                layoutManager.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start()
                }
            }
        }
    }
}
