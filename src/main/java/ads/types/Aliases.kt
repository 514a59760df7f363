package ads.types

// The MAX adapter's names for the full-screen ad it builds for each format.
typealias LoadedAd = ads.api.LoadedAd
typealias AppOpenAd2 = ads.api.LoadedAd
typealias NativeAd2 = ads.api.LoadedAd
typealias MrecAd = ads.api.LoadedAd
