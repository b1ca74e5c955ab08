/*
 * Action carrying a Uri; as a data class, equality follows that Uri.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import android.net.Uri

data class NewsClicked(val uri: Uri) : ScreenActions()
