/*
 * Optional splash scenario, header and detail lines, with isPrivia defaulting to false.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

data class ReverieSplashContent(
    val splashScenario: ReverieSplashScenario?,
    val header: String?,
    val details: List<String>?,
    val isPrivia: Boolean = false
)
