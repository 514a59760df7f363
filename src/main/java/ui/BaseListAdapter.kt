/*
 * Adapter base that keeps a nullable item list, a selection map and an empty callback. A cleared
 * list is stored as null rather than empty, so getItemCount reports 0 and getItem returns null.
 * addItems extends the list and setItems replaces it, and both call notifyDataSetChanged only when
 * notify is true. removeItem never notifies.
 */
package ui

import androidx.recyclerview.widget.u1308_2
import lazy.Lazies

abstract class BaseListAdapter : u1308_2() {
    var items: ArrayList<Any?>? = null
    var mode: Any? = null
    val selectedMap = Lazies.lazy(com.ironsource.mediationsdk.u1d4d_2(8))
    var emptyCallback: (() -> Unit)? = null
    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else {
            0
        }
    }

    fun getItem(position: Int): Any? {
        return if (items != null) {
            // With a non-null list, an out-of-range position throws here.
            items!![position]
        } else null
    }


    /**
     * 追加数据
     *
     * @param data 追加的数据
     */
    fun addItems(data: List<Any?>, notify: Boolean) {
        if (items == null) {
            items = ArrayList()
        }
        if (items != null) {
            items!!.addAll(data)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * 设置数据
     * @param list
     */
    open fun setItems(list: List<Any?>?, notify: Boolean) {
        if (list == null || list.isEmpty()) {
            items = null
        } else {
            if (items == null) {
                items = ArrayList()
            } else {
                // The existing list is cleared and refilled in place, so callers holding the items
                // reference see the new content.
                items!!.clear()
            }
            if (items != null) {
                items!!.addAll(list)
            }
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun copyItems(): List<Any?>? {
        return if (items != null) {
            items!!.toList()
        } else {
            null
        }
    }

    fun removeItem(position: Int) {
        if (items != null) {
            try {
                val `object` = items!![position]
                (selectedMap.value as HashMap<Any?, Any?>).remove(`object`)
                items!!.removeAt(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var autoRefresh: Boolean = false

}
