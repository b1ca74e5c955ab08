package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.AdvantageListModelView;

/**
 * Keeps only the AdvantageListModelView root; getRoot returns the instance passed in.
 */
public final class ViewAdvantageListModelBinding implements ViewBinding {
  public final AdvantageListModelView rootView;

  public ViewAdvantageListModelBinding(AdvantageListModelView rootView,
      EpoxyRecyclerView list) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
