package selector

import payment.selector.OwningPartnerFilter
import payment.selector.PartnerConfig

/**
 * The payment-method filter for an order's owning partner: Blink's own methods (no owning
 * partner) when the order has none or Blink's, otherwise the partners' methods.
 */
fun PartnerConfig?.toFilter(): OwningPartnerFilter =
    if (this?.partnerId == null) OwningPartnerFilter.NoPartnerFilter else OwningPartnerFilter.AllPartnersFilter
