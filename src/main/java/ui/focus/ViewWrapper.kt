package ui.focus

import android.view.View

/**
 * View 包装类
 *
 * 包装原生 Android View，供节点请求滚动时使用。
 *
 * @property view 包装的原生 View 实例
 */
class ViewWrapper(val view: View)
