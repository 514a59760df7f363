package admodel

// The ad unit and error types under the names AdManager imports.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
