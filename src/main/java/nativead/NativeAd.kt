package nativead

// A loaded native ad as the list listeners receive it: its loader.
typealias NativeAd = AdLoader2
