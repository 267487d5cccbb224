/*
 * An equality policy that compares values with ==, so equals decides the result and two nulls
 * count as equal.
 */
package app.state

private object StructuralEqualityPolicy : EqualityPolicy<Any?> {

    override fun areEqual(first: Any?, second: Any?) = first == second

    override fun toString() = "StructuralEqualityPolicy"
}
