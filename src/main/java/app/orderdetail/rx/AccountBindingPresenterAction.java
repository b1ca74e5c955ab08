/*
 * Runs one reload step on an account binding presenter when invoked, returning Unit so it fits a
 * no-argument Kotlin function.
 */
package app.orderdetail.rx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingPresenter;

// Shared presenter action; the selector picks which model is reloaded.
public final class AccountBindingPresenterAction implements Function0 {
    public final int selector;
    public final AccountBindingPresenter presenter;

    public AccountBindingPresenterAction(AccountBindingPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        // Selector 0 refreshes the profile model through the static ProfileModel.refresh; any
        // other value, negatives included, reloads the bank binding model. The presenter's fields
        // are read at call time, not at construction.
        switch (selector) {
            case 0: {
                ProfileModel.refresh(presenter.profileModel);
                return Unit.INSTANCE;
            }
            default: {
                presenter.bankBindingModel.reload();
                return Unit.INSTANCE;
            }
        }
    }
}
