/*
 * A stateless Action with one instance and no payload to carry.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

object AuthorizedClicked : Action()
