/*
 * Holds five nullable pharmacy values and gives the class value equality by hand. equals compares
 * every field in turn, and hashCode folds the same fields, so equal instances hash alike and can
 * serve as map keys or set members.
 */
package app.pharmacy.model

import app.address.Address as Address2

class Pharmacy(
    val npi: String?,
    val name: String?,
    val brand: String?,
    val address: Address2?,
    val imageRes: Int?
) {
    /**
     * Any single differing field, including null against non-null, makes the instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pharmacy) return false

        if (npi != other.npi) return false
        if (name != other.name) return false
        if (brand != other.brand) return false
        if (address != other.address) return false
        if (imageRes != other.imageRes) return false

        return true
    }

    /**
     * Each step multiplies the running total by 31 and adds the next field's hash, with null
     * counted as 0. With only npi set, the result is npi's hash times 31 to the fourth power.
     */
    override fun hashCode(): Int {
        var result = npi?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (imageRes?.hashCode() ?: 0)
        return result
    }

    /**
     * The text reads as a data class's would: the class name, then each field.
     */
    override fun toString(): String {
        return "Pharmacy(npi=$npi, name=$name, brand=$brand, address=$address, imageRes=$imageRes)"
    }
}
