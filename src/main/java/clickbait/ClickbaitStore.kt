package clickbait

import org.json.JSONObject

/** Gate for the clickbait setting: an empty value (off) or a JSON object is accepted. */
class ClickbaitStore {
    fun isAllowed(value: String): Boolean = value.isEmpty() || runCatching { JSONObject(value) }.isSuccess
}
