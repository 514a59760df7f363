package databind

/** The download owner info under the name CallbackFunction kind 2 reads. */
typealias PlayPauseBinding = data.CallbackInfo
