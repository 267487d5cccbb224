/*
 * Holds fixed integers, each passed through identity, and exposes ONE and TWO through getters; the
 * nested Accessor, created as instance, delegates to those getters.
 */
package app.constants

object IntConstants {

  val instance = Accessor()

  private val ONE = identity(1)
  private val TWO = identity(2)
  private val THREE = identity(3)

  fun getOne(): Int {
    return ONE
  }

  fun getTwo(): Int {
    return TWO
  }

  class Accessor{
    fun getOne(): Int = IntConstants.getOne()
    fun getTwo(): Int = IntConstants.getTwo()
  }
}

fun identity(value: Int) = value
