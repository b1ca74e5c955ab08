/*
 * A singleton Action with no data; every use is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

internal object ValidateForm : Action()
