/*
 * Defines an open IllegalStateException subtype; one constructor builds its message from a
 * response and its quoted cached text.
 */
package app.core3

import http.HttpResponse

open class BadResponseException: IllegalStateException {
    constructor(response: HttpResponse, cachedResponseText: String) : super("Bad response: $response. Text: \"$cachedResponseText\"")
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
