/*
 * Modifier node that stores where it was placed in layout and which view wrapper the surrounding
 * scope provides, so a scroll coordinator can later map its bounds to the screen.
 */
package ui.focus

import app.ui.geometry.LayoutCoordinates
import ui.focus.node.FocusModifierNode
import ui.modifier.LocalScope
import ui.modifier.ModifierElement

/**
 * 焦点目标节点（ModifierElement 实现）
 *
 * 记录节点的布局坐标和父视图包装。
 *
 * @property defaultParent 默认父视图包装
 * @property parent 当前父视图包装（通过 LocalScope 更新）
 * @property coordinates 布局坐标（在节点被放置到布局中时设置）
 */
class FocusTargetNode(
    val defaultParent: ViewWrapper
) : ModifierElement, FocusModifierNode {

    var parent: ViewWrapper? = null
    var coordinates: LayoutCoordinates? = null

    /**
     * Folding visits only this node, applying the operation once.
     */
    override fun <R> fold(initial: R, operation: (Any, R) -> R): R = operation(this, initial)

    override fun onPlaced(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }

    override fun onLocalsChanged(scope: LocalScope) {
        // When no parent view is provided, `parent` becomes null and callers fall back to
        // `defaultParent`.
        this.parent = (scope.getLocal(ParentViewKey)) as ViewWrapper?
    }
}
