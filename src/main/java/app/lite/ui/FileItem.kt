/*
 * Adds no members; all six constructor arguments pass straight to BaseFileItem.
 */
package app.lite.ui

import app.player.BaseFileItem

class FileItem(
    name: String, path: String, size: Long, lastModified: Long, mimeType: String, platform: String
) : BaseFileItem(name, path, size, lastModified, mimeType, platform)
