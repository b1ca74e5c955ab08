package ru.ralvodex.friendsclub.domain.wallet

/**
 * Whether a form request is on its way: IsSend while the form is being sent, None otherwise.
 */
sealed class StatusRequest {
    object None : StatusRequest()
    object IsSend : StatusRequest()
}
