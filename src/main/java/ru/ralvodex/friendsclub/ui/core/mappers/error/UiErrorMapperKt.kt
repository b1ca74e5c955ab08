/*
 * Turns a Throwable into a user-facing message read through ResourceReader, logging it with Timber
 * first. getErrorMessage gives known network, card and invitation errors their own text and falls
 * back to a generic string; getCommonErrorMessage only tells a missing connection apart from
 * everything else. getConnectivityErrorMessage picks between the two by whether the error is a
 * connectivity failure.
 */
package ru.ralvodex.friendsclub.ui.core.mappers.error

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.errors.network.AttachCardError
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationError
import ru.ralvodex.friendsclub.ui.core.R
import timber.log.Timber

fun Throwable.getCommonErrorMessage(resourceReader: ResourceReader): String {
    Timber.e(this)
    // Only NoConnection gets its own resource; every other throwable shares one message.
    val messageResId = if (this is NetworkError.ConnectivityError.NoConnection) 2131953577 else 2131953576
    return resourceReader.getString(messageResId)
}

fun Throwable.getErrorMessage(resourceReader: ResourceReader): String {
    Timber.e(this)
    val tr = this
    // The inner whens have no else branch, so they must cover every subtype; a new subtype of
    // these errors needs its own branch here.
    val statusMessage = when (tr) {
        is NetworkError -> when (tr) {
            is NetworkError.ServerError -> tr.statusMessage
            is NetworkError.ConnectivityError -> when (tr) {
                is NetworkError.ConnectivityError.SSLError -> (resourceReader.getString(R.string.network_error_connectivity_unknown))
                is NetworkError.ConnectivityError.NoConnection -> (resourceReader.getString(2131953578))
                is NetworkError.ConnectivityError.TimeOut -> (resourceReader.getString(R.string.network_error_connectivity_timeout))
            }
        }
        is AttachCardError -> when (tr) {
            is AttachCardError.AlreadyCardExist -> resourceReader.getString(R.string.attach_card_error_already_exist)
        }
        is InvitationError -> tr.message
        else -> null
    }
    // Fall back to the generic message when no specific one is available
    return statusMessage ?: resourceReader.getString(2131953581)
}

/**
 * Connectivity failures get their own message, as in getErrorMessage; anything else gets the
 * common message.
 */
fun Throwable.getConnectivityErrorMessage(resourceReader: ResourceReader): String =
    if (this is NetworkError.ConnectivityError) getErrorMessage(resourceReader) else getCommonErrorMessage(resourceReader)
