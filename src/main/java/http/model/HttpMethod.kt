package http.model

/**
 * Represents a HTTP method in communication between server and client.
 *
 * @property value String representation of the method.
 */
public data class HttpMethod(
    public val value: String,
) {
    /**
     * Shared constants for the common methods. Equality is by value, so HttpMethod("GET") equals
     * GET. Other method names can still be built directly. DefaultMethods lists exactly these
     * seven in a fixed order.
     */
    public companion object {
        /**
         * The GET method requests a representation of the specified resource. Requests using GET should only retrieve data.
         */
        public val GET: HttpMethod = HttpMethod("GET")

        /**
         * The POST method submits an entity to the specified resource, often causing a change in state or side effects on the server.
         */
        public val POST: HttpMethod = HttpMethod("POST")

        /**
         * The PUT method replaces all current representations of the target resource with the request payload.
         */
        public val PUT: HttpMethod = HttpMethod("PUT")

        /**
         * The PATCH method is used to apply partial modifications to a resource.
         */
        public val PATCH: HttpMethod = HttpMethod("PATCH")

        /**
         * The DELETE method deletes the specified resource.
         */
        public val DELETE: HttpMethod = HttpMethod("DELETE")

        /**
         * The HEAD method asks for a response identical to a GET request, but without the response body.
         */
        public val HEAD: HttpMethod = HttpMethod("HEAD")

        /**
         * The OPTIONS method is used to describe the communication options for the target resource.
         */
        public val Options: HttpMethod = HttpMethod("OPTIONS")

        /**
         * List of all HTTP methods.
         */
        public val DefaultMethods: List<HttpMethod> = listOf(GET, POST, PUT, PATCH, DELETE, HEAD, Options)
    }
}
