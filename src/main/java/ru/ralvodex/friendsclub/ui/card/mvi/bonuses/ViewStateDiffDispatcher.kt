/*
 * Holds a lateinit BonusesTransferController, which must be assigned before it is first read.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

class ViewStateDiffDispatcher {

    lateinit var transferController: BonusesTransferController
}
