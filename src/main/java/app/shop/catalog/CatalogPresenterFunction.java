/*
 * Runs one CatalogPresenter action as a no-argument function chosen by code. Codes 0 to 2 start
 * work on the profile or shopping cart models, and any other code pushes Unit into the presenter's
 * inputRelay. Every branch returns Unit.INSTANCE.
 */
package app.shop.catalog;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogPresenter;

public final class CatalogPresenterFunction implements Function0 {
  public final CatalogPresenter presenter;
  public final int code;

  public CatalogPresenterFunction(CatalogPresenter presenter, int code) {
    this.code = code;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (code) {
      case 0:
        // The cast requires profileModel to be a ProfileModelImpl at run time, or a
        // ClassCastException is thrown. Code 2 has the same requirement for the cart model.
        ProfileModelImpl profileModel = (ProfileModelImpl) presenter.profileModel;
        profileModel.fetchUserPassedAgeVerificationState();
        return Unit.INSTANCE;

      case 1:
        // Code 1 goes through the static ProfileModel.refresh instead of casting.
        ProfileModel.refresh(presenter.profileModel);
        return Unit.INSTANCE;

      case 2:
        ShoppingCartCatalogModelImpl shoppingCartModel = (ShoppingCartCatalogModelImpl) this.presenter.shoppingCartModel;
        shoppingCartModel.refreshItems();
        return Unit.INSTANCE;

      default:
        PublishRelay inputRelay = presenter.inputRelay;
        Unit value = Unit.INSTANCE;

        inputRelay.accept(value);
        return value;
    }

  }
}
