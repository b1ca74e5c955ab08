/*
 * Wraps a function as an RxJava Function so it can be passed to operators such as map. The mode,
 * fixed at construction, decides the result of apply. In some modes apply passes on what the
 * function returns. In others it runs the function only for its side effects and emits a fixed
 * action in its place.
 */
package app.mvi.mappers4

import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.DialogsDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.ScreenAction

/**
 * For example, with mode 19, apply(x) calls function(x), discards its return value and yields
 * ScreenAction.BackPressed; with mode 3 it returns function(x) itself.
 */
class ResultMapper(val function: (Any) -> Any, val mode: Int) : Function<Any, Any>
{
    // Some modes still run the function but always yield a fixed action
    override fun apply(it: Any): Any = when (mode)
    {
        // The function runs before the fixed action is returned, so an exception from it
        // propagates and no action is produced; modes not listed, such as 0, 3, 5 and 11 to 16,
        // take the pass-through branch.
        1 -> { function(it); SearchClicked }
        2 -> { function(it); BarcodeSearchClicked }
        4 -> { function(it); AgeVerificationDialogPositiveButton }
        6 -> { function(it); AgeVerificationDialogNegativeButton }
        7 -> { function(it); SectionUnavailablePositiveButton }
        8 -> { function(it); DialogsDismissed }
        9 -> { function(it); CameraPermissionGranted }
        10 -> { function(it); CameraPermissionDialogDismissed }
        17 -> { function(it); ScreenAction.SnackDismissed }
        19 -> { function(it); ScreenAction.BackPressed }
        20 -> { function(it); ScreenAction.Document }
        21 -> { function(it); ScreenAction.TermsOfUse }
        22 -> { function(it); ScreenAction.ChangePin }
        23 -> { function(it); ScreenAction.CloseWallet }
        24 -> { function(it); ScreenAction.ReturnToScreen }
        25 -> { function(it); ScreenAction.ReturnFromBiometricEnroll }
        26 -> { function(it); ScreenAction.DialogDismissed }
        else -> function(it)
    }
}
