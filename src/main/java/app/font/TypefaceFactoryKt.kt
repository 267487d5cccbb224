/*
 * Supplies a top-level factory that builds a new FontLoader on every call.
 */
package app.font

fun create(): FontLoader =
    FontLoader()
