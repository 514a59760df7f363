/*
 * Wraps the FileLinkInfo type in a Gson TypeToken for deserialization.
 */
package com.quadevik.player.app.http.service

import com.google.gson.reflect.TypeToken
import com.quadevik.player.app.http.entity.FileLinkInfo

class ConvertFileLinkTypeToken : TypeToken<FileLinkInfo>()
