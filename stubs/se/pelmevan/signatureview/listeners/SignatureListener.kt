/*
 * Stand-in for the signature-pad library's listener (se.pelmevan.signatureview, a renamed vendor
 * library no registry serves): what the pad tells its host about the user's signing.
 */
package se.pelmevan.signatureview.listeners

interface SignatureListener {
    fun onStartSigning()
    fun onSigned()
    fun onClear()
}
