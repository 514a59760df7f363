/*
 * Lets logging callers reach app.debug.DebugFlags under the name AppLog.
 */
package logging

typealias AppLog = app.debug.DebugFlags
