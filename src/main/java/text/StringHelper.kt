package text

object StringHelper {
    /** [builder] with [value] appended, as a String; [op] names the step. */
    fun appendAndBuild(builder: StringBuilder, value: String, op: String): String = builder.append(value).toString()
}
