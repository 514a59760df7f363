/*
 * Holds a file name, its assets folder and a text value.
 */
package app.dialog

class AssetFileSpec(val fileName:String, val assetsFolder:String, val text:String)
