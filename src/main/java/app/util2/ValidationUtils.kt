package app.util2

private val phoneChars = setOf('+', '*', '#')

// True when the index is out of range or the char at it is not in the given set
private fun CharSequence.isCharAtIndexInvalid(index: Int, charSet: Set<Char>): Boolean =
    index < 0 || index > lastIndex || !charSet.contains(get(index))

/**
 * This returns true when the char at the index is missing or is not one of + * #.
 */
fun CharSequence.phoneHasCorrectCharAtIndex(index: Int): Boolean = isCharAtIndexInvalid(index, phoneChars)

private val urlChars = setOf('@')

/**
 * This returns true when the char at the index is missing or is not '@'.
 */
fun CharSequence.urlHasCorrectCharAtIndex(index: Int): Boolean = isCharAtIndexInvalid(index, urlChars)
