/*
 * Immutable install record: a referrer, a version and six Long timestamps, all copied into the
 * install payloads.
 */
package app.analytics

class InstallInfo(
    val referrer: String,
    val version: String,
    val clickTime: Long,
    val beginTime: Long,
    val clickServerTime: Long,
    val beginServerTime: Long,
    val installTime: Long,
    val updateTime: Long
)
