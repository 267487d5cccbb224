package rx

import ci.b_2
import ci.c_2

/**
 * Enables the += operator on b_2, forwarding the disposable to b.
 */
operator fun b_2.plusAssign(disposable: c_2) {
    this.b(disposable)
}
