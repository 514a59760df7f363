package com.quadevik.player.app.callback

import com.quadevik.player.app.http.entity.CouldFile

/** A click on [CouldFile] at a position of a list whose files are the third argument. */
interface FileListCallback : (CouldFile, Int, List<CouldFile>) -> Unit
