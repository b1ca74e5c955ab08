/*
 * Action carrying a PermissionState; as a data class, its equality and hashCode follow that value.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class CheckPermission(val permission: WalletDocumentScreen.PermissionState) : Action()
