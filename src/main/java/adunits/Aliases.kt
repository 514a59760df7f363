package adunits

// The ad unit and error types under the names AdCallback imports.
typealias AdUnit = ads.model.AdUnit
typealias AdError2 = ads.model.AdError2
