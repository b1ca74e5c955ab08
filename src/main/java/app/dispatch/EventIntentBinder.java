/*
 * Builds, for the view passed in, the intent Observable that one branch picks by an integer given
 * at construction. Most branches take one code off the view's events relay with
 * MviViewEventExtensionsKt.filterMap, and one uses filterMapDebounce. Branches 17, 18, 19, 22 and
 * 25 instead return a stream exposed by the CardBarcodeController's epoxy controller. The binder
 * holds only its branch number, so one instance can be applied to several views of the matching
 * type.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController;

/**
 * Each case turns one event code on the view's relay into an intent stream. Codes must match what
 * the listeners emit, for example 10027 from DraneVanClickListener branch 0. mvpView must be
 * the type each case casts to: cases 0 to 15 need a SecondStepDraneVanController, and 16 and
 * above need a CardBarcodeController.
 */
public final class EventIntentBinder implements Function1<MvpView, Observable<Object>> {
  // Selects which view event this binder turns into an intent.
  public final int switching_field;

  public EventIntentBinder(int i) {
    this.switching_field = i;
  }

  @Override
  public final Observable invoke(MvpView mvpView) {
    switch (this.switching_field) {
      case 0:
        // Reads 10027, which DraneVanClickListener branch 0 sends only after cancelling the
        // controller's countdown timer.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10027);
      case 1:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10038);
      case 2:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10026);
      case 3:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10024);
      case 4:
        // 10035 comes from DraneVanClickListener branch 4.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10035);
      case 5:
        // 10036 arrives from both DraneVanDismissListener branch 1 and DraneVanInvoker branch 0
        // with the same Unit payload, so this stream cannot tell which one fired.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10036);
      case 6:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10037);
      case 7:
        // 10041 comes from DraneVanDismissListener's default branch.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10041);
      case 8:
        // This is the only branch that passes 325L through filterMapDebounce, for 10040 from
        // DraneVanClickListener branch 5; changing that value affects only this stream.
        return MviViewEventExtensionsKt.filterMapDebounce(((SecondStepDraneVanController) mvpView).events, 10040, 325L);
      case 9:
        // 10039 comes from DraneVanClickListener branch 2.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10039);
      case 10:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10044);
      case 11:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10045);
      case 12:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10046);
      case 13:
        // 10047 and 10048, read here and in branch 14, come from DraneVanInvoker branch 1 and its
        // default branch.
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10047);
      case 14:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10048);
      case 15:
        return MviViewEventExtensionsKt.filterMap(((SecondStepDraneVanController) mvpView).events, 10049);
      case 16:
        // From here on the view is cast to CardBarcodeController.
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 128551);
      case 17:
        // Takes its stream from the epoxy controller, not the events relay, so no code is
        // filtered.
        return ((CardBarcodeController) mvpView).getEpoxyController().onWalletBannerClicked();
      case 18:
        return ((CardBarcodeController) mvpView).getEpoxyController().onShowcaseClicked();
      case 19:
        return ((CardBarcodeController) mvpView).getEpoxyController().onShowAllClicked();
      case 20:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 128552);
      case 21:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 128554);
      case 22:
        return ((CardBarcodeController) mvpView).getEpoxyController().onPlayClicked();
      case 23:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2006);
      case 24:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2005);
      case 25:
        return ((CardBarcodeController) mvpView).getEpoxyController().onTicketClicked();
      case 26:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2003);
      case 27:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2001);
      case 28:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2002);
      // Values above 28, and negative ones, land here and read 2004, so they also need a
      // CardBarcodeController.
      default:
        return MviViewEventExtensionsKt.filterMap(((CardBarcodeController) mvpView).events, 2004);
    }
  }
}
