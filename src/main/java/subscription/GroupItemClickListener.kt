package subscription

/** Kind 22: a file group's click on the channel page, for [adapter] of [page]. */
class GroupItemClickListener(val kind: Int, val adapter: Any?, val page: Any?)
