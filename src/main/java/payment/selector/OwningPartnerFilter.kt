package payment.selector

/**
 * Which owning partner's payment methods are listed: none filtered out, or all partners' methods;
 * Default gives the filter id a selector opens with.
 */
sealed class OwningPartnerFilter(val filterId: String?) {
    object NoPartnerFilter : OwningPartnerFilter(null)
    object AllPartnersFilter : OwningPartnerFilter("all")

    object Default {
        fun create(): String = AllPartnersFilter.filterId!!
    }
}
