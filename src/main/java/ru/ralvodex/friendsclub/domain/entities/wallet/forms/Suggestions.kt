/*
 * Holds the suggestion strings, keyed by integer, for one form field identified by fieldId.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class Suggestions(val fieldId: Int, val suggestions: Map<Int, String>) {
    companion object {
        /**
         * The arguments come in the opposite order to the constructor: the map first, then the
         * field id.
         */
        fun toDomain(suggestions: Map<Int, String>, fieldId: Int): Suggestions =
            Suggestions(fieldId = fieldId, suggestions = suggestions)
    }
}
