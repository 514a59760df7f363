package http.model

/**
 * Represents a common HTTP header value.
 *
 * @property value Value of the header.
 * @property params List of additional parameters.
 */
public data class HeaderValue(
    public val value: String,
    public val params: List<HeaderValueParam>,
) {
    /**
     * Returns a quality parameter of the header value, if any.
     */
    public val quality: Float? = params.find { it.name == "q" }?.value?.toFloatOrNull()
}
