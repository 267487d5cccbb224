/*
 * Exposes the destination id that a navigation object leads to.
 */
package com.lanrono.blinkandroid.shared.authentication

interface NavigationTarget {
  val destinationId: Int
}
