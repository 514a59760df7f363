package ads.appopen

typealias AppOpenAdLoader = ads.api.LoadedAd
