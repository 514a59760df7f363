package configstore

import java.io.File

/** The file that keeps one config store's values between runs. */
class ConfigFile(private val file: File) {
    @Synchronized
    fun read(): ConfigValues? = if (file.exists()) ConfigValues.fromJson(file.readText()) else null

    @Synchronized
    fun write(values: ConfigValues) {
        file.writeText(values.toJson())
    }

    /** Empties the store. */
    @Synchronized
    fun flush() {
        file.delete()
    }
}
