/*
 * Declares JaldeRoStub, an empty class with no members.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

class JaldeRoStub
