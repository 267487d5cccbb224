/*
 * Either a ReverieMedDetail on success or a UserMessage on error; being sealed, a when over it can
 * be exhaustive.
 */
package com.lanrono.blinkandroid.reverie.solvitra

import app.prescriptions.mapping.ReverieMedDetail
import ui.message.UserMessage

sealed class SolviTraState {
  data class Success(val medDetail: ReverieMedDetail) : SolviTraState()
  data class Error(val userMessage: UserMessage) : SolviTraState()
}
