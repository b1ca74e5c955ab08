/*
 * A click listener that routes a click on an anniversary banner to one of the banner's own
 * listeners, passing the same view on. Variant 0 goes to the profile-click listener and any other
 * variant to the more-click listener. Each listener is fetched from the banner at click time, and
 * the click is ignored when it is null.
 */
package ui.history.actions;

import android.view.View;

import ru.ralvodex.friendsclub.ui.history.mvi.banner.AnniversaryBanner;

public final class AnniversaryBannerClickListener implements View.OnClickListener {
    public final int variant;
    public final AnniversaryBanner banner;

    public AnniversaryBannerClickListener(AnniversaryBanner anniversaryBanner, int variant) {
        this.variant = variant;
        this.banner = anniversaryBanner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches share this local, and each assigns it before use.
        View.OnClickListener onClickListener;
        switch (this.variant) {
            case 0:
                onClickListener = this.banner.getOnProfileClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                onClickListener = this.banner.getOnMoreClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
