package homebanner

// The home banner slot renders its native ad with the full native layout.
typealias HomeBannerRender = ad.host.FullNativeAdViewFactory
