package app.compose

class ContentUpdateLambda(
    private val content: BackHandlerCallback,
    private val visible: Boolean
) : () -> Unit {
    override fun invoke() {
        // The setter also notifies the enabled-changed callback
        content.isEnabled = visible
    }
}
