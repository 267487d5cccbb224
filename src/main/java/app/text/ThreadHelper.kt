package app.text

/**
 * Marks a type whose work may run off the main thread.
 */
interface ThreadHelper
