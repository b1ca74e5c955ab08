/*
 * Payload-free singleton Action; being an object, all uses share one instance.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

public object SendEvent : Action()
