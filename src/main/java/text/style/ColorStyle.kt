/*
 * Wraps a specified packed color value as a style; the init check rejects the unspecified value,
 * whose role UnspecifiedStyle fills.
 */
package text.style

import graphics.ColorStyles

internal class ColorStyle(override val value: ULong) : ChannelFileView {
    init {
        require(value != ColorStyles.Unspecified.value) {
            "ColorStyle value must be specified, use TextDrawStyle.Unspecified instead."
        }
    }

    override fun mergeWith(other: ChannelFileView): ChannelFileView {
        // Keeps other unless it is UnspecifiedStyle, in which case this color stays.
        return other.takeOrElse { this }
    }

    /**
     * A ColorStyle is never UnspecifiedStyle, so this always returns this without calling other.
     */
    override fun takeOrElse(other: () -> ChannelFileView): ChannelFileView =
        if (this != UnspecifiedStyle) this else other()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false

        if (!ColorStyles.equalsValue(value, other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String =
        "ColorStyle(value=${ColorStyles.toStringValue(value)})"
}
