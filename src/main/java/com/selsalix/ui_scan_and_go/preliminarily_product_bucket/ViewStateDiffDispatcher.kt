/*
 * Applies a DraneVanScreen.ViewState to DraneVanScreenController field by field, comparing it with
 * the previous state so each controller method runs only when its field changed. This matters for
 * the dialogs: showConfirmDialog and showClearDialog build a new dialog whenever called with true,
 * so repeating an unchanged true would stack dialogs.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

class ViewStateDiffDispatcher(private val controller: DraneVanScreenController) {
   // Renders everything on the first pass, afterwards only the parts that changed
   fun updateViewState(viewState: DraneVanScreen.ViewState?, newState: DraneVanScreen.ViewState) {
       // No previous state: every field is applied, and a true error or clear flag opens its
       // dialog at once.
       if (viewState == null) {
           with(controller) {
               showBucketState(newState.draneVanState)
               updateEmptyState(newState.isEmpty)
               showConfirmDialog(newState.isError)

               newState.isLoading.let {
                   binding.btnNext.showProgress = it
               }

               // A null isRefresh leaves the spinner as it is.
               newState.isRefresh?.let {
                   binding.refreshLayout.isRefreshing = it
               }

               showClearDialog(newState.isShowClear)
           }

           return
       }

       newState.let {
           with(controller) {
               // Compared with equals, so an equal but new state object does not redraw; a change
               // to null is skipped by the safe call, keeping the old list.
               it.draneVanState.takeIf { b -> b != viewState.draneVanState }?.let {
                   showBucketState(it)
               }

               if (it.isEmpty != viewState.isEmpty) {
                   updateEmptyState(it.isEmpty)
               }

               // A change to false only rebinds btnNext to event 3.
               if (it.isError != viewState.isError) {
                   showConfirmDialog(it.isError)
               }

               // A change to null is skipped by the safe call, keeping the last progress state.
               it.isLoading.takeIf { b -> b != viewState.isLoading }?.let {
                   binding.btnNext.showProgress = it
               }

               // A change to null leaves the spinner untouched.
               if (it.isRefresh != viewState.isRefresh) {
                   it.isRefresh?.let { refreshing ->
                       binding.refreshLayout.isRefreshing = refreshing
                   }
               }

               // true to false calls showClearDialog(false), which does nothing; false to true
               // opens one dialog.
               it.isShowClear.takeIf { b -> b != viewState.isShowClear}?.let {
                   showClearDialog(it)
               }
           }
       }
   }
}
