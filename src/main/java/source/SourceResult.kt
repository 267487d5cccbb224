/*
 * Fetch result holding an Okio source, optional MIME type and Coil data origin.
 */
package source

import coil.decode.DataSource
import okio.BufferedSource

data class SourceResult(
    val source: BufferedSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult()
