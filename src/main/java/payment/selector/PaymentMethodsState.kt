package payment.selector

import androidx.annotation.StringRes

/**
 * What the payment selector shows: loading, the saved methods, or an error message.
 */
sealed class PaymentMethodsState {
    object Loading : PaymentMethodsState()
    data class Success(val paymentMethods: List<PaymentMethodItem>) : PaymentMethodsState()
    data class Error(@StringRes val errorMessageRes: Int) : PaymentMethodsState()
}
