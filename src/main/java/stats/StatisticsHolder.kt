package stats

/** The channel a page shows, kept for the events that refer to it. */
object StatisticsHolder {
    var refUserId = ""
    var refUserEmail = ""
    var refResourceId = ""
}
