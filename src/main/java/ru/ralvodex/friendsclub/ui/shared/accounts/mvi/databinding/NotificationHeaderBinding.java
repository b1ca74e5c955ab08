package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shared.accounts.views.NotificationHeaderView;

/**
 * Holds the NotificationHeaderView root and its TextView; getRoot hands back that same root typed
 * as View.
 */
public final class NotificationHeaderBinding implements ViewBinding {
    public final NotificationHeaderView rootView;

    public final TextView textView;

    public NotificationHeaderBinding(NotificationHeaderView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
