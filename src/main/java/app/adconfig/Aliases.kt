package app.adconfig

// The ad unit and error types under the names HybridBannerLoader imports.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
