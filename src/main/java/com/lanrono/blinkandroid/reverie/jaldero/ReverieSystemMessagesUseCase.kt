/*
 * Loads system messages and turns them into SystemMessageState rows. invoke fetches from
 * PrescriptionApi, flattens the three levels in order, replaces any failure with an empty list,
 * and then stores the result in the CartManager. convertSystemMessage exposes the same
 * single-message conversion for callers that already hold a SystemMessage.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.PrescriptionApi
import app.prescriptions.mapping.ReverieViewState

import com.lanrono.blinkandroid.core.reverie.common.SystemMessage
import com.lanrono.blinkandroid.core.reverie.common.SystemMessages

import io.reactivex.Single

class ReverieSystemMessagesUseCase(
    private val repo: PrescriptionApi,
    private val dataStore: CartManager
) {
    operator fun invoke(): Single<List<ReverieViewState.SystemMessageState>> {
        // onErrorReturn comes before doOnSuccess, so a failed fetch or conversion still passes an
        // empty list to setMessages.
        return repo.getSystemMessages()
            .map {
                // If any message lacks header text, convert throws inside map. onErrorReturn then
                // turns the whole batch into an empty list instead of dropping only that message.
                mapToReverieSystemMessages(it)
            }.onErrorReturn { emptyList() }
            .doOnSuccess { dataStore.setMessages(it) }
    }

    fun convertSystemMessage(systemMessage: SystemMessage): ReverieViewState.SystemMessageState {
        // Unlike invoke, this throws a missing header text straight to the caller.
        return convert(systemMessage)
    }

    private fun mapToReverieSystemMessages(systemMessages: SystemMessages): List<ReverieViewState.SystemMessageState> {
        return mutableListOf<ReverieViewState.SystemMessageState>().apply {
            // Level 1 messages come first, then level 2, then level 3. A null level adds nothing.
            addAll(systemMessages.level1?.map { convert(it) }.orEmpty())
            addAll(systemMessages.level2?.map { convert(it) }.orEmpty())
            addAll(systemMessages.level3?.map { convert(it) }.orEmpty())
        }
    }

    private fun convert(systemMessage: SystemMessage): ReverieViewState.SystemMessageState {
        // showAll is true when initialDisplayLines is null or negative and false when it is zero
        // or positive. collapsedText treats null as zero and so keeps the full text.
        return ReverieViewState.SystemMessageState(
            id = systemMessage.id,
            level = systemMessage.level,
            title = systemMessage.header.text ?: throw RuntimeException("Could not find header text"),
            icon = systemMessage.header.icon,
            fullText = systemMessage.text.joinToString("\n\n"),
            collapsedText = parseCollapsedText(systemMessage.text, systemMessage.initialDisplayLines ?: 0),
            canDismiss = systemMessage.dismissible == true,
            ctas = systemMessage.ctas,
            medNameId = systemMessage.medNameId,
            showAll = systemMessage.initialDisplayLines?.let { it < 0 } ?: true,
            failedToSecureFunds = systemMessage.failedToSecureFunds
        )
    }

    // Parse text so that we only show x number of lines in a collapsed state
    private fun parseCollapsedText(lines: List<String>, initialDisplayLines: Int): String {
        // Zero or negative shows the full text. A positive count larger than the number of lines
        // keeps every line.
        return if (initialDisplayLines > 0) {
            StringBuilder().apply {
                // For lines ["a", "b", "c"] and a count of 2, this yields "a\n\nb".
                for (i in 0 until minOf(initialDisplayLines, lines.size)) {
                    append(lines[i])
                    // The separator goes only between kept lines and never after the last one.
                    if (i < minOf(initialDisplayLines, lines.size) - 1) append("\n\n")
                }
            }.toString()
        } else {
            lines.joinToString(separator = "\n\n")
        }
    }
}
