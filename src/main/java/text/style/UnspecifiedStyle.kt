/*
 * Stands for no color, reporting the unspecified value; merging yields other unless it is also
 * unspecified, and takeOrElse always calls other.
 */
package text.style

import graphics.ColorStyles

internal object UnspecifiedStyle : ChannelFileView {
    override val value: ULong
        get() = ColorStyles.Unspecified.value

    override fun mergeWith(other: ChannelFileView): ChannelFileView {
        return other.takeOrElse { this }
    }

    override fun takeOrElse(other: () -> ChannelFileView): ChannelFileView =
        if (this != UnspecifiedStyle) this else other()
}
