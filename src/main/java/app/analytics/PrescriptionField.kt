/*
 * Declares three enum constants, FORM, DOSAGE and QUANTITY, with no fields or behaviour.
 */
package app.analytics

enum class PrescriptionField {
    FORM,
    DOSAGE,
    QUANTITY
}
