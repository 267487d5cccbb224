package app.text

/**
 * The weight of a font, from 1 to 1000 (400 is normal, 700 bold).
 */
class FontWeight(val weight: Int)
