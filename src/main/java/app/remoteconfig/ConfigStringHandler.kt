/*
 * Receives a user id: an empty id ends the load with a null result; otherwise the id is kept and
 * its page requested.
 */
package app.remoteconfig

class ConfigStringHandler(
    private val owner: RecommendLoader,
    private val start: Int,
    private val size: Int
) : Function1<String, Unit> {

    override fun invoke(userId: String) {
        if (userId.isEmpty()) {
            owner.deliverResult(null)
        } else {
            owner.pendingUid = userId
            owner.requestUserPage(start, size, userId)
        }
    }
}
