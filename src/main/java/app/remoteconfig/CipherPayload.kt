package app.remoteconfig

/** Encrypted [data] and the key text that DownloadStage pads and decrypts it with. */
class CipherPayload(val data: Any, var key: String)
