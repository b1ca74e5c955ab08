package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root FrameLayout and its banner TextView; getRoot returns that same FrameLayout.
 */
public final class AnniversaryChequeBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView bannerText;

    public AnniversaryChequeBannerBinding(FrameLayout rootView, TextView bannerText) {
        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
