package app.api

import androidx.work.u2111_2
import app.request.CancelRequestAction as ViewSwitcher
import app.rx.ObservableOperator
import app.rx.ObservableWrapper
import app.source.Source
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadevik.player.app.http.entity.FileLinkInfo
import okhttp3.RequestBody as RequestParams

/**
 * 应用 API 客户端
 *
 * 基于给定的域名列表构建请求。
 *
 * 主要能力：
 * - fetchOpenData —— 获取开放数据
 * - fetchFileLink —— 获取文件链接信息
 */
class AppApi(val hostArray: ArrayList<String>) {

    /**
     * 创建新的 API 请求
     * @param path 接口路径
     */
    fun newRequest(path: String): u2111_2 = u2111_2(hostArray, path)

    fun route(path: String): u2111_2 = newRequest(path)

    fun endpoint(path: String): u2111_2 = newRequest(path)

    /**
     * 获取开放数据
     */
    fun fetchOpenData(params: RequestParams): ObservableOperator {
        // 模式 2：映射结果
        return ObservableOperator(newRequest("/v1/app/open/data").ᜯ(params), Source(this, 27), 2)
    }

    /**
     * 获取文件的链接信息
     * @param uid 用户 ID
     * @param dirId 目录 ID
     * @param params 查询参数
     */
    fun fetchFileLink(uid: String, dirId: String, params: HashMap<String, String>): ObservableOperator {
        // The same request object is passed to ViewSwitcher below.
        val request = newRequest("/v1/app/open/file/$uid/$dirId")
        val source = io.bidmachine.media3.exoplayer.source.u1bc7_2(6, request, params)
        // 模式 0：释放时回调
        val disposable = ObservableOperator(ObservableWrapper(source, 0), ViewSwitcher(request, 1), 0)
        // 模式 2：解析为 FileLinkInfo
        return ObservableOperator(disposable, Source(this, 27), 2)
    }

    fun fetchFileList(params: RequestParams): ObservableOperator = fetchOpenData(params)

    fun fetchDirFiles(uid: String, dirId: String, params: HashMap<String, String>): ObservableOperator =
        fetchFileLink(uid, dirId, params)

    companion object {
        /** 解析 JSON 为 FileLinkInfo */
        fun parseFileLink(api: AppApi, json: String): FileLinkInfo {
            // This is a plain substring test. Any "files" text passes, and without it parsing
            // never starts.
            if (!json.contains("files")) throw Exception("miss files")
            // The anonymous TypeToken subclass keeps the full FileLinkInfo type for Gson.
            return Gson().fromJson(json, object : TypeToken<FileLinkInfo>() {}.type)
        }
    }
}
