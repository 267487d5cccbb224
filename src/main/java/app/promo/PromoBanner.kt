/*
 * Banner copy as string resource ids or as plain text; PromoBannerFactory sets resMsg true only
 * for the resource-based insurance copy.
 */
package app.promo

import androidx.annotation.StringRes

data class PromoBanner(@StringRes val titleRes: Int? = null,
                       @StringRes val subtitleRes: Int? = null,
                       val title: String? = null,
                       val subtitle: String? = null,
                       var resMsg: Boolean? = null)
