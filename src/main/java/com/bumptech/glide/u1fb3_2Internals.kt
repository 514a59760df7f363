/*
 * Collects static helpers for several areas: a countdown button composable, focus search over a
 * tree of Navigator nodes, an HTTP or ICY status line parser, a file-writing channel, ad request
 * extras, timeouts chosen by mediation name and small composition helpers. The focus functions
 * call one another: ణ searches children from first to last and Ὼ from last to first (through ӿ),
 * and both fall back on ᕒ, which hands the siblings of the focused child to ਹ. Each composable
 * opens a restart group, records in a dirty bitmask which parameters changed, then either skips or
 * emits its content. On close it registers an update block that calls it again with the same
 * arguments.
 */
package com.bumptech.glide

import ads.AdCacheEntry
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.u430_2
import androidx.compose.ui.platform.u15c6_2
import androidx.compose.ui.platform.u174a_2
import androidx.compose.ui.platform.u1854_2
import androidx.viewpager.widget.u1f2e_2
import callback.AppUtils2
import channels.ChannelScope
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.inmobi.compliance.InMobiPrivacyCompliance
import com.moloco.sdk.internal.ortb.model.u1b05_2
import com.moloco.sdk.internal.publisher.u9bd_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u2170_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.uea1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1522_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1c74_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u2111_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u46f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.u1552_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u4e4_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u15c4_2
import composable.ComposableLambda
import coroutines.Dispatchers
import coroutines.FileWriterContext
import coroutines.GlobalScope
import errors.NoWhenBranchException
import filewriter.FileWriteBlock
import focus.FocusDirection
import focus.FocusState
import focus.Navigator
import focus.StacktraceTransform
import geometry.Size
import graphics.Density
import graphics.Surface
import http.HttpProtocol
import inspector.InspectorBlock
import kotlin.jvm.internal.Lambda
import app.player.AdRequest2
import layout.CoverImage
import layout.SizeModifiers
import material.LocalDensityKey
import material.LocalWindowKey
import material.WindowInfo
import materialize.Materializer
import media.MediaConstants
import nav.BrowserNavViews
import node.UiNodeOps
import options.OptionsReader
import overlay.CountdownOverlay
import rtp.RtpSource
import runtime.ActivityBinding
import runtime.ActivityGuard
import runtime.GestureParticleView
import runtime.RestartScope
import runtime.SkippableUpdater
import runtime.SlotMarkers
import skippable.SkippableContent
import time.DurationUnit
import ui.Analytics
import ui.ComposedModifiers
import app.landpage.LinkExtrasAction
import app.ui.layout.ModifierLocal
import unit.DensityScale
import unit.Direction
import unit.PackedSize
import java.io.File
import java.net.ProtocolException
import java.util.HashMap
import java.util.Locale

private object u1fb3_2Internals {

