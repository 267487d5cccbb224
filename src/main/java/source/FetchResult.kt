package source

/**
 * The result of a fetch; [SourceResult] carries the fetched byte stream.
 */
abstract class FetchResult
