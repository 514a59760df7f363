package ads.callbacks

// The banner callback types under the names the MAX banner imports.
typealias AdViewCallback = ads.view.AdViewCallback
typealias ViewListener = ads.view.ViewListener
typealias AdRenderer = ads.events.AdEventCallback