        /**
         * Draws the button part inside a centred box whose modifier adds an AdRequest2 built from
         * buttonSize's width and height, each passed twice. It lays a CountdownOverlay over the
         * part when the part is a u2111_2 whose Ἦ flag is set and emailAdConfig is non-null.
         */
        @JvmStatic
        fun а(
            countdownButtonPart: u46f_2,
            modifier: ModifierLocal,
            onClick: () -> Unit,
            enabled: Boolean,
            backgroundColor: Long,
            buttonSize: Long,
            contentColor: Long,
            emailAdConfig: u1b05_2?,
            composer: ActivityBinding,
            changed: Int
        ) {
            composer.startRestartGroup(-913983839)
            // Each parameter owns a three-bit field of changed, shifted by three per parameter.
            // When the caller left a field at zero, the composer is asked, and the field gets 4 if
            // the value changed and 2 if it did not. For example, with changed = 0, an unchanged
            // part and a changed modifier, dirty begins as 2 and then gains 32.
            var dirty = if (changed and 14 == 0) {
                changed or if (composer.changed(countdownButtonPart)) 4 else 2
            } else {
                changed
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if (changed and 896 == 0) {
                dirty = dirty or if (composer.changed(onClick)) 256 else 128
            }
            if (changed and 7168 == 0) {
                dirty = dirty or if (composer.changed(enabled)) 2048 else 1024
            }
            if (changed and 57344 == 0) {
                dirty = dirty or if (composer.changed(backgroundColor)) 16384 else 8192
            }
            if (changed and 458752 == 0) {
                dirty = dirty or if (composer.changed(buttonSize)) 131072 else 65536
            }
            if (changed and 3670016 == 0) {
                dirty = dirty or if (composer.changed(contentColor)) 1048576 else 524288
            }
            if (changed and 29360128 == 0) {
                dirty = dirty or if (composer.changed(emailAdConfig)) 8388608 else 4194304
            }
            // Skips only when the masked dirty bits match the fixed pattern and the composer
            // reports skipping. Otherwise the whole body is emitted again.
            if ((23967451 and dirty) == 4793490 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val updateComposeTree = LinkExtrasAction.kind
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val holder = ActivityGuard.activity
                val filled = SizeModifiers.size(updateComposeTree)
                val width = PackedSize.width(buttonSize)
                val height = PackedSize.height(buttonSize)
                val inspectorInfo = u15c6_2.Ἦ
                val applyModifier = filled.then(AdRequest2(width, height, width, height, true, inspectorInfo))
                val alignment = Analytics.center
                // These groups and the node opened below are closed by the endGroup calls further
                // down, innermost first, so adding or removing a group on one side needs the
                // matching change on the other.
                composer.group(733328855)
                val updateComposeTree2 = CoverImage.bind(alignment, false, composer)
                composer.group(-1323940314)
                val density = composer.consume(u1854_2.ᾳ) as DensityScale
                val direction = composer.consume(u1854_2.ᱦ) as Direction
                val viewConfiguration = composer.consume(u1854_2.ᬅ) as u174a_2
                val factory = UiNodeOps.nodeFactory
                val skippableContent = Materializer.materializerOf(applyModifier)
                composer.startReusableNode()
                // A node is created only while the composer is inserting; on later passes the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.reusing = false
                // Applies the measure policy, density, layout direction and view configuration to
                // the node before its content is rendered.
                GestureParticleView.substituteCoordinatesIfNeeded(updateComposeTree2, UiNodeOps.setMeasurePolicy, composer)
                GestureParticleView.substituteCoordinatesIfNeeded(density, UiNodeOps.setDensity, composer)
                GestureParticleView.substituteCoordinatesIfNeeded(direction, UiNodeOps.setDirection, composer)
                GestureParticleView.substituteCoordinatesIfNeeded(viewConfiguration, UiNodeOps.setViewConfiguration, composer)
                composer.endCompressionNode()
                SkippableContent.render(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
                composer.group(-2137368960)
                composer.group(848184628)
                if (countdownButtonPart is u2111_2 && emailAdConfig != null) {
                    if (countdownButtonPart.Ἦ) {
                        // emailAdConfig's field lies in bits 22 to 24, and shifting right by 21
                        // and masking with 14 moves it into the first parameter slot of render. If
                        // emailAdConfig changed, dirty holds 8388608, which becomes 4.
                        CountdownOverlay.render(emailAdConfig, countdownButtonPart.а, countdownButtonPart.ᵍ, composer, dirty shr 21 and 14)
                    }
                }
                composer.endGroup(false)
                // ᣦ wraps onClick, the colours, the size and dirty in a remembered lambda, so its
                // identity stays the same across recompositions. The part's and modifier's fields
                // are passed on in their own slots together with a fixed value.
                u1d4d_2.Ἦ(countdownButtonPart, modifier, null, ᣦ(composer, -1264027403,
                    u1c74_2(onClick, enabled, backgroundColor, buttonSize, dirty, contentColor)), composer,
                    (dirty and 14) or 3072 or (dirty and 112), 4)
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
            // When the composer returns a scope, it keeps every argument and the original changed
            // value, so a later recomposition calls this function again just as the caller did.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock = u1522_2(countdownButtonPart, modifier, onClick, enabled, backgroundColor,
                    buttonSize, contentColor, emailAdConfig, changed)
            }
        }

        /**
         * Sorts the children in place with the u1f2e_2(12) comparator and then tries them from
         * last to first. It returns true at the first child that passes u1bc7_2.સ and for which Ὼ
         * succeeds. With no children it returns false.
         */
        @JvmStatic
        fun ӿ(navigator: Navigator, node: AppUtils2): Boolean {
            navigator.children.sortWith(u1f2e_2(12))
            val children = navigator.children
            var index = children.size - 1
            if (index >= 0) {
                val os = children.items
                do {
                    val child = os[index] as Navigator
                    if (u1bc7_2.સ(child) && Ὼ(child, node)) {
                        return true
                    }
                    index--
                } while (index >= 0)
            }
            return false
        }

        /**
         * Shrinks both axes by delta and clamps each at zero. For example, x 10 and y 3 with delta
         * 5 give 5 and 0, and a negative delta grows the size.
         */
        @JvmStatic
        fun ߘ(size: Long, delta: Float): Long {
            return Size.of(
                Math.max(0.0f, OptionsReader.x(size) - delta),
                Math.max(0.0f, OptionsReader.y(size) - delta)
            )
        }

        /**
         * Starts a writer coroutine named file-writer on the IO dispatcher in GlobalScope, so it
         * is not cancelled with any caller's scope. The FileWriteBlock fills the file from the
         * channel that is returned.
         */
        @JvmStatic
        fun ࢭ(file: File): io.ktor.utils.io.u1286_2 {
            val dispatcher = Dispatchers.IO
            val scope = GlobalScope.INSTANCE
            val plus = FileWriterContext("file-writer").plus(dispatcher)
            val block = FileWriteBlock(file, null)
            return ChannelScope.writer(scope, plus, io.ktor.utils.io.u1552_2(true), true, block).channel
        }

        // Searches the siblings after the focused child along a one-dimensional direction.
        @JvmStatic
        fun ਹ(navigator: Navigator, focused: Navigator, direction: Int, node: AppUtils2): Boolean {
            // Only a parent in the ActiveParent or DeactivatedParent state may be searched. The
            // children are sorted in place with the same comparator that ӿ and ణ use.
            val state = navigator.state
            val activeParent = FocusState.ActiveParent
            val deactivatedParent = FocusState.DeactivatedParent
            if (state != activeParent && state != deactivatedParent) {
                throw IllegalStateException("This function should only be used within a parent that has focus.")
            }
            val comparator = u1f2e_2(12)
            val list = navigator.children
            list.sortWith(comparator)
            // Direction 1 walks forward and tries only the children after focused, with ణ. With
            // children A, F, B and C and F focused, A is passed over, F sets found, and then B and
            // C are tried in that order.
            if (FocusDirection.matches(direction, 1)) {
                val last = IntRange(0, list.size - 1, 1).ℑ
                if (last >= 0) {
                    var found = false
                    var childIndex = 0
                    while (true) {
                        if (found) {
                            val child = list.items[childIndex] as Navigator
                            if (u1bc7_2.સ(child) && ణ(child, node)) {
                                return true
                            }
                        }
                        if (list.items[childIndex] == focused) {
                            found = true
                        }
                        if (childIndex == last) {
                            break
                        }
                        childIndex++
                    }
                }
            } else {
                // Any direction other than 1 or 2 is rejected.
                if (!FocusDirection.matches(direction, 2)) {
                    throw IllegalStateException("This function should only be used for 1-D focus search")
                }
                // Direction 2 walks backward from the last child and tries, with Ὼ, only the
                // children that come before focused.
                var childReverse = IntRange(0, list.size - 1, 1).ℑ
                if (childReverse >= 0) {
                    var found = false
                    while (true) {
                        if (found) {
                            val child = list.items[childReverse] as Navigator
                            if (u1bc7_2.સ(child) && Ὼ(child, node)) {
                                return true
                            }
                        }
                        if (list.items[childReverse] == focused) {
                            found = true
                        }
                        if (childReverse == 0) {
                            break
                        }
                        childReverse--
                    }
                }
            }
            // For direction 2 only, when no sibling took the search, the parent itself is offered
            // to node, as long as it is not deactivated and has a callback. Direction 1 never
            // offers the parent.
            if (!FocusDirection.matches(direction, 1) && navigator.state != deactivatedParent && navigator.callback != null) {
                return node.invoke(navigator) as Boolean
            }
            return false
        }

        /**
         * Searches forward by state ordinal. In states 0, 2 and 3 it tries the sorted children
         * from first to last. In states 1 and 4 it goes down into the focused child and then into
         * the later siblings. In state 5 the node itself is offered.
         */
        @JvmStatic
        fun ణ(navigator: Navigator, node: AppUtils2): Boolean {
            return when (navigator.state.ordinal) {
                0, 2, 3 -> {
                    navigator.children.sortWith(u1f2e_2(12))
                    val size = navigator.children.size
                    if (size > 0) {
                        val os = navigator.children.items
                        var index = 0
                        do {
                            val child = os[index] as Navigator
                            // The recursion makes the first child that accepts in depth-first
                            // order, front first, win.
                            if (u1bc7_2.સ(child) && ణ(child, node)) {
                                return true
                            }
                        } while (++index < size)
                    }
                    false
                }
                1, 4 -> {
                    val focusedChild = navigator.focusedChild
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    // The focused child's own subtree is searched before ᕒ moves on to its later
                    // siblings with direction 1.
                    ణ(focusedChild, node) || ᕒ(navigator, focusedChild, 1, node)
                }
                5 -> {
                    node.invoke(navigator) as Boolean
                }
                else -> throw NoWhenBranchException(0)
            }
        }

        /**
         * AdMob, MAX and LevelPlay get 26 seconds; any other name, null included, gets 60. Ἦ uses
         * 8 seconds for the same three names.
         */
        @JvmStatic
        fun ಗ(mediation: String?): Long {
            return when (mediation) {
                "AdMob", "MAX", "LevelPlay" -> u430_2.ڧ(26, DurationUnit.SECONDS)
                else -> u430_2.ڧ(60, DurationUnit.SECONDS)
            }
        }

        @JvmStatic
        fun က(defaultFactory: () -> Any): BrowserNavViews {
            return BrowserNavViews(defaultFactory)
        }

        /**
         * Parses a status line into protocol, code and message. "HTTP/1.1 200 OK" gives HTTP_1_1,
         * 200 and "OK"; "ICY 200 OK" gives HTTP_1_0 with the code at index 4; "HTTP/1.1 404" gives
         * an empty message. Every malformed line throws ProtocolException.
         */
        @JvmStatic
        fun ጙ(statusLine: String): u1552_2 {
            val httpScheme = "HTTP/1."
            val icyScheme = "ICY "
            val httpProtocol: HttpProtocol
            val codeStart: Int
            if (statusLine.startsWith(httpScheme)) {
                codeStart = 9
                // The prefix is seven characters long, so index 7 holds the minor version digit
                // and index 8 must be the space before the code.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                val version = statusLine[7] - '0'
                if (version == 0) {
                    httpProtocol = HttpProtocol.HTTP_1_0
                } else if (version == 1) {
                    httpProtocol = HttpProtocol.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (statusLine.startsWith(icyScheme)) {
                httpProtocol = HttpProtocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Three characters are needed for the code; "HTTP/1.1 20" is rejected.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val status = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message = if (statusLine.length > codeStart + 3) {
                // Text right after the code must begin with a space, so "HTTP/1.1 200OK" throws.
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(codeStart + 4)
            } else {
                ""
            }
            return u1552_2(httpProtocol, status, message)
        }

        // The beyond-bounds block is built but never run; only the in-parent search counts.
        @JvmStatic
        fun ᕒ(navigator: Navigator, focused: Navigator, direction: Int, node: AppUtils2): Boolean {
            if (ਹ(navigator, focused, direction, node)) {
                return true
            }
            val block = StacktraceTransform(navigator, focused, direction, node, 0)
            return false
        }

        /**
         * Copies each bundle key, except those containing IABUSPrivacy_String, into a string map;
         * Bundle.getString yields null for values that are not strings. A null bundle adds
         * nothing.
         */
        @JvmStatic
        fun ᖻ(context: Context, partner: String?, bundle: Bundle?): AdCacheEntry {
            val map = HashMap<String, String?>()
            bundle?.keySet()?.forEach { key ->
                if (!key.contains("IABUSPrivacy_String")) {
                    map[key] = bundle.getString(key)
                }
            }
            // When the preferences hold a stored US privacy string, it is passed to InMobi; it
            // never goes into the map.
            context.getSharedPreferences("NonNullPackage", 0)
                .getString("IABUSPrivacy_String", null)
                ?.let {
                    InMobiPrivacyCompliance.setUSPrivacyString(it)
                }
            // These keys are written after the bundle copy, so bundle entries named tp, tp-ver or
            // coppa are replaced.
            map["tp"] = partner
            map["tp-ver"] = MobileAds.getVersion().toString()
            // coppa is 1 only when the Mobile Ads request configuration is tagged child-directed
            // true; unspecified counts as 0.
            if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE) {
                map["coppa"] = "1"
            } else {
                map["coppa"] = "0"
            }
            return AdCacheEntry(map)
        }

        /**
         * Builds an rtp Uri for the given port and wraps it in an RtpSource; the port is not
         * range-checked.
         */
        @JvmStatic
        fun ᗉ(port: Int): RtpSource {
            val value = MediaConstants.value
            val locale = Locale.US
            val uri = Uri.parse("rtp://0.0.0.0:$port")
            return RtpSource(uri)
        }

        /**
         * Returns false only when cache is a distinct scope that has a composition and a ready
         * anchor different from other's anchor; a null anchor counts as not ready.
         */
        @JvmStatic
        fun ᛦ(cache: RestartScope?, other: RestartScope): Boolean {
            return cache == null || cache.composition == null || cache.anchor?.isReady() != true || cache == other || cache.anchor == other.anchor
        }

        /**
         * Keeps one ComposableLambda per group key: the first pass finds the slot empty and stores
         * a new one, and later passes reuse it and only swap its block. The group must surround
         * the remember call, or the slot lookup goes out of step.
         */
        @JvmStatic
        fun ᣦ(composer: ActivityBinding, key: Int, block: Lambda<*>): ComposableLambda {
            composer.group(key)
            var composableLambda = composer.rememberedValue()
            if (composableLambda === SlotMarkers.Empty) {
                composableLambda = ComposableLambda(key, true)
                composer.updateRememberedValue(composableLambda)
            }
            (composableLambda as ComposableLambda).update(block)
            composer.endGroup(false)
            return composableLambda
        }

        /**
         * Opens and closes its two groups in pairs and always returns 0.38f, whatever the window
         * reports.
         */
        @JvmStatic
        fun ᬅ(composer: ActivityBinding): Float {
            composer.group(621183615)
            composer.group(-1528360391)
            val density = (composer.consume(LocalDensityKey.density) as Density).value
            if ((composer.consume(LocalWindowKey.window) as WindowInfo).isLight()) {
                Surface.setValue(density)
            } else {
                Surface.setValue(density)
            }
            composer.endGroup(false)
            composer.endGroup(false)
            return 0.38f
        }

        /**
         * Unlike ᣦ, this makes a new lambda on every call and remembers nothing.
         */
        @JvmStatic
        fun ᱦ(key: Int, tracked: Boolean, block: Lambda<*>): ComposableLambda {
            val composableLambda = ComposableLambda(key, tracked)
            composableLambda.update(block)
            return composableLambda
        }

        /**
         * Shows the entry that u2170_2.Ἦ holds under htmlResource's Ἦ key. When no entry is found,
         * it registers its update block and returns without drawing.
         */
        @JvmStatic
        fun ᵍ(htmlResource: u15c4_2, modifier: ModifierLocal, composer: ActivityBinding, changed: Int) {
            composer.startRestartGroup(-1230364815)
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = changed or if (composer.changed(htmlResource)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            // 18 is 2 plus 16, the unchanged marks of both parameters in their slots.
            if (dirty and 91 == 18 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val holder = ActivityGuard.activity
                composer.group(-492369756)
                // The lookup runs only while the slot is empty, so later recompositions reuse the
                // remembered entry, including a remembered null.
                var htmlEntry = composer.rememberedValue()
                if (htmlEntry === SlotMarkers.Empty) {
                    val map = u2170_2.Ἦ
                    val id = htmlResource.Ἦ
                    htmlEntry = u2170_2.Ἦ.get(id) as? uea1_2
                    composer.updateRememberedValue(htmlEntry)
                }
                composer.endGroup(false)
                htmlEntry as uea1_2?
                if (htmlEntry == null) {
                    // The update block gets 1 as its last argument on this early return and 0 on
                    // the normal path below.
                    val endRestartGroup = composer.endRestartGroup()
                    if (endRestartGroup != null) {
                        endRestartGroup.updateBlock = u4e4_2(htmlResource, modifier, changed, 1)
                    }
                    return
                }
                // The modifier's field is passed through in its own slot together with a fixed
                // value.
                u9bd_2.ആ(htmlEntry, modifier, null, composer, dirty and 112 or 384)
            }
            val endRestartGroup2 = composer.endRestartGroup()
            if (endRestartGroup2 != null) {
                endRestartGroup2.updateBlock = u4e4_2(htmlResource, modifier, changed, 0)
            }
        }

        /**
         * Wraps the modifier with a composed element whose InspectorBlock, of kind 3, holds
         * properties and mergeDescendants.
         */
        @JvmStatic
        fun ἓ(modifier: ModifierLocal, mergeDescendants: Boolean, properties: (Any) -> Unit): ModifierLocal {
            return ComposedModifiers.composed(modifier, u15c6_2.Ἦ, InspectorBlock(3, properties, mergeDescendants))
        }

        @JvmStatic
        fun Ἦ(mediation: String?): Long {
            return when (mediation) {
                "AdMob", "MAX", "LevelPlay" -> u430_2.ڧ(8, DurationUnit.SECONDS)
                else -> u430_2.ڧ(60, DurationUnit.SECONDS)
            }
        }

        /**
         * Searches backward by state ordinal. In states 0, 2 and 3 it tries the children from last
         * to first. In states 1 and 4 it decides by the focused child's state. In state 5 the
         * children are tried before the node itself is offered.
         */
        @JvmStatic
        fun Ὼ(navigator: Navigator, node: AppUtils2): Boolean {
            return when (navigator.state.ordinal) {
                0 -> ӿ(navigator, node)
                1, 4 -> {
                    val focusedChild = navigator.focusedChild
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    // A focused child in state 0 or 2 is itself passed over, and only its earlier
                    // siblings are searched.
                    when (focusedChild.state.ordinal) {
                        0, 2 -> ᕒ(navigator, focusedChild, 2, node)
                        // The focused child is offered only after nothing in its own subtree
                        // accepted.
                        1 -> Ὼ(focusedChild, node) || node.invoke(focusedChild) as Boolean
                        3, 5 -> throw IllegalStateException("ActiveParent must have a focusedChild")
                        4 -> Ὼ(focusedChild, node) || ᕒ(navigator, focusedChild, 2, node)
                        else -> throw NoWhenBranchException(0)
                    }
                }
                2, 3 -> ӿ(navigator, node)
                5 -> {
                    ӿ(navigator, node) || node.invoke(navigator) as Boolean
                }
                else -> throw NoWhenBranchException(0)
            }
        }

}
