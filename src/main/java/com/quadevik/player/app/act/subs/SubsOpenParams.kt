/*
 * Carries the screen's open parameters uid, from and enabled through a Parcel, written in that
 * order with enabled as 1 or 0. CREATOR comes from ParcelCreator(10).
 */
package com.quadevik.player.app.act.subs

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelCreator

class SubsOpenParams(
    val uid: String,
    val from: String,
    val enabled: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(from)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubsOpenParams> = ParcelCreator(10)
    }
}
