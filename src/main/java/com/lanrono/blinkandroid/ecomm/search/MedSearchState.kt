/*
 * Models each row of the medication search list as one of two sealed cases: a medication entry or
 * a section header.
 */
package com.lanrono.blinkandroid.ecomm.search

import androidx.databinding.BaseObservable

sealed class MedSearchState : BaseObservable() {
    data class SearchMed(
        private var _altName: String? = null,
        private var _slug: String? = null,
        private var _medNameId: String? = null,
        private var _formattedName: String? = null) : MedSearchState() {
        /**
         * Data-class equality still compares all four private constructor fields.
         */
        val altName: String?
            get() = _altName

        val slug: String?
            get() = _slug

        val medNameId: String?
            get() = _medNameId

        val formattedName: String?
            get() = _formattedName
    }

    data class SearchHeader(
        val headerRes: Int
    ) : MedSearchState()
}
