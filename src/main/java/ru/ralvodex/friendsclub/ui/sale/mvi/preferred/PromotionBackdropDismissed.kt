/*
 * Payload-free singleton action marking that the promotion backdrop was dismissed.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

public object PromotionBackdropDismissed : Action()
