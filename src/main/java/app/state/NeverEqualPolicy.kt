/*
 * An equality policy that reports every pair as unequal, even the same object or two nulls.
 */
package app.state

private object NeverEqualPolicy : EqualityPolicy<Any?> {

    override fun areEqual(first: Any?, second: Any?) = false

    override fun toString() = "NeverEqualPolicy"
}
