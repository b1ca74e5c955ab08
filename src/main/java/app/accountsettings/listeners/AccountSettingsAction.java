/*
 * A Kotlin Function0 that binds one AccountSettingsEpoxyController to a fixed index and, when
 * invoked, calls the matching static click handler with that controller and returns its result.
 * One class can therefore serve as six different no-argument callbacks.
 */
package app.accountsettings.listeners;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsEpoxyController;

public final class AccountSettingsAction implements Function0 {

    public AccountSettingsAction(AccountSettingsEpoxyController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 each select a specific handler; any other value, such as 5 or -1, falls
        // through to onInviteMembersClicked.
        switch (this.index) {
            case 0:
                return AccountSettingsEpoxyController.onMoreClicked(controller);
            case 1:
                return AccountSettingsEpoxyController.onMembersClicked(controller);
            case 2:
                return AccountSettingsEpoxyController.onInvitationsClicked(controller);
            case 3:
                return AccountSettingsEpoxyController.onSharedAccountsClicked(controller);
            case 4:
                return AccountSettingsEpoxyController.onRemoveAccountClicked(controller);
            default:
                return AccountSettingsEpoxyController.onInviteMembersClicked(controller);
        }
    }

    public final AccountSettingsEpoxyController controller;
    public final int index;
}
