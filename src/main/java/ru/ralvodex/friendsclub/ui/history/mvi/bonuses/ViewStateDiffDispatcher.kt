/*
 * Holds a bonuses history controller reference that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

internal class ViewStateDiffDispatcher() {

    lateinit var controller: BonusesHistoryController

}
