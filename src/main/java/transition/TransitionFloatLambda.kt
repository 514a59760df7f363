/*
 * Chooses an animation spec for a three-argument call from the transition the scope is in, with
 * index picking between two branches. For index 0, moving from PreEnter to Visible reads the enter
 * config's spec, and moving from Visible to PostExit reads the exit config's spec. Anything else
 * gives CloseClickListener.NONE. Any other index gives NONE whichever transition is active. Each
 * branch brackets its work in a startGroup and endGroup pair on the binding.
 */
package transition

import animation.EmptyLists
import animation.FloatSpec
import animation.ItemViewHolder
import kotlin.jvm.internal.Lambda

class TransitionFloatLambda(
    val enterTransition: EmailAdConfig,
    val exitTransition: DialogHolder,
    val index: Int
) : Lambda<Any?>(3), callback.FileSelectionCallback {
    /**
     * The arguments arrive untyped: scope must be an EmptyLists, binding a runtime.ActivityBinding
     * and frame a Number, or the casts throw ClassCastException.
     */
    override fun invoke(scope: Any?, binding: Any?, frame: Any?): Any? {
        when (index) {
            0 -> {
                val animateScope: EmptyLists = scope as EmptyLists
                val `activity$binding`: runtime.ActivityBinding = binding as runtime.ActivityBinding
                (frame as Number).toInt()
                // The group opened here is closed by endGroup only after the result is chosen, so
                // the pair stays balanced on every path.
                `activity$binding`.startGroup(-57153604)
                val result: FloatSpec = if (animateScope.isTransition(
                        ChannelViewHolder.PreEnter,
                        ChannelViewHolder.Visible
                    )
                ) {
                    // If the enter config has no current state, the safe call yields null and the
                    // elvis falls back to NONE.
                    enterTransition.transitionState.state?.animationSpec ?: CloseClickListener.NONE
                } else if (animateScope.isTransition(
                        ChannelViewHolder.Visible,
                        ChannelViewHolder.PostExit
                    )
                ) {
                    // The exit side mirrors the enter side, falling back to NONE when its state is
                    // null.
                    exitTransition.transitionState.state?.animationSpec ?: CloseClickListener.NONE
                } else {
                    // Neither checked pair of states matches, so the default spec is returned.
                    CloseClickListener.NONE
                }
                `activity$binding`.endGroup(false)
                return result
            }

            else -> {
                val animateScope: EmptyLists = scope as EmptyLists
                val `activity$binding`: runtime.ActivityBinding = binding as runtime.ActivityBinding
                (frame as Number).toInt()
                // This branch has the same shape as index 0, but it is typed as ItemViewHolder and
                // every arm ends in CloseClickListener.NONE.
                `activity$binding`.startGroup(-53984035)
                val result: ItemViewHolder = if (animateScope.isTransition(
                        ChannelViewHolder.PreEnter,
                        ChannelViewHolder.Visible
                    )
                ) {
                    enterTransition.transitionState
                    CloseClickListener.NONE
                } else if (animateScope.isTransition(
                        ChannelViewHolder.Visible,
                        ChannelViewHolder.PostExit
                    )
                ) {
                    exitTransition.transitionState
                    CloseClickListener.NONE
                } else {
                    CloseClickListener.NONE
                }
                `activity$binding`.endGroup(false)
                return result
            }
        }
    }
}
