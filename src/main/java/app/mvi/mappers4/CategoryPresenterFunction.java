/*
 * Wraps one category presenter refresh as a no-argument Kotlin function. Id 0 refreshes the
 * profile model, and every other id schedules a refresh request on the category model; both return
 * Unit.
 */
package app.mvi.mappers4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModelImpl;
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryRequest;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryPresenter;

public final class CategoryPresenterFunction implements Function0 {
    public final int id;
    public final CategoryPresenter presenter;

    public CategoryPresenterFunction(CategoryPresenter categoryPresenter, int id) {
        this.id = id;
        this.presenter = categoryPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    // Both branches get their model from the presenter on each invoke, not when
                    // this function is built.
                    ProfileModel profileModel = this.presenter.getProfileModel();
                    // The refresh casts the profile model to ProfileModelImpl and throws if it is
                    // another model.
                    ProfileModelKt.refresh(profileModel);
                    return Unit.INSTANCE;
                }
            // The category model must be a CategoryModelImpl, or the cast throws
            // ClassCastException before the request is scheduled.
            default:
                ((CategoryModelImpl) this.presenter.getCategoryModel()).scheduleRequest(CategoryRequest.Refresh.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
