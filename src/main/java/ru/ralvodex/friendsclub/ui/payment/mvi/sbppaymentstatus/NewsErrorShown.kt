/*
 * Data-free singleton action; one shared instance stands for each occurrence.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

internal object NewsErrorShown : Action()
