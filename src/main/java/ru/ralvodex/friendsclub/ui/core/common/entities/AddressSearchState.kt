/*
 * Immutable snapshot of an address search: the typed query, the selected index or null, the
 * suggestion list and the SearchBottomSheetDialog message state.
 */
package ru.ralvodex.friendsclub.ui.core.common.entities

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog

data class AddressSearchState(
    val query: String,
    val selection: Int?,
    val addresses: List<AddressSuggestDetails>,
    val messageState: SearchBottomSheetDialog.MessageState
) {

    companion object {
        /**
         * Starting state with a blank query, no selection or results, and an Empty message given
         * null.
         */
        val EMPTY = AddressSearchState(
            query = "",
            selection = null,
            addresses = emptyList(),
            messageState = SearchBottomSheetDialog.MessageState.Empty(null)
        )
    }
}
