/*
 * Lets one object act in three roles: a lazy value that builds BuildInfo from the stored context,
 * a ThrowableRunnable that runs one of three context jobs picked by ᔢ, and a factory for platform
 * SQLite open helpers. Only run reads ᔢ; get and create ignore it.
 */
package app.util.collect

import android.content.Context

import io.bidmachine.utils.ThrowableRunnable
import io.bidmachine.utils.lazy.LazyValue

import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperConfiguration
import sqlitehelper.OpenHelperFactory
import sqliteplatform.PlatformOpenHelper

class u16e6_2(
    @JvmField val ℑ: Context,
    @JvmField val ᔢ: Int
) : ThrowableRunnable, LazyValue<BuildInfo>,
    OpenHelperFactory {

    override fun get(): BuildInfo = BuildInfo.Ἦ(ℑ)

    override fun run() {
        val context = ℑ
        // Code 0 and code 1 have their own jobs, and every other code, including negatives, goes
        // to u8ad_2.Ἦ.
        when (ᔢ) {
            0 -> {
                ua39_2.Ἦ(context)
                return
            }
            1 -> {
                ua39_2.ᯇ(context)
                return
            }
            else -> {
                u8ad_2.Ἦ(context)
                return
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the callback is null or the name is null or empty, and
     * only then builds the helper with both flags true.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val context = ℑ
        val callback = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The resulting configuration is not used further
        OpenHelperConfiguration(context, name, callback, true, true)
        return PlatformOpenHelper(context, name, callback, true, true)
    }
}
