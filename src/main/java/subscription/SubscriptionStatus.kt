package subscription

/** The receipt verifier's answer, as the purchase restore reads it. */
typealias SubscriptionStatus = subs.SubsResult
