package ads.core

// The ad unit and error types under the names the MAX adapter and its listeners import.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
