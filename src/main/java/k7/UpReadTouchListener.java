/*
 * Touch listener that forwards each MotionEvent, with the view and controller, to one of eight
 * UpReadEpoxyController.Companion handlers picked by the variant, and returns that handler's
 * boolean unchanged. Under View.OnTouchListener, returning true marks the event as consumed, so
 * the view's own onTouchEvent is then skipped.
 */
package k7;

import android.view.MotionEvent;
import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController;

public final class UpReadTouchListener implements View.OnTouchListener {
  public final int variant;
  public final UpReadEpoxyController controller;

  public UpReadTouchListener(UpReadEpoxyController upReadEpoxyController, int variant) {
    this.variant = variant;
    this.controller = upReadEpoxyController;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Variants 4, 5 and 6 all reach handleInputFieldTouched, 7 calls handleDateFieldTouched and 8
    // calls handleRadioGroupTouched; 9, any larger value or a negative one falls to
    // handleConfirmTouched.
    switch (this.variant){
      case 0:
        return UpReadEpoxyController.Companion.handleTitleTouched(this.controller, view, motionEvent);
      case 1:
        return UpReadEpoxyController.Companion.handleDescriptionTouched(this.controller, view, motionEvent);
      case 2:
        return UpReadEpoxyController.Companion.handleDescriptionSecondTouched(this.controller, view, motionEvent);
      case 3:
        return UpReadEpoxyController.Companion.handleTextFieldTitleTouched(this.controller, view, motionEvent);
      case 4:
        return UpReadEpoxyController.Companion.handleInputFieldTouched(this.controller, view, motionEvent);
      case 5:
        return UpReadEpoxyController.Companion.handleInputFieldTouched(this.controller, view, motionEvent);
      case 6:
        return UpReadEpoxyController.Companion.handleInputFieldTouched(this.controller, view, motionEvent);
      case 7:
        return UpReadEpoxyController.Companion.handleDateFieldTouched(this.controller, view, motionEvent);
      case 8:
        return UpReadEpoxyController.Companion.handleRadioGroupTouched(this.controller, view, motionEvent);
      default:
        return UpReadEpoxyController.Companion.handleConfirmTouched(this.controller, view, motionEvent);
    }
  }
}
