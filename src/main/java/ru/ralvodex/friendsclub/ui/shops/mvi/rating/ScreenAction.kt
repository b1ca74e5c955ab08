/*
 * Lists the actions the rating screen handles: user input (email, comment, rating, image picking
 * and clearing), dialog and confirm buttons, validation, and the results of loading the profile,
 * sending the message and handling the image. Actions without data are singletons, and those
 * carrying data are data classes.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import java.io.File

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.PictureState

sealed class ScreenAction {
    object OnBackPressed : ScreenAction()
    data class ProfileState(val profile: Profile?) : ScreenAction()
    /**
     * The send state, its error already turned into the message shown.
     */
    data class SendMessageState(val state: LceStateGeneric<Unit, String>) : ScreenAction()
    data class ImageState(val pictureState: PictureState) : ScreenAction()
    object ImageSelectionDialogCancel: ScreenAction()
    object PickImageButton: ScreenAction()
    data class ImageFileDelivered(val image: File) : ScreenAction()
    object CloseDialogDismiss: ScreenAction()
    object CloseDialogNegative: ScreenAction()
    object ClearImageButtonClicked: ScreenAction()
    object CloseDialogPositive: ScreenAction()
    object SuccessConfirmButton: ScreenAction()
    object ConfirmButton: ScreenAction()
    object ValidateData: ScreenAction()
    data class EmailInput(val email: String): ScreenAction()
    data class CommentaryInput(val comment: String): ScreenAction()
    /**
     * The rating is a plain Int, and no range is enforced here.
     */
    data class RatingSelected(val rating: Int): ScreenAction()
}
