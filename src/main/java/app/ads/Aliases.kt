package app.ads

// The ad types under the names the rewarded-ad handler imports.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
typealias LoadedAd = ads.api.LoadedAd
typealias AdHolder = fullscreen.AdHolder
