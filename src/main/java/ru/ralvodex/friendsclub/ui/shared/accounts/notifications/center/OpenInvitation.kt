package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

/**
 * Данное действие - загрузки инвата, но пока без конкретной команды это же реализует OpenInvitationState действие.
 **/
data class OpenInvitation(val model: INotification) : Action()
