/*
 * Immutable display data for a ticket: bitmap, code, title and description.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.entities

import android.graphics.Bitmap

data class TicketUi(
    val bitmap: Bitmap,
    val code: String,
    val title: String,
    val description: CharSequence?,
)
