/*
 * Walks the registered focus nodes and asks each one's parent view to scroll the requested area,
 * converted to root coordinates, onto the screen.
 */
package ui.focus

import android.graphics.Rect
import app.lite.viewbind.SizeConverter
import app.ui.Navigator
import ui.bounds.BoundsFactory
import ui.focus.util.NodeList
import ui.geometry.Bounds
import ui.geometry.Offset

/**
 * 滚动到视野协调器
 *
 * 保存已注册的节点，并请求各节点的父视图把对应区域滚动到屏幕可见范围内。
 */
class ScrollIntoViewCoordinator {
    /**
     * Starts with capacity 16; only the first `size` slots are read.
     */
    val requesters = NodeList(arrayOfNulls<FocusTargetNode>(16))

    /**
     * 将所有已附着的节点滚动到可见视区
     * @param rect 节点内的区域；为 null 时使用节点的完整尺寸
     */
    suspend fun bringIntoView(rect: Bounds?) {
        for (i in 0 until requesters.size) {
            val node = requesters.content[i] as FocusTargetNode
            val coordinates = node.coordinates
            // Nodes that are not yet placed or not attached are skipped.
            if (coordinates != null && coordinates.isAttached) {
                // A null rect means the node's whole box, starting at its own origin.
                val localRect = rect ?: BoundsFactory.fromOffsetAndSize(Offset.Zero, SizeConverter.toSize(coordinates.size))
                val view = node.parent ?: node.defaultParent
                // 转换为根布局坐标
                val bounds = localRect.translate(Navigator.positionInRoot(coordinates))
                // Converting to Int truncates; for example, a left edge of 10.7 becomes 10.
                // Passing `false` lets the view animate the scroll instead of jumping.
                view.view.requestRectangleOnScreen(
                    Rect(
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.right.toInt(),
                        bounds.bottom.toInt(),
                    ),
                    false
                )
            }
        }
    }
}
