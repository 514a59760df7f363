package app.home

/** The drawer's rewarded-ad handler under the name RewardAdAction uses. */
typealias ActivityHolder = RewardedAdHandler
