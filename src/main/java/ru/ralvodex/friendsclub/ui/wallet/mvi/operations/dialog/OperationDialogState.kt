/*
 * States of one operation's dialog, from loading through error to a fully filled operation. Each
 * state exposes the operation when it is known, and createOperationDialog picks the dialog's rows
 * and tint from the state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog

import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType

sealed class OperationDialogState {
  /**
   * Can be null only in Loading and Error, where id and type name what is being fetched.
   */
  abstract val operation: Operation?

  data class Loading(
    override val operation: Operation? = null,
    val id: Int,
    val type: OperationType
  ) : OperationDialogState()

  data class Error(
    override val operation: Operation? = null,
    val id: Int,
    val type: OperationType
  ) : OperationDialogState()

  data class FilledOperation(override val operation: Operation) : OperationDialogState()

  data class IncompleteOperationLoading(override val operation: Operation) : OperationDialogState()
  data class IncompleteOperationError(override val operation: Operation) : OperationDialogState()
}
