/*
 * Pairs an email with a config name; configKey just returns configName.
 */
package app.ad

class EmailConfig(val email: String, val configName: String) {
    val configKey: String get() = configName
}
