/*
 * Holds a flat float buffer sized to the product of a shape's dimensions.
 */
package app.startup

class FloatTensor(var shape: IntArray) {
    var size: Int = product(shape)
    var data = FloatArray(size)
}

private fun product(shape: IntArray): Int = shape.fold(1) { acc, n -> acc * n }
