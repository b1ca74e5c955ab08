/*
 * Immutable footer row model: title resource, value text, an optional format resource and an
 * optional color.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class ChequeFooterData(
    @StringRes val titleResourceId: Int,
    @StringRes val valueStringRes: Int?,
    val valueString: String,
    @ColorRes val valueColorRes: Int?
)
