package app.font

/**
 * Loads typefaces; made by [create].
 */
class FontLoader
