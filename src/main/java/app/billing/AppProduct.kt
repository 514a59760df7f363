/*
 * Value type pairing a product id with its type; two instances are equal, and hash alike, only
 * when both strings match.
 */
package app.billing

class AppProduct(public val id: String, public val type: String) {
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppProduct) {
            return false
        }
        val product = other as AppProduct
        if (this.id != product.id) {
            return false
        } else {
            return if (this.type == product.type) {
                true
            } else {
                false
            }
        }
    }

    override fun hashCode() : Int {
        val idHash = this.id.hashCode()
        // Mixes both fields so that products sharing an id but differing in type usually get
        // different hashes.
        return idHash * 31 + this.type.hashCode()
    }

    override fun toString(): String {
        return "AppProduct(id=${this.id}, type=${this.type})"
    }
}
