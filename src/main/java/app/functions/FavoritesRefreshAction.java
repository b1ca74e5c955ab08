/*
 * Gives the favorites presenter two refresh actions as Kotlin no-argument functions. Selector 0
 * reloads the profile, and any other selector asks the favorites model to refresh. Both cast the
 * presenter's model fields to their concrete implementations, so a different implementation there
 * throws ClassCastException.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl;
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesRequest;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesPresenter;

public final class FavoritesRefreshAction implements Function0 {
    public FavoritesRefreshAction(FavoritesPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Fetches the age-verification state first and then runs the general profile
                // refresh on the same model object.
                ProfileModel profileModel = presenter.profileModel;
                ((ProfileModelImpl) profileModel).fetchUserPassedAgeVerificationState();
                ProfileModelKt.refresh(profileModel);
                return Unit.INSTANCE;
            default:
                ((FavoritesModelImpl) presenter.favoritesModel).scheduleRequest(FavoritesRequest.Refresh.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public final int selector;
    public final FavoritesPresenter presenter;
}
