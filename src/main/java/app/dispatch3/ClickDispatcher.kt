/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds a target
 * object and an integer actionId, and onClick switches on that id, casts the target to the type
 * the id expects and runs that type's click behaviour. A target whose type does not match its id
 * makes the cast throw ClassCastException at click time. Many branches only forward a code with
 * Unit through RelayEvents.acceptPair or a relay's accept. Others call nullable listeners, or
 * build picker dialogs and keep them in the target's own fields, so state lives in the targets
 * rather than here.
 */
package app.dispatch3

import android.view.View
import app.actions2.PresenterActionInvoker
import app.mvi.callbacks.ControllerAction
import app.ui.dismiss.DialogButtonClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodsChooserDialog
import java.util.Calendar
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoController
import ru.ralvodex.friendsclub.ui.card.mvi.pager.CardDetailsPagerController
import ru.ralvodex.friendsclub.ui.core.banner.BannerViewModel
import ru.ralvodex.friendsclub.ui.core.items.CheckBox
import ru.ralvodex.friendsclub.ui.core.items.DatePickerView
import ru.ralvodex.friendsclub.ui.core.items.GenderPickerView
import ru.ralvodex.friendsclub.ui.core.items.PeriodPartPicker
import ru.ralvodex.friendsclub.ui.core.items.SilentSwitchView
import ru.ralvodex.friendsclub.ui.core.utils.createDatePickerDialog
import ru.ralvodex.friendsclub.ui.core.utils.getGenderLabelRes
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.more.AccountMoreController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersController
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsEpoxyController
import ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached.ProfileCardSuccessfullyAttachedController
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesController
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.CatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.HistoryAddressModel
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemView
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponItemView
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemView
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.UnavailableItemView
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.AccountBindingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.list.WalletActionsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.WalletTabsController
import story.pager.SlidePagerController

/**
 * Shared click listener; [actionId] selects which action runs on [target].
 */

