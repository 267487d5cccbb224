/*
 * Only the length is checked: any six characters pass, digits or not.
 */
package app.validation

object RxBinValidator {
    fun isValidRxBin(rxBin: String?) = rxBin != null && rxBin.length == 6
}
