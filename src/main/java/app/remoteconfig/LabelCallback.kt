/*
 * Routes RxJava results into the label state, with one class serving as both consumer and mapper.
 * The integer type picks what accept does, while apply parses no matter what the type is. When
 * labels load, apply turns cached JSON strings into UserLabel objects and records each id in
 * UserLabelManager.labelIds. Type 4's accept then installs the list and triggers a report. Type 0
 * stores a list as UserLabelReporter.pendingLabels, and the other types ignore the values they
 * receive.
 */
package app.remoteconfig

import com.quadevik.player.app.http.entity.UserLabel
import io.reactivex.rxjava3.functions.Function as AdEventListener
import io.reactivex.rxjava3.functions.Consumer as ConsumerCallback
import org.json.JSONObject

class LabelCallback(val callbackType: Int) : ConsumerCallback<Any>, AdEventListener<Any, Any> {

    override fun accept(value: Any) {
        when (callbackType) {
            // Only the List part of this cast is checked at runtime, because element types are
            // erased.
            0 -> UserLabelReporter.pendingLabels = value as MutableList<UserLabel?>
            4 -> {
                val labelsList = value as MutableList<UserLabel>
                // An empty result leaves the labels already in memory in place and sends no
                // report.
                if (labelsList.isNotEmpty()) {
                    UserLabelManager.labels = labelsList
                    UserLabelReporter.reportUserLabels(null)
                }
            }
            else -> {}
        }
    }

    // 将缓存的标签 JSON 字符串集合解析为 UserLabel 列表
    override fun apply(value: Any): Any {
        value as Set<String>
        val labelsList = mutableListOf<UserLabel>()
        value.forEach { jsonStr ->
            val label = try {
                val json = JSONObject(jsonStr)
                UserLabel(json.optString("id"),json.optString("name"),json.optString("firstCode"),json.optString("secondCode"))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (label != null){
                // Ids are appended without a duplicate check, and a null id is stored as the empty
                // string.
                UserLabelManager.labelIds.add(label.id.orEmpty())
                labelsList.add(label)
            }
        }
        return labelsList
    }

    companion object {

        /**
         * The number chosen here selects the accept branch; types 1, 2, 3 and 5 fall into the
         * empty branch.
         */
        val idsConsumer = LabelCallback(0)
        val firstErrorConsumer = LabelCallback(1)
        val secondErrorConsumer = LabelCallback(2)
        val thirdErrorConsumer = LabelCallback(3)
        val labelsConsumer = LabelCallback(4)
        val defaultErrorConsumer = LabelCallback(5)
    }
}
