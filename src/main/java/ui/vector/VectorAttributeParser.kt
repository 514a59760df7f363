/*
 * Reads vector-drawable attributes from TypedArrays and keeps, in changingConfigurations, the
 * bitwise OR of the changing-configuration flags of every array it obtains or reads. The int and
 * float getters return the caller's default when AttributeUtils.hasAttribute reports the attribute
 * missing from the parser, yet they still merge that array's flags. Equality and hashing cover
 * both the parser and the accumulated mask.
 */
package ui.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import app.util.AttributeUtils

class VectorAttributeParser(val parser: XmlResourceParser) {

    var changingConfigurations : Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorAttributeParser) return false
        if (parser != other.parser) return false
        return changingConfigurations == other.changingConfigurations
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + changingConfigurations
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=" + parser + ", config=" + changingConfigurations + ')'
    }

    fun getIntAttribute(typedArray: TypedArray, attr: String, index: Int, default: Int) : Int {
        val value = if (AttributeUtils.hasAttribute(parser, attr)) typedArray.getInt(index, default) else default
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }

    fun obtainStyledAttributes(res: Resources, theme: Resources.Theme?,  set: AttributeSet, attrs: IntArray) : TypedArray{
        // Without a theme, attributes are read from the resources.
        val typedArray = theme?.obtainStyledAttributes(set, attrs, 0, 0) ?: res.obtainAttributes(set, attrs)
        addChangingConfigurations(typedArray.changingConfigurations)
        return typedArray
    }

    fun getStringAttribute(typedArray: TypedArray, index: Int) : String? {
        val value = typedArray.getString(index)
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }

    fun getFloatAttribute(typedArray: TypedArray, attr: String, index: Int, default: Float) : Float {
        val value = if (AttributeUtils.hasAttribute(parser, attr)) typedArray.getFloat(index, default) else default
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }

    fun addChangingConfigurations(configs: Int) {
       // OR only adds bits, so the mask never shrinks and repeat merges do nothing: 4 then 1 gives
       // 5, and merging 4 again leaves 5.
       changingConfigurations = changingConfigurations or configs
    }

}
