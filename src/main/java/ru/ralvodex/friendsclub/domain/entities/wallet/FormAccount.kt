/*
 * Holds a form's status and details; toUpreadState maps a possibly null FormStatus onto an
 * UpReadState.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class FormAccount(
    val type: String,
    val status: FormStatus,
    val requestId: Int?,
    val isRequired: Boolean,
    val description: String?,
    val version: Int?
)

/**
 * A null receiver and UNKNOWN both give None; DRAFT and NOT_EXISTS both give NotExists; COMMIT and
 * PROCESSING both give InProgress.
 */
fun FormStatus?.toUpreadState(): UpReadState {
    return when (this) {
        null -> UpReadState.None
        FormStatus.DRAFT -> UpReadState.NotExists
        FormStatus.COMMIT -> UpReadState.InProgress
        FormStatus.PROCESSING -> UpReadState.InProgress
        FormStatus.INVALID -> UpReadState.Error
        FormStatus.SUCCESS -> UpReadState.Success
        FormStatus.NOT_EXISTS -> UpReadState.NotExists
        FormStatus.UNKNOWN -> UpReadState.None
    }
}
