/*
 * Declares the seven callbacks a web view host must implement: lifecycle and clear events, errors,
 * incoming messages and tracking events.
 */
package app.webview

import model.AppointmentInfo
import app.datepicker.DateRange
import app.upload.FileType

interface EventCallback {
    fun onOpen()
    fun onClose()
    fun onReady()
    fun onClear()
    fun onError(error: DateRange)
    fun onMessage(message: AppointmentInfo)
    fun onTrackingEvent(fileType: FileType, name: String, action: String, zIndex: Long, zIndex1: Long, label: String)
}
