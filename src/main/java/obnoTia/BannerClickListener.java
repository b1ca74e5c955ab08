/*
 * Calls the given one-argument function with the banner's id when the view is clicked.
 */
package obnoTia;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.domain.entities.wallet.Banner;

public final class BannerClickListener implements View.OnClickListener {
    public BannerClickListener(Function1 action, Banner banner, int selector) {
        this.selector = selector;
        this.action = action;
        this.banner = banner;
    }

    @Override
    public final void onClick(View p) {
        // Both branches pass banner.getId(), so the selector makes no difference. The id is read
        // at click time, not at construction.
        switch (selector) {
            case 0:
                action.invoke(banner.getId());
                return;
            default:
                action.invoke(banner.getId());
                return;
        }
    }

    public final int selector;
    public final Function1 action;
    public final Banner banner;
}
