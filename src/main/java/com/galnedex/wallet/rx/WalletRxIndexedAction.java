/*
 * An RxJava Action that runs one of three index-based side effects, chosen by mode. The target
 * object is cast at run time to match that mode.
 */
package com.galnedex.wallet.rx;

import io.reactivex.functions.Action;

import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl;
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl;

public final class WalletRxIndexedAction implements Action {

    public final Object target;
    public final int value;
    public final int mode;

    public WalletRxIndexedAction(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 cast target to WalletRx and call removeBank or selectBank. Any other mode
        // expects a StoriesRepositoryImpl and adds the boxed value to its persistence's
        // pendingStories.
        switch (mode) {
            case 0:
                WalletRx.removeBank((WalletRx) target, value);
                return;
            case 1:
                WalletRx.selectBank((WalletRx) target, value);
                return;
        }
        ((ShownStoriesPersistenceImpl) ((StoriesRepositoryImpl) target)
                .shownStoriesPersistence).pendingStories.add(Integer.valueOf(value));
    }
}
