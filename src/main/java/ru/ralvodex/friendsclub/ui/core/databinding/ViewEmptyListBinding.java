package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.views.EmptyListView;

/**
 * Only the EmptyListView root is kept. getRoot always returns the instance passed to the
 * constructor.
 */
public final class ViewEmptyListBinding implements ViewBinding {
  @NonNull
  public final EmptyListView rootView;

  public ViewEmptyListBinding(@NonNull EmptyListView rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
