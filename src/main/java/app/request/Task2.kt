/*
 * Base for file tasks, holding the file id, result callback and a state code; subclasses supply
 * execute.
 */
package app.request

abstract class Task2(val fid: String, val callback: (Task2, FetchRequest) -> Unit) {

    var state = 0

    abstract fun execute()
}
