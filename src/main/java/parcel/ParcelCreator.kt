package parcel

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.player.app.act.subs.SubsOpenParams

/** Merged Parcelable creator. Kind 10: [SubsOpenParams], read in the order it writes. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        SubsOpenParams(source.readString() ?: "", source.readString() ?: "", source.readInt() == 1) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<SubsOpenParams>(size) as Array<T?>
}
