/*
 * Turns a raw JSON string into a generic list; any input that is not a String throws
 * ClassCastException.
 */
package app.api

import io.reactivex.rxjava3.functions.Function
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 轮询列表解析器
 * 将 API 返回的原始 JSON 解析为列表
 */
object PollListParser : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val json = t as String
        val listType = object : TypeToken<List<Any>>() {}.type
        return Gson().fromJson<List<Any>>(json, listType)
    }
}
