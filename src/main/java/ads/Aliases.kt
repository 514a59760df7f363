package ads

// The ad types under the names the ad listeners and the home reward action import.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
typealias LoadedAd = ads.api.LoadedAd
typealias AdHolder = fullscreen.AdHolder
