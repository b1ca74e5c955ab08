/*
 * Parcelable screen key that carries one TransactionNotification, so the notification must itself
 * be parcelable. createController returns a fresh controller, and that controller casts
 * getScreenKey back to this class to get the notification for its presenter.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.notifications.TransactionNotification

@Parcelize
class TransactionalNotificationKey(
    val notification: TransactionNotification
) : ScreenKey() {
    override fun createController(): Controller = TransactionalNotificationController()
}
