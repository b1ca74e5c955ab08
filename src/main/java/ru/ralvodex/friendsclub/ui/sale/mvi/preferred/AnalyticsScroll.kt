/*
 * A stateless Action with a single shared instance, compared by identity.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

object AnalyticsScroll : Action()
