/*
 * Turns an OperationDialogState into a list of Epoxy rows and shows it in an
 * OperationBottomSheetDialog, either reusing the dialog passed in or creating a new one.
 * createOperationDialog picks the rows for each state, then showOrUpdateDialog either builds and
 * shows a new dialog or replaces the models in the open dialog's recycler and expands it. A
 * mutable holder carries the dialog between the two, so the caller gets back whichever dialog
 * ended up on screen. A dialog passed back in must have been created with models, because updates
 * look for the recycler as the container's first child.
 */
@file:JvmName("OperationDialogStateKt")

package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationItem
import ru.ralvodex.friendsclub.ui.core.common.ErrorBackdropViewModel_
import ru.ralvodex.friendsclub.ui.core.items.SpacingModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationTitleModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationTitleShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.TransactionsHistoryModelViewModel_

/**
 * Shows this state in dialog, or in a new dialog when dialog is null, and returns the dialog shown.
 * The retry buttons of the error states hand this state to refreshClickListener.
 */
fun OperationDialogState.createOperationDialog(
  context: Activity,
  dialog: OperationBottomSheetDialog?,
  onDismissListener: () -> Unit,
  refreshClickListener: (OperationDialogState) -> Unit
): OperationBottomSheetDialog {
  // Mutable holder, so showOrUpdateDialog can store a newly created dialog where this function
  // reads it back at the end.
  val dialogRef = Ref.ObjectRef<OperationBottomSheetDialog?>()
  dialogRef.element = dialog
  // Used as left and right padding of item and shimmer rows; the recycler itself gets zero
  // padding.
  val padding = context.resources.getDimensionPixelSize(R.dimen.spacing16)
  val models = arrayListOf<EpoxyModel<*>>()
  when (this) {
    is OperationDialogState.FilledOperation -> {
      operation.let { op ->
        op.addTitleModel(models)
        // Child operations are listed before parent operations.
        op.childOperations.addOperationItems(models, padding)
        op.parentOperations.addOperationItems(models, padding)
        models.add(
          SpacingModelViewModel_().id("spacing").setSpacingRes(R.dimen.spacing10)
        )
        showOrUpdateDialog(
          dialogRef, context, models, onDismissListener, R.color.b2
        )
      }
    }
    is OperationDialogState.IncompleteOperationError -> {
      // The title is known but the details failed, so an error row follows; retry hands back this
      // same state with its operation.
      operation.addTitleModel(models)
      models.add(
        OperationErrorModelViewModel_()
          .id("incomplete_error")
          .clickListener(
            View.OnClickListener { refreshClickListener(this) }
          )
      )
      showOrUpdateDialog(
        dialogRef, context, models, onDismissListener, R.color.b2
      )
    }
    is OperationDialogState.IncompleteOperationLoading -> {
      // The title is known, and shimmer rows stand in for the items.
      operation.addTitleModel(models)
      models.addShimmerModels(padding)
      showOrUpdateDialog(
        dialogRef, context, models, onDismissListener, R.color.b2
      )
    }
    is OperationDialogState.Loading -> {
      // Nothing is known yet, so the title is a shimmer too.
      models.add(
        OperationTitleShimmerModelViewModel_().id(
          "title_shimmer"
        )
      )
      models.addShimmerModels(padding)
      showOrUpdateDialog(
        dialogRef, context, models, onDismissListener, R.color.b2
      )
    }
    is OperationDialogState.Error -> {
      // No operation data exists, so only a generic backdrop with a retry button is shown.
      models.add(
        ErrorBackdropViewModel_()
          .title(context.getString(R.string.error_generic_header))
          .message(context.getString(R.string.error_generic_msg))
          .refreshButtonClickListener(
            View.OnClickListener { refreshClickListener(this) }
          )
          .id("error")
      )

      // Only this state uses white; every other state tints b2, and each update re-tints, so
      // switching states changes the color.
      showOrUpdateDialog(dialogRef, context, models, onDismissListener, R.color.white)
    }
  }

  // Cannot be null here: every branch calls showOrUpdateDialog, which sets the holder when it was
  // empty.
  return dialogRef.element!!
}

private fun showOrUpdateDialog(
  dialogRef: Ref.ObjectRef<OperationBottomSheetDialog?>,
  context: Context,
  models: ArrayList<EpoxyModel<*>>,
  onDismissListener: () -> Unit,
  @ColorRes color: Int
) {
  if (dialogRef.element == null) {
    // First show: build a dialog with these models; the dismiss listener is attached only here, so
    // later updates keep it.
    dialogRef.element = OperationBottomSheetDialog.Builder().apply {
      // Zero padding on the recycler; horizontal insets come from each row's paddingList.
      padding = intArrayOf(0, 0, 0, 0)
      this.models = models
    }.run {
      OperationBottomSheetDialog(
        context,
        models,
        padding
      ).apply {
        setOnDismissListener { onDismissListener.invoke() }
        tintBackground(color)
      }
    }
    // Showing fires the dialog's show listener, which sets the initial peek height.
    dialogRef.element?.show()
  } else {
    with(dialogRef.element!!.binding) {
      // A dialog built with null models has no child, so it cannot be updated.
      if (container.childCount < 1) {
        throw IllegalStateException("Try to set models via builder first")
      }
      val view = container.getChildAt(0)
      when (view) {
        is EpoxyRecyclerView -> {
          // Fixed ids such as title, shimmer and spacing let Epoxy match rows across successive
          // setModels calls.
          view.setModels(models)
          with(dialogRef.element!!.behavior) {
            // Peek height is reset and the sheet expanded so that the replaced rows are fully
            // visible.
            peekHeight = rootView.measuredHeight
            state = BottomSheetBehavior.STATE_EXPANDED
          }
          dialogRef.element?.tintBackground(color)
        }
        else -> throw IllegalStateException("Cannot set models because content not RecyclerView")
      }
    }
  }
}

/**
 * Adds the header row built from the operation's merchant, name, time, currency symbol, direction
 * sign and amount.
 */
private fun Operation.addTitleModel(models: ArrayList<EpoxyModel<*>>) {
  models.add(
    OperationTitleModelViewModel_()
      .id("title")
      .bankIcon(imageUrl)
      .bankName(merchant)
      .transactionOperation(name)
      .transactionDatetime(timestamp)
      .currency(currency.symbol)
      .sign(operationMoneyFlowDirection)
      .amount(amount)
  )
}

/**
 * Adds one row per item in list order, each keyed by item.id, with horizontal padding only; an
 * empty list adds nothing.
 */
private fun List<OperationItem>.addOperationItems(
  models: ArrayList<EpoxyModel<*>>,
  padding: Int
) {
  for (item in this) {
    models.add(
      TransactionsHistoryModelViewModel_()
        .id(item.id)
        .bankIcon(item.imageUrl)
        .additionalImageUrl(item.additionalImageId)
        .amount(item.amount)
        .currency(item.currency.symbol)
        .bankName(item.merchant)
        .description(item.name)
        .paddingList(intArrayOf(padding, 0, padding, 0))
    )
  }
}

/**
 * Placeholder rows shared by Loading and IncompleteOperationLoading: one shimmer row, then a
 * spacing row.
 */
private fun ArrayList<EpoxyModel<*>>.addShimmerModels(padding: Int) {
  add(
    OperationShimmerModelViewModel_()
      .id("shimmer")
      .paddingList(intArrayOf(padding, 0, padding, 0))
  )

  add(
    SpacingModelViewModel_()
      .id("shimmer_spacing")
      .setSpacingRes(R.dimen.spacing10)
  )
}
