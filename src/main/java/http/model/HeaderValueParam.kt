package http.model

import java.util.Locale

/**
 * Represents a key-value pair of a parameter in [HeaderValue].
 *
 * @property name The name of the parameter.
 * @property value The value (string representation) of the parameter.
 */
public class HeaderValueParam(
    public val name: String,
    public val value: String,
) {
    override fun equals(other: Any?): Boolean = other is HeaderValueParam &&
        name.equals(other.name, ignoreCase = true) &&
        value.equals(other.value, ignoreCase = true)

    /**
     * Both parts are lowercased with Locale.ROOT, so parameters that differ only in case hash
     * alike, matching equals.
     */
    override fun hashCode(): Int {
        var result = name.lowercase(Locale.ROOT).hashCode()
        result += 31 * result + value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    override fun toString(): String = "HeaderValueParam(name=$name, value=$value, escapeValue=false)"
}
