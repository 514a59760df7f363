/*
 * Holds one file record read by Gson, with helpers that turn the nested file_meta and namespace
 * into plain answers. A missing meta or namespace gives an empty string or false rather than null.
 * Type and MIME checks ignore case.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CouldFile(
    @SerializedName("id")
    var id: String?,

    @SerializedName("create_time")
    var create_time: Long,

    @SerializedName("finished")
    var finished: Boolean,

    @SerializedName("file_meta")
    var file_meta: FileMeta?,

    @SerializedName("vid_qty")
    var vid_qty: Int,

    @SerializedName("namespace")
    var namespace: FileNamespace?,

    @SerializedName("hit_sort")
    var hitSort: List<Any>?,

    @Expose
    var width: Int,
    @Expose
    var height: Int,
) {

    /**
     * Gives an empty string when either namespace or its uid is null.
     */
    fun findUserId(): String {
        return namespace?.uid ?: ""
    }

    fun getFileType(): String {
        return (file_meta?.type ?: "").uppercase()
    }

    val isFile: Boolean get() {
        val type = file_meta?.type ?: ""
        // For example, a type of "file" becomes "FILE", so it matches.
        return type.uppercase() == "FILE"
    }

    val isImage: Boolean get() {
        val mime_type = file_meta?.mime_type ?: ""
        // Trimming first lets a value with leading spaces still match, and the prefix test ignores
        // case, so "Image/png" counts.
        return mime_type.trim().startsWith("image/", true)
    }

    val isVideo: Boolean get() {
        val mime_type = file_meta?.mime_type ?: ""
        return mime_type.trim().startsWith("video/", true)
    }

    fun isViolation(): Boolean {
        // A missing file_meta counts as no violation.
        val violation = file_meta?.violation ?: false
        return violation
    }


    // The violation check as a property too, as most callers read it.
    val isViolation @JvmName("isViolationValue") get() = isViolation()
}
