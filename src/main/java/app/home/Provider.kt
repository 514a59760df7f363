/*
 * Builds a top-menu binder on demand: kind 0 makes the history binder, and any other kind makes
 * the channel binder.
 */
package app.home

class Provider(val owner: TopMenuController, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> HistoryBinder(owner.binding.layoutHistory, owner.fragment)
            else -> FragmentBinder(owner.binding.layoutChannel, owner.fragment)
        }
    }
}
