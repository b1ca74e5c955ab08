/*
 * A zero-argument function that starts a refresh on the presenter's models. Id 0 refreshes the
 * profile model and re-fetches its age verification state, and any other id schedules a sub
 * category refresh request for the presenter's category id.
 */
package app.binding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryModelImpl;
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryRequest;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryPresenter;

public final class SubCategoryRefreshAction implements Function0 {

    // 0 refreshes the profile, anything else refreshes the sub category.
    public final int id;
    public final SubCategoryPresenter presenter;

    public SubCategoryRefreshAction(SubCategoryPresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.id == 0) {
            ProfileModel profileModel = this.presenter.profileModel;
            ProfileModelKt.refresh(profileModel);
            ((ProfileModelImpl) profileModel).fetchUserPassedAgeVerificationState();
            return Unit.INSTANCE;
        }
        SubCategoryPresenter subCategoryPresenter = this.presenter;
        ReactiveModel model = (SubCategoryModelImpl) subCategoryPresenter.subCategoryModel;
        // The category id is read from the presenter at invoke time, so the request always carries
        // the current value rather than one captured at construction.
        model.scheduleRequest(new SubCategoryRequest.Refresh(subCategoryPresenter.categoryId));
        return Unit.INSTANCE;
    }
}
