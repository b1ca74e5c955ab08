/*
 * Action carrying the download details the view confirmed, stored into the state.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class DownloadParameters(
    val downloadParameters: WalletDocumentScreen.DownloadParameters
) : Action()
