/*
 * Action carrying the Uri of a click in the web view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import android.net.Uri

data class WebViewClicked(val uri: Uri) : ScreenAction()
