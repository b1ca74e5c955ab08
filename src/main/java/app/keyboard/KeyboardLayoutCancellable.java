/*
 * An RxJava Cancellable that detaches a KeyboardLayoutListener from the global layout callbacks of
 * the observer's view, so a keyboard-state stream stops getting layout events once it is cancelled
 * or disposed.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.functions.Cancellable;

import util.KeyboardObserver;

public final class KeyboardLayoutCancellable implements Cancellable {

    public KeyboardLayoutCancellable(KeyboardObserver observer, KeyboardLayoutListener layoutListener) {
        super();
        this.observer = observer;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void cancel() {
        KeyboardObserver observer = this.observer;
        KeyboardLayoutListener layoutListener = this.layoutListener;
        // The view is read from the observer at cancel time rather than stored here, and the
        // listener is removed from that view's ViewTreeObserver.
        View contentView = observer.view;
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
    }

    public final KeyboardObserver observer;
    public final KeyboardLayoutListener layoutListener;
}
