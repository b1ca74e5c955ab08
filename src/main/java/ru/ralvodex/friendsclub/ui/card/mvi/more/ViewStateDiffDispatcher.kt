/*
 * Holds a nullable MoreController reference, which is null until assigned.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

class ViewStateDiffDispatcher {

    var controller: MoreController? = null

}