class ClickDispatcher(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The clicked view is used only for its context (dialog branches) or passed on (branches 17,
     * 20 and 21); every other branch ignores it.
     */
    override fun onClick(v: View) {
        // Ids 0 to 28 have their own branch, and the else branch takes every other value,
        // including negatives.
        when (actionId) {
            // The back-press branches (0, 8, 13, 14, 19) use !!, so the target's activity must be
            // non-null when the click arrives.
            0 -> {
                (target as HistoryTabsController).activity!!.onBackPressed()
            }
            
            1 -> {
                (target as WalletActionsEpoxyController).emitRefillClick()
            }
            
            2 -> {
                (target as PaymentMethodsChooserDialog).presenter?.invoke()
            }
            
            3 -> {
                (target as WalletTabsController).run {
                    // The tabs controller no longer has an animation switch (this branch turned it
                    // off before the event), so the tab change runs like any other selection.
                    events.accept(0 to WalletTab.Pay)
                }
            }
            
            4 -> {
                // The code, Unit and the target's events relay go to RelayEvents.acceptPair; the
                // same code also appears in the else branch, but with a different controller's
                // relay.
                RelayEvents.acceptPair(1001, Unit, (target as CardInfoController).events)
            }
            
            5 -> {
                (target as HistoryAddressModel).run {
                    // The listener fires only while the image is INVISIBLE or GONE; while it is
                    // VISIBLE the click does nothing.
                    if (binding.itemHistoryAddressImg.visibility != View.VISIBLE) {
                        // A null selectedListener skips the call.
                        selectedListener?.let { it.eventListener.invoke() }
                    }
                }
            }
            
            6 -> {
                RelayEvents.acceptPair(4, Unit, (target as SlidePagerController).events)
            }
            
            7 -> {
                RelayEvents.acceptPair(1, Unit, (target as CardDetailsPagerController).events)
            }
            
            8 -> {
                (target as AccountMoreController).activity!!.onBackPressed()
            }
            
            9 -> {
                (target as CouponInputItemView).run {
                    submitCoupon()
                }
            }
            
            10 -> {
                (target as CouponItemView).run {
                    // A null text becomes an empty string before trimming, so the listener always
                    // gets a non-null value; for example, " AB12 " is passed as "AB12".
                    deleteListener?.invoke(binding.couponText.text?.toString().orEmpty().trim())
                }
            }
            
            11 -> {
                (target as ShoppingCartItemView.Holder).listener?.onDeleteClick()
            }
            
            12 -> {
                (target as UnavailableItemView).unavailableItemListener?.onSwipeOpened()
            }
            
            13 -> {
                (target as MembersController).activity!!.onBackPressed()
            }
            
            14 -> {
                (target as ProfileAttachCardController).activity!!.onBackPressed()
            }
            
            // This sends the pair 0 to false straight into the controller's events, without going
            // through RelayEvents.
            15 -> {
                ((target as ShopsListController).events).accept(0 to false)
            }
            
            16 -> {
                RelayEvents.acceptPair(0, Unit, (target as ProfileController).events)
            }
            
            17 -> {
                // The controller's own function gets both the controller and the clicked view;
                // branch 20 follows the same pattern.
                ProfileSettingsEpoxyController.emitScheduleClick(target as ProfileSettingsEpoxyController, v)
            }
            
            18 -> {
                (target as BannerViewModel).run {
                    // The banner's id goes to the listener, and a null listener skips the call.
                    onClickListener?.invoke(id)
                }
            }
            
            19 -> {
                (target as ProfileCardSuccessfullyAttachedController).activity!!.onBackPressed()
            }
            
            20 -> {
                GoSearchEpoxyController.emitExpandCategories(target as GoSearchEpoxyController, v)
            }
            
            21 -> {
                (target as CatalogEpoxyController).onPromotionToggleClick(v)
            }
            
            22 -> {
                (target as AccountBindingEpoxyController).eventRelay.accept(1006 to Unit)
            }
            
            23 -> {
                (target as CheckBox).run {
                    // The inverse of the current check-mark state is passed: VISIBLE gives false,
                    // and INVISIBLE or GONE gives true. This branch does not change the visibility
                    // itself, so the listener must do that.
                    changeListener?.invoke(!(binding.checkboxChecked.visibility == View.VISIBLE))
                }
            }
            
            24 -> {
                (target as DatePickerView).run {
                    // A non-editable picker ignores the click.
                    if (editable) {
                        // The dialog is built once and cached in datePickerDialog, so later clicks
                        // reuse it with whatever date it already holds.
                        if (datePickerDialog == null) {
                            val context = v.context
                            datePickerDialog = context.createDatePickerDialog(
                                initialDate ?: defaultDate,
                                ControllerAction(this, 17) as (LocalDate) -> Unit,
                                null
                            )
                        }
                        // Without an initialDate, each click resets the cached dialog to
                        // defaultDate, or to today when that is null as well.
                        if (initialDate == null) {
                            datePickerDialog?.let { dialog ->
                                val date = defaultDate ?: LocalDate.now()
                                // LocalDate months run from 1 to 12, but DatePickerDialog months
                                // run from 0 to 11, so March (3) becomes 2.
                                dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
                            }
                        }
                        datePickerDialog?.show()
                    }
                }
            }
            
            25 -> {
                (target as GenderPickerView).run {
                    // The gender dialog is also built once and reused, so its labels and starting
                    // choice are fixed on the first click.
                    if (dialog == null) {
                        val context = v.context
                        val onGenderSelected = ControllerAction(this, 18)
                        val resources = context.resources
                        // The labels follow Gender.values() order, so a row's index matches the
                        // enum value at that position.
                        val genderLabels = Gender.values()
                            .map { resources.getString(it.getGenderLabelRes()) }
                            .toTypedArray()
                        // indexOf gives -1 when gender is null or not found, and in that case the
                        // single-choice list starts with nothing checked.
                        dialog = MaterialAlertDialogBuilder(context)
                            .setTitle(R.string.lm_profile_settings_gender)
                            .setSingleChoiceItems(
                                genderLabels,
                                Gender.values().indexOf(gender),
                                DialogButtonClickListener(onGenderSelected, 8)
                            )
                            .create()
                    }
                    dialog?.show()
                }
            }
            
            26 -> {
                (target as PeriodPartPicker).run {
                    // The flag blocks a second dialog while one is open. This branch only sets it
                    // to true, so another dialog can open only after other code sets it back to
                    // false.
                    if (!isPickerOpen) {
                        isPickerOpen = true
                        val context = v.context
                        // Unlike branch 24, a new dialog is built on every allowed open, replacing
                        // the one stored earlier.
                        datePickerDialog = context.createDatePickerDialog(
                            initialDate ?: defaultDate,
                            ControllerAction(this, 19) as (LocalDate) -> Unit,
                            PresenterActionInvoker(this, 12)
                        )
                        // This falls back to defaultDate, and to today only when that is null too.
                        val selectedDate = initialDate ?: defaultDate ?: LocalDate.now()
                        datePickerDialog?.datePicker?.let { picker ->
                            val maxPickerDate = maxDate ?: LocalDate.of(2100, Month.JANUARY, 1)
                            // Only year, month and day are set, so the Calendar keeps the current
                            // time of day and default time zone, and the limit is that date at the
                            // current clock time.
                            val maxCalendarDate = Calendar.getInstance().apply {
                                set(maxPickerDate.year, maxPickerDate.monthValue - 1, maxPickerDate.dayOfMonth)
                            }
                            // The limit goes onto the inner DatePicker, so dates after it cannot
                            // be picked.
                            picker.maxDate = maxCalendarDate.timeInMillis
                        }
                        // The dialog is moved to selectedDate, which covers the case where it was
                        // created while both initialDate and defaultDate were null.
                        datePickerDialog?.updateDate(
                            selectedDate.year,
                            selectedDate.monthValue - 1,
                            selectedDate.dayOfMonth
                        )
                        datePickerDialog?.show()
                    }
                }
            }
            
            27 -> {
                (target as SilentSwitchView).run {
                    // The switch's current isChecked value is passed as it is, not inverted the
                    // way the CheckBox branch does.
                    changeListener?.invoke(binding.switchView.isChecked)
                }
            }
            
            28 -> {
                RelayEvents.acceptPair(2, Unit, (target as FavouriteSalesController).events)
            }
            
            else -> {
                // Any unmatched id, such as 29 or -1, is treated as a SaleGalleryController click.
                RelayEvents.acceptPair(1001, Unit, (target as SaleGalleryController).events)
            }
        }
    }

}
