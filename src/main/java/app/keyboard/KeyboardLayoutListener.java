/*
 * On each global layout pass, compares the height of the observer's view with the tallest height
 * recorded so far and pushes OPEN or CLOSED into an RxJava emitter. The running maximum lives on
 * the KeyboardObserver, so any listener built on the same observer reads and raises the same
 * value.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.ObservableEmitter;

import util.KeyboardObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public KeyboardLayoutListener(KeyboardObserver keyboardObserver, ObservableEmitter emitter) {
        this.observer = keyboardObserver;
        this.emitter = emitter;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        KeyboardObserver observer = this.observer;
        View contentView = observer.view;
        contentView.getWindowVisibleDisplayFrame(r);
        int bottom = contentView.getHeight();
        // The maximum is raised before the test. With maxHeight 2000 and a height of 1500, 1500 <
        // 1800, so OPEN is sent. A height of 2100 first lifts maxHeight to 2100, and 2100 < 1890
        // fails, so CLOSED is sent.
        observer.maxHeight = Math.max(bottom, observer.maxHeight);
        // The keyboard counts as open while the view is below 90% of the largest height seen so far
        boolean open = bottom < observer.maxHeight * 0.9;
        ObservableEmitter emitter = this.emitter;
        // Nothing is pushed once the stream's subscriber has disposed it.
        if (!emitter.isDisposed()) {
            emitter.onNext(open ? KeyboardObserver.KeyboardStatus.OPEN : KeyboardObserver.KeyboardStatus.CLOSED);
        }
    }

    public final KeyboardObserver observer;
    public final ObservableEmitter emitter;
}
