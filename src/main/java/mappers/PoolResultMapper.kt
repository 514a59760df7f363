package mappers

import com.google.gson.Gson
import com.quadevik.player.app.http.service.GetAllOpePollTypeToken
import io.reactivex.rxjava3.functions.Function

/** Kind 3: the operation pools of [platform] (the parsed push_operation_pools list) as OpeAccounts. */
class PoolResultMapper(val platform: String, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = Gson().let { it.fromJson<Any>(it.toJson(t), GetAllOpePollTypeToken().type) }
}
