/*
 * Binds the signature step of the order summary. It shows attestation text built from the item,
 * lets the user draw on a signature pad, and reports drawing, focus and save events to the
 * callback passed in. bind wires the clear and save controls and the pad listener, restores any
 * stored signature, then switches between the editable pad and a read-only image of the saved
 * signature. Saving turns the pad's bitmap into a PNG file in the cache directory and sends it
 * with the attestation text and the item. Every view is looked up by id each time it is used
 * rather than held in a field.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction
import se.pelmevan.signatureview.listeners.SignatureListener
import payment.selector.PartnerConfig
import se.pelmevan.signatureview.views.SignaturePad
import touch.Signature
import app.util.setGone
import app.util.setVisible
import app.validation.PharmacyTypeResolver.typeFromPharmacyId
import java.io.File
import java.io.FileOutputStream
import java.io.ByteArrayOutputStream

class OrderSummarySignatureViewHolder(
    val containerView: View,
    val onEventListener: (OrderSummaryListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Writes to one fixed file name in the cache directory, so each save replaces the previous
     * contents: createNewFile leaves an existing file alone, and the FileOutputStream then
     * truncates it. PNG is lossless, so the 0 quality argument does not lower the image quality.
     */
    private fun convertBitmapToPng(bitmap: Bitmap): File {
        val file = File(containerView.context.cacheDir, "signaturePng")
        file.createNewFile()

        // Convert bitmap to byte array
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
        val bitmapData = byteArrayOutputStream.toByteArray()

        // Write the bytes in file
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.write(bitmapData)
        fileOutputStream.flush()
        fileOutputStream.close()
        return file
    }


    /**
     * Joins one paragraph per attestation with a blank line between them, so attestations A and B
     * give A, a blank line, then B, and an empty list gives an empty string. As a side effect,
     * each attestation's signatureAttestation is set to the header plus its own paragraph, with no
     * separator between the two.
     */
    private fun getAttestationText(item: OrderSummaryItem.SignatureItem, patientName: String): String {
        val attestations = buildString {
            val attestationHeader = itemView.context.getString(R.string.signature_attestation_header, patientName)
            item.signatureAttestations.map { attestation ->
                val attestationInfo = when (attestation.type) {
                    OrderSummaryItem.SignatureAttestationType.Generic -> containerView.resources.getString( R.string.signature_attestation_generic_info)
                    OrderSummaryItem.SignatureAttestationType.Pharmacy -> {
                        val attestationPharmacyInfo = attestation.medNames
                        // For pharmacy attestations, the name comes from the owning partner's
                        // string resource when the npi resolves to the partner config compared
                        // here, and from the attestation's pharmacy field otherwise.
                        if (attestation.npi.typeFromPharmacyId() == PartnerConfig.TruePillConfig) {
                            containerView.resources.getString( R.string.signature_attestation_pharmacy_info, itemView.context.getString(attestation.owningPartnerName), attestationPharmacyInfo)
                        }else{
                            containerView.resources.getString( R.string.signature_attestation_pharmacy_info, attestation.pharmacy, attestationPharmacyInfo)
                        }
                    }
                }
                attestation.signatureAttestation = attestationHeader+ attestationInfo
                if(isEmpty()) append(attestationInfo) else append("\n\n$attestationInfo")
            }
        }
        return attestations
    }

    private fun hideSignatureAttestations(){
        containerView.findViewById<TextView>(R.id.signatureAttestationHeader).setGone()
        containerView.findViewById<TextView>(R.id.signatureAttestationInfo).setGone()
    }
    @SuppressLint("SetTextI18n")
    private fun showSignatureAttestations(item: OrderSummaryItem.SignatureItem, patientName: String) {
        containerView.findViewById<TextView>(R.id.signatureAttestationHeader).text = itemView.context.getString(R.string.signature_attestation_header, patientName)
         containerView.findViewById<TextView>(R.id.signatureAttestationInfo).text = getAttestationText(item, patientName)
        containerView.findViewById<TextView>(R.id.signatureAttestationInfo).setVisible()
        containerView.findViewById<TextView>(R.id.signatureAttestationHeader).setVisible()
    }

    /**
     * Replaces the pad with a read-only ImageView of its current bitmap. The bitmap is read before
     * the pad is made INVISIBLE, which, unlike GONE, keeps the pad's space in the layout.
     */
    private fun showSignatureSavedState() {
        containerView.findViewById<TextView>(R.id.textViewSignatureNote).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.textViewSignatureSaved).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.textViewSignatureClear).visibility = View.GONE
        containerView.findViewById<Button>(R.id.buttonSaveSignature).visibility = View.GONE

        hideSignatureAttestations()

        val bitmap = containerView.findViewById<SignaturePad>(R.id.signaturePad).signatureBitmap
        containerView.findViewById<SignaturePad>(R.id.signaturePad).visibility = View.INVISIBLE
        containerView.findViewById<ImageView>(R.id.signatureBitmap).visibility = View.VISIBLE
        containerView.findViewById<ImageView>(R.id.signatureBitmap).setImageBitmap(bitmap)
    }

    /**
     * Runs inside a try, so any exception while binding is printed and the remaining steps are
     * skipped, leaving the views only partly set.
     */
    fun bind(item: OrderSummaryItem.SignatureItem) {
        try {
            val pharmacyName = containerView.context.getString(item.pharmacyName)

            // Built once per bind and captured by the save click listener, so a save sends the
            // text for the item bound at that time.
            val signatureAttestationText = containerView.resources.getString(R.string.signature_attestation, item.patientName, pharmacyName, item.medName)

            // Attestations are shown here and hidden again by showSignatureSavedState below, so
            // this call must stay before the saved-state branch.
            showSignatureAttestations(item, item.patientName)

            containerView.findViewById<TextView>(R.id.textViewSignatureClear).setOnClickListener {
                containerView.findViewById<SignaturePad>(R.id.signaturePad).clear()
            }

            // The PNG file is written when the button is clicked, from whatever the pad holds at
            // that moment.
            containerView.findViewById<Button>(R.id.buttonSaveSignature).setOnClickListener {
                onEventListener(
                    OrderSummaryListAction.SaveSignatureClicked(
                        convertBitmapToPng(containerView.findViewById<SignaturePad>(R.id.signaturePad).signatureBitmap),
                        signatureAttestationText,
                        item
                    )
                )
            }

            containerView.findViewById<SignaturePad>(R.id.signaturePad).setOnSignedListener(object : SignatureListener {

                // Clearing disables saving and greys the clear link; starting a stroke re-enables
                // both and also reports focus.
                override fun onClear() {
                    containerView.findViewById<Button>(R.id.buttonSaveSignature).isEnabled = false
                    TextViewCompat.setTextAppearance(containerView.findViewById<TextView>(R.id.textViewSignatureClear), R.style.TextBody2_disabledLink)
                }

                override fun onStartSigning() {
                    onEventListener(OrderSummaryListAction.SignatureFocused)
                    containerView.findViewById<Button>(R.id.buttonSaveSignature).isEnabled = true
                    TextViewCompat.setTextAppearance(containerView.findViewById<TextView>(R.id.textViewSignatureClear), R.style.TextBody2_link)
                }

                // Copies the pad's coordinates into a new list and pairs them with the pad's
                // version before sending SignatureSigned.
                override fun onSigned() {
                    containerView.findViewById<SignaturePad>(R.id.signaturePad).getSignature().let { signature ->
                        val signatureCoordinates = signature.coordinates.toList()
                        val signatureData = Signature(signature.version, signatureCoordinates)
                        onEventListener(OrderSummaryListAction.SignatureSigned(signatureData))
                    }
                }

            })

            // Listeners are set before this so a restored signature can fire them.
            // Restoring a saved signature may trigger the pad's listeners, sending SignatureSigned
            // again.
            item.signature?.let { signature -> containerView.findViewById<SignaturePad>(R.id.signaturePad).setSignature(signature) }

            // Both branches set every view that the saved state touches, because a recycled holder
            // may arrive still showing another item's state.
            if (item.savedSignature) {
                showSignatureSavedState()
            } else {
                containerView.findViewById<TextView>(R.id.textViewSignatureNote).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.textViewSignatureSaved).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.textViewSignatureClear).visibility = View.VISIBLE
                containerView.findViewById<Button>(R.id.buttonSaveSignature).visibility = View.VISIBLE
                containerView.findViewById<SignaturePad>(R.id.signaturePad).visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.signatureBitmap).visibility = View.GONE
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
}
