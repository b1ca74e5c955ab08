/*
 * Payload-free singleton action; as an object, every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

public object RefreshAction : Action()
