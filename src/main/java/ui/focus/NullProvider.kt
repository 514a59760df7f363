package ui.focus

// 始终返回 null 的提供者

object NullProvider : () -> Any? {
    /**
     * Always returns null, whatever the context.
     */
    override fun invoke(): Any? = null
}
