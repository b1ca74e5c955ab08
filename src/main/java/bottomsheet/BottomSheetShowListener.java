/*
 * Adjusts a dialog's sheet sizing and behavior when it is shown, with one listener class covering
 * many dialog types. The kind given at construction decides which class the stored dialog is cast
 * to and which steps run. Most kinds set the sheet's peek height to a measured content height, and
 * some also force the expanded state or attach a behavior callback. Two kinds only relabel a
 * picker's positive button.
 */
package bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import orderdetail.dialog.EvaluationBottomSheetDialog;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.dialog.PurchaseCouponResultBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.core.common.SparDatePickerDialog;
import ru.ralvodex.friendsclub.ui.core.common.SparTimePickerDialog;
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.core.views.SparTicketsDialog;
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop.PromotionBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop.BottomSheetStateCallback;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AgeDatePickerBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AgeDatePickerBehaviourCallback;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogAgeDatepickerBinding;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSpecialOffersBottomSheetBinding;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetBehaviorCallback;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.ReferralBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.ReferralBottomSheetBehaviorCallback;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheetBehaviorCallback;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.dialog.AccountDetailsBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationBottomSheetDialog;

import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialogKt;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
	/**
	 * Must match the class of the dialog passed in: a mismatch throws ClassCastException in
	 * onShow, and any value above 13 is treated as the age date picker.
	 */
	public final int kind;
	public final Dialog dialog;

	public BottomSheetShowListener(Dialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		int kind = this.kind;
		Dialog target = this.dialog;
		switch (kind) {
			case 0: {
				PurchaseCouponResultBottomSheetDialog dialog = (PurchaseCouponResultBottomSheetDialog) target;
				// Peek height equals the root view's measured height, so the collapsed sheet shows
				// all of its content.
				dialog.getBehavior().setPeekHeight(dialog.getBinding().rootView.getMeasuredHeight());
				return;
			}
			case 1: {
				SearchBottomSheetDialog dialog = (SearchBottomSheetDialog) target;
				ConstraintLayout contentLayout = dialog.contentLayout;
				Activity activity = dialog.hostActivity;
				// If the layout field is null, nothing changes.
				if (contentLayout != null) {
					// Minimum height is the screen height minus a dimension resource, so the
					// content fills the screen apart from that margin.
					contentLayout.setMinHeight(BonusTransferBottomSheetDialogKt.screenHeight(activity) - activity.getResources().getDimensionPixelSize(2131165368));
				}
				return;
			}
			case 2: {
				AdsBottomSheetDialog dialog = (AdsBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				behavior.setPeekHeight(dialog.height);
				// The callback is given the same behavior it is added to.
				behavior.addBottomSheetCallback(new AdsBottomSheetBehaviorCallback(behavior));
				return;
			}
			case 3: {
				BottomSheetDialog dialog = (ReferralBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				// The sheet opens fully expanded whatever its peek height.
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				behavior.addBottomSheetCallback(new ReferralBottomSheetBehaviorCallback(behavior));
				return;
			}
			case 4: {
				BottomSheetDialog dialog = (PromotionBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				// Expanded in the same way as the referral sheet, but with its own state callback.
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				behavior.addBottomSheetCallback(new BottomSheetStateCallback(behavior));
				return;
			}
			// The date and time pickers only replace the positive button's text with a string
			// resource; their sheet sizing is left alone.
			case 5:
				((SparDatePickerDialog) target).getButton(DialogInterface.BUTTON_POSITIVE).setText(2131952230);
				return;
			case 6:
				((SparTimePickerDialog) target).getButton(DialogInterface.BUTTON_POSITIVE).setText(2131952230);
				return;
			case 7: {
				SparBottomSheetDialog dialog = (SparBottomSheetDialog) target;
				// Uses the same peek-height rule as case 0, measured from the contentView field
				// instead of a binding.
				dialog.getBehavior().setPeekHeight(dialog.contentView.getMeasuredHeight());
				return;
			}
			case 8: {
				SparTicketsDialog dialog = (SparTicketsDialog) target;
				dialog.getBehavior().setPeekHeight(dialog.contentView.getMeasuredHeight());
				return;
			}
			case 9: {
				AccountDetailsBottomSheetDialog dialog = (AccountDetailsBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				behavior.setPeekHeight(dialog.getBinding().rootView.getMeasuredHeight());
				// Peek height is set before expanding, so collapsing later returns to the full
				// content height.
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				return;
			}
			case 10: {
				ScanGoBottomSheetDialog dialog = (ScanGoBottomSheetDialog) target;
				dialog.getBehavior().setPeekHeight(dialog.contentView.getMeasuredHeight());
				return;
			}
			case 11: {
				SpecialOffersCategoriesFilterBottomSheet sheet = (SpecialOffersCategoriesFilterBottomSheet) target;
				BottomSheetBehavior<FrameLayout> behavior = sheet.getBehavior();
				ViewSpecialOffersBottomSheetBinding binding = sheet.binding;
				// Height is capped by the sheet's theme field: content measuring 900 against a
				// theme of 600 gives 600, and content of 400 gives 400.
				int min = Math.min(binding.root.getMeasuredHeight(), sheet.theme);
				behavior.setPeekHeight(min);
				// The root is resized to the same capped height so the laid-out sheet matches its
				// peek height.
				binding.root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, min));
				behavior.addBottomSheetCallback(new SpecialOffersCategoriesFilterBottomSheetBehaviorCallback(behavior));
				return;
			}
			case 12: {
				OperationBottomSheetDialog dialog = (OperationBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				behavior.setPeekHeight(dialog.getBinding().rootView.getMeasuredHeight());
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				return;
			}
			case 13: {
				EvaluationBottomSheetDialog dialog = (EvaluationBottomSheetDialog) target;
				dialog.getBehavior().setPeekHeight(dialog.getBinding().rootView.getMeasuredHeight());
				return;
			}
			default: {
				AgeDatePickerBottomSheetDialog dialog = (AgeDatePickerBottomSheetDialog) target;
				BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
				DialogAgeDatepickerBinding binding = dialog.getBinding();
				behavior.setPeekHeight(binding.rootView.getMeasuredHeight());
				// The height is read back from the behavior, so the root gets whatever value the
				// behavior holds after setPeekHeight.
				binding.rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, behavior.getPeekHeight()));
				behavior.addBottomSheetCallback(new AgeDatePickerBehaviourCallback(behavior));
				return;
			}
		}
	}
}
