/*
 * Builds the Epoxy list for the banks-list state. When the state carries a result, it adds a
 * single status view and stops. Otherwise it adds one row per bank. Retry clicks and bank clicks
 * become (Int, payload) pairs accepted by the eventRelay passed in at construction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.model.BankItemModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ImageTitleDescriptionViewModel_

class AccountBindingEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<AccountBindingScreen.BanksListState>() {

  override fun buildModels(data: AccountBindingScreen.BanksListState) {
    // This is non-null only when the result is the Error subtype. Any other result gives null,
    // which hides retry and selects the non-error image.
    val errorResult = data.result?.let { it as? AccountBindingScreen.BanksListState.Result.Error }
    data.result?.let { result ->
      ImageTitleDescriptionViewModel_()
          .id("no_banks_view")
          .title(result.getTitle())
          .description(result.getDescription())
          .retryButtonVisibility(errorResult != null)
          .apply {
            // Retry is only offered when loading the banks failed
            if (errorResult != null) {
              retryButtonClickListener(View.OnClickListener {
                // Emits the pair (1006, Unit) on eventRelay.
                ProviderHelpers.emitIntegerUnitPair(1006, Unit, eventRelay)
              })
            }
          }
          .apply {
            // Error results get the refresh-error drawable. Every other result uses the fixed
            // resource id on the else branch.
            val error = errorResult != null
            if (error) {
              imageResId(R.drawable.ic_refresh_error)
            } else {
              imageResId(2131231779)
            }
          }
          .also { add(it) }
      // Returning here means bank rows never appear next to the status view, even when
      // foundedBanks is non-empty.
      return
    }
    // Only Bank items are rows; the list is untyped.
    for (bank in data.foundedBanks.filterIsInstance<Bank>()) {
      // The bank id keys the row for Epoxy's diffing, so ids in foundedBanks need to be distinct.
      BankItemModelViewModel_()
          .id(bank.id)
          .name(bank.name)
          .imageUrl(bank.imageLink)
          .clickListener(KeyedClickListener(bank) {
            // The payload is the Bank object itself, not its id.
            eventRelay.accept(1003 to bank)
          })
          .also { add(it) }
    }
  }
}
