/*
 * Tells DiffUtil how to pair rows from two snapshots of view states, so only changed rows are
 * moved or rebound. DiffUtil first matches rows with areItemsTheSame, then calls
 * areContentsTheSame only on matched pairs.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import androidx.recyclerview.widget.DiffUtil
import app.prescriptions.mapping.ReverieViewState
import app.prescriptions.mapping.ReverieViewState.ReverieHeader
import app.prescriptions.mapping.ReverieViewState.InsuranceDisclaimerViewState
import app.prescriptions.mapping.ReverieViewState.MyMedState
import app.prescriptions.mapping.ReverieViewState.PlaceholderState
import app.prescriptions.mapping.ReverieViewState.SystemMessageState

class ReverieListItemDiffUtillCallback(
    private val oldList: List<ReverieViewState>,
    private val newList: List<ReverieViewState>
): DiffUtil.Callback(){

    /**
     * Meds match on medId, system messages on id and headers on textRes; the `as?` cast gives null
     * for a row of another type, so that pair fails unless the old key is null too.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = when(oldList[oldItemPosition]) {
        is MyMedState -> (newList[newItemPosition] as? MyMedState)?.medId == (oldList[oldItemPosition] as? MyMedState)?.medId
        is InsuranceDisclaimerViewState -> newList[newItemPosition] is InsuranceDisclaimerViewState
        is SystemMessageState -> (newList[newItemPosition] as? SystemMessageState)?.id == (oldList[oldItemPosition] as? SystemMessageState)?.id
        is ReverieHeader -> (newList[newItemPosition] as? ReverieHeader)?.textRes == (oldList[oldItemPosition] as? ReverieHeader)?.textRes
        is PlaceholderState -> newList[newItemPosition] is PlaceholderState
    }

    /**
     * For meds, isInCart is checked alongside full equality, so a cart change always counts as new
     * content; disclaimer and placeholder rows never report a change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when(oldList[oldItemPosition]) {
        is MyMedState -> newList[newItemPosition].let {
            it == oldList[oldItemPosition] && it.isInCart == oldList[oldItemPosition].isInCart
        }
        is InsuranceDisclaimerViewState -> newList[newItemPosition] is InsuranceDisclaimerViewState
        is SystemMessageState -> newList[newItemPosition] == oldList[oldItemPosition]
        is ReverieHeader -> newList[newItemPosition] == oldList[oldItemPosition]
        is PlaceholderState -> newList[newItemPosition] is PlaceholderState
    }

    /**
     * Both sizes come from the lists captured at construction.
     */
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
