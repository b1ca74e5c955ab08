/*
 * Wraps one card presenter action as a no-argument Kotlin function. Invoke picks the action by id,
 * runs it against one of the presenter's models and always returns Unit.
 */
package app.card.mapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl;
import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.stories.Request;
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl;
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter;

public final class CardPresenterFunction implements Function0 {
    public final int id;
    public final CardPresenter presenter;

    public CardPresenterFunction(CardPresenter cardPresenter, int i) {
        this.id = i;
        this.presenter = cardPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // Id 0 needs the onboardings model to be a ModelOnboardingsImpl, or the cast throws
            // ClassCastException before anything is dispatched.
            case 0:
                ((ModelOnboardingsImpl) this.presenter.onboardingsModel).dispatch(ModelOnboardingsImpl.Request.FetchPelmeDorNeverShowAgainState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ProfileModel.reload(this.presenter.profileModel);
                return Unit.INSTANCE;
            // The same cast rule applies here to StoriesModelImpl.
            case 2:
                ((StoriesModelImpl) this.presenter.storiesModel).dispatch(Request.MarkStoryAsViewOrAsCloseIfNecessary.INSTANCE);
                return Unit.INSTANCE;
            // Every id other than 0, 1 and 2 refreshes the presenter's main model.
            default:
                this.presenter.model.refresh();
                return Unit.INSTANCE;
        }
    }
}
