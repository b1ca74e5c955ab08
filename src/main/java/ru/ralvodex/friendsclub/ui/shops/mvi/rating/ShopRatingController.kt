/*
 * Drives the shop rating screen: it turns clicks, text input and activity results into numbered
 * events and applies the view states that ShopRatingPresenter sends back. Every widget listener
 * calls events.accept with a code from Intents or a bare number. The View methods at the bottom
 * filter that same stream by code, so a sender and its reader must use the same code. render
 * compares each new state with the previous one and touches only the fields that changed. Both
 * dialogs share one dialog field, and the binding exists only between onRootViewCreated and
 * onDestroyView.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.io.File
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.picture.PhotoHandler
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopRatingControllerBinding
import toothpick.config.Module

class ShopRatingController :
    ScopedMviController<ShopRatingScreen.ViewState, ShopRatingScreen.View, ShopRatingPresenter>(),
    ShopRatingScreen.View {

    /**
     * Set in onRootViewCreated and cleared in onDestroyView; every helper dereferences it with !!,
     * so the helpers may only run while the view exists.
     */
    private var binding: ShopRatingControllerBinding? = null

    /**
     * Holds whichever dialog was shown last, photo options or close confirmation, so the hide
     * branches and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Kept as a field rather than written inline so bindEmail can detach and reattach this exact
     * instance; each keystroke sends code 1003 with the full field text, which emailInput reads.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            events.accept(1003 to text.toString())
        }
    }

    /**
     * The dispatcher points back at this controller, and render reaches the widgets through
     * diffDispatcher.controller.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@ShopRatingController }

    /**
     * Shared photo helper that builds the camera and picker intents; its pendingPhotoFile is read
     * in onActivityResult.
     */
    val photoHandler = PhotoHandler

    override fun onRootViewCreated(rootView: View) {
        binding = ShopRatingControllerBinding.bind(rootView)

        binding!!.apply {
            emailEditText.addTextChangedListener(emailTextWatcher)

            toolbar.setNavigationOnClickListener { events.accept(Intents.Command.ON_TEXT_CANCEL_CLICKED to Unit) }

            // fromUser is ignored and the float is truncated, so a rating of 3.5 is sent as 3, and
            // ratings set from render are reported as well.
            ratingBar.setOnRatingBarChangeListener { _: RatingBar?, rating: Float, _: Boolean ->
                events.accept(
                    Intents.Key.RATING_CHANGED to rating.toInt()
                )
            }

            // Each change sends code 1004 with the whole comment text, which commentInput reads.
            commentaryInput.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(e: Editable?) {}
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    events.accept(1004 to p0.toString())
                }
            })

            clearImageButton.setOnClickListener { events.accept(Intents.Command.CLEAR_PHOTO to Unit) }
            photoNameTextView.setOnClickListener { events.accept(Intents.Command.SELECT_PHOTO_BUTTON_CLICKED to Unit) }
            createFeedbackButton.setOnClickListener { events.accept(Intents.Command.CREATE_FEEDBACK to Unit) }

            // Belongs to the success panel that setSuccessVisible shows.
            closeSuccessButton.setOnClickListener { events.accept(Intents.Command.COMPLETE to Unit) }
        }
    }

    override fun onDestroyView(view: View) {
        // The listener is removed first so that dismissing the dialog during teardown does not
        // send a dismissal event to the presenter.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        binding = null
        super.onDestroyView(view)
    }

    override fun render(viewState: ShopRatingScreen.ViewState) {
        // Previous state read from stateHolder; when it is null, the branch below applies every
        // field at once.
        val previousState = stateHolder as ShopRatingScreen.ViewState?
        val controller = diffDispatcher.controller
        // First render applies the whole state, later renders only what changed
        if (previousState == null) {
            controller.bindEmail(viewState.emailState)
            controller.binding!!.ratingBar.rating = viewState.rating?.toFloat() ?: 0f
            controller.showPhotoName(viewState.image)
            controller.binding!!.createFeedbackButton.showProgress = viewState.isLoading
            // On the first render the keyboard is hidden whatever isLoading is.
            controller.activity!!.hideKeyboard()
            // showMessage runs only when consume returns a non-null message.
            viewState.error?.consume()?.let { controller.showMessage(it) }
            controller.setSuccessVisible(viewState.isSuccessWindowVisible)
            controller.toggleOptionsDialog(viewState.isImageSelectionDialogVisible)
            controller.binding!!.clearImageButton.visibility =
                if (viewState.isImageVisible) View.VISIBLE else View.GONE
            controller.binding!!.createFeedbackButton.isEnabled = viewState.isConfirmEnabled
            controller.toggleConfirmDialog(viewState.isCloseDialogVisible)
            return
        }
        // For example, if only rating changed from 4 to 5, just the rating bar is updated and no
        // other widget is touched.
        if (viewState.emailState != previousState.emailState) {
            controller.bindEmail(viewState.emailState)
        }
        if (viewState.rating != previousState.rating) {
            controller.binding!!.ratingBar.rating = viewState.rating?.toFloat() ?: 0f
        }
        if (viewState.image != previousState.image) {
            controller.showPhotoName(viewState.image)
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.binding!!.createFeedbackButton.showProgress = viewState.isLoading
            // The keyboard is hidden whenever loading starts or stops.
            controller.activity!!.hideKeyboard()
        }
        // Compared with !=, so a message is considered only when the error value differs from the
        // previous one.
        if (viewState.error != previousState.error) {
            viewState.error?.consume()?.let { controller.showMessage(it) }
        }
        if (viewState.isSuccessWindowVisible != previousState.isSuccessWindowVisible) {
            controller.setSuccessVisible(viewState.isSuccessWindowVisible)
        }
        if (viewState.isImageSelectionDialogVisible != previousState.isImageSelectionDialogVisible) {
            controller.toggleOptionsDialog(viewState.isImageSelectionDialogVisible)
        }
        if (viewState.isImageVisible != previousState.isImageVisible) {
            controller.binding!!.clearImageButton.visibility =
                if (viewState.isImageVisible) View.VISIBLE else View.GONE
        }
        if (viewState.isConfirmEnabled != previousState.isConfirmEnabled) {
            controller.binding!!.createFeedbackButton.isEnabled = viewState.isConfirmEnabled
        }
        if (viewState.isCloseDialogVisible != previousState.isCloseDialogVisible) {
            controller.toggleConfirmDialog(viewState.isCloseDialogVisible)
        }
    }

    /**
     * Writes the email into the field only while it is empty, and colours the indicator red when
     * isError is set and grey otherwise.
     */
    fun bindEmail(email: ShopRatingScreen.EmailState) {
        binding!!.emailEditText.apply {
            // Only prefill the field while the user has not typed anything
            if (text?.isEmpty() == true) {
                // Detaching the watcher stops setText from being sent back as code 1003, as if the
                // user had typed the prefilled address.
                removeTextChangedListener(emailTextWatcher)
                setText(email.email)
                addTextChangedListener(emailTextWatcher)
            }

            val indicatorColor = if (email.isError) R.color.color_red else R.color.grey_clarentric

            binding!!.indicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    indicatorColor
                )
            )
        }
    }


    /**
     * Shows the file's name, or the choose-photo hint when there is no file.
     */
    fun showPhotoName(file: File?) {
        binding!!.photoNameTextView
            .setText(file?.name ?: activity!!.getString(R.string.rating_choose_photo_hint))
    }

    fun setSuccessVisible(isVisible: Boolean) {
        binding!!.successDialog.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Title and elevation are cleared only when the panel is shown; hiding it leaves them
        // unchanged.
        if (isVisible) {
            binding!!.toolbar.title = ""
            binding!!.toolbar.elevation = 0f
        }
    }

    fun toggleOptionsDialog(isVisible: Boolean) {
        if (isVisible) {
            // Labels and actions are kept in pairs, so the list index that clickHandler receives
            // selects the matching action; a reorder moves both together.
            val actions = arrayOf(
                resources!!.getString(R.string.make_photo) to {
                    // 2002 must match the camera branch in onActivityResult.
                    photoHandler.createCameraIntent(activity!!)?.let { startActivityForResult(it, 2002) }
                },
                resources!!.getString(R.string.choose_photo) to {
                    // 2001 must match the file branch in onActivityResult.
                    photoHandler.createPickImageIntent(activity!!, resources!!.getString(R.string.choose_photo))
                        ?.let { startActivityForResult(it, 2001) }
                },
                resources!!.getString(R.string.cancel) to {
                    Unit
                }
            )

            // which is the clicked item's position in actions; a list dialog closes after any item
            // click, so the dismiss listener below also fires after camera or gallery is chosen.
            val clickHandler = DialogInterface.OnClickListener { _, which -> actions[which].second() }

            // Not cancelable, so only an item click or the hide branch below can close it, and
            // either way OPTIONS_DIALOG_DISMISSED is sent.
            dialog = createAlertDialogBuilder(activity!!)
                .setItems(actions.map { it.first }.toTypedArray(), clickHandler)
                .setCancelable(false)
                .setOnDismissListener { events.accept(Intents.Command.OPTIONS_DIALOG_DISMISSED to 2002) }
                .create()
                .also { it.show() }
        } else {
            // Dismissing a dialog that is still open here also sends its dismissal event.
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Asks whether to leave the screen; only the positive button sends
     * CANCEL_ACTION_DIALOG_COMPLETE, but both buttons close the dialog, which then sends
     * DIALOG_DISMISSED.
     */
    fun toggleConfirmDialog(show: Boolean) {
        if (show) {
            dialog = createAlertDialogBuilder(activity!!)
                .setMessage(R.string.exit_photo_description)
                .setCancelable(false)
                .setPositiveButton(R.string.exit) { dialog, _ ->
                    dialog.cancel()
                    // Sent after cancel, so a confirmed exit produces both this event and
                    // DIALOG_DISMISSED.
                    events.accept(Intents.Command.CANCEL_ACTION_DIALOG_COMPLETE to Unit)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .setOnDismissListener {
                    events.accept(Intents.Command.DIALOG_DISMISSED to Unit)
                }
                .create()
                .also { it.show() }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Builds the presenter from the screen scope; the key must be a ShopRatingKey, and its shop
     * id, name and initial rating become the presenter's Params.
     */
    override fun createPresenter(): ShopRatingPresenter {
        val key = getScreenKey() as ShopRatingKey
        // screenScope must already exist when the presenter is created.
        val scope = screenScope!!
        return ShopRatingPresenter(
            scope.getInstance(AppSchedulers::class.java),
            ShopRatingScreen.Params(key.shopId, key.shopName, key.initialRating),
            scope.getInstance(ProfileModel::class.java),
            scope.getInstance(SendMessageModel::class.java),
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(Router::class.java) as Router<Route, RouteContext>,
            scope.getInstance(AnalyticsService::class.java)
        )
    }

    /**
     * Configures the screen scope with the layout to inflate, the presenter class and two domain
     * modules added to it.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getLayoutId() = R.layout.shop_rating_controller

        override val presenterClass: Class<*> get() = ShopRatingPresenter::class.java

        override val extraModules: List<Module> get() = listOf(
            DomainProfileModule(),
            DomainOnboardingsModule()
        )
    }

    /**
     * Always consumes the back key and sends 1001; the presenter decides what leaving means
     * through onBackPressed.
     */
    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)

        return true
    }

    /**
     * Only successful results are handled; request codes 2001 and 2002 are the ones started from
     * toggleOptionsDialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2001 -> {
                    // The picked content is copied to a cache file; a null intent or a null copy
                    // produces no event.
                    data?.let { intent ->
                        val copiedFile = photoHandler.copyUriToCacheFile(
                            intent,
                            activity!!
                        )

                        copiedFile?.let(::selectImagePath)
                    }
                }
                2002 -> {
                    // Reads no intent data and uses the file held in
                    // photoHandler.pendingPhotoFile, if there is one.
                    photoHandler.pendingPhotoFile?.let(::selectImagePath)
                }
            }
        }
    }

    private fun selectImagePath(img: File) {
        // Code 1005 carries the file, which imageFileDelivered reads.
        events.accept(1005 to img)
    }

    /**
     * Each View method below selects events from the shared stream by the same code that its
     * sending listener used.
     */
    override fun ratingSelected(): Observable<Int> = events.filterMapByIndex(Intents.Key.RATING_CHANGED)

    override fun commentInput(): Observable<String> = events.filterMapByIndex(1004)

    override fun emailInput(): Observable<String> = events.filterMapByIndex(1003)

    override fun pickImageButton(): Observable<Unit> = events.filterEvents(Intents.Command.SELECT_PHOTO_BUTTON_CLICKED)

    override fun clearImageButton(): Observable<Unit> = events.filterEvents(Intents.Command.CLEAR_PHOTO)

    override fun confirmButtonClick(): Observable<Unit> = events.filterEvents(Intents.Command.CREATE_FEEDBACK)

    override fun imageFileDelivered(): Observable<File> = events.filterMapByIndex(1005)

    // The toolbar's close and the back key both ask to leave.
    override fun onBackPressed(): Observable<Unit> =
        Observable.merge(events.filterEvents(1001), events.filterEvents(Intents.Command.ON_TEXT_CANCEL_CLICKED))

    /**
     * Fires on every dismissal of the photo-options dialog, including after an item is chosen.
     */
    override fun imageSelectionDialogCancel(): Observable<Unit> = events.filterEvents(Intents.Command.OPTIONS_DIALOG_DISMISSED)

    override fun successConfirmButtonClick(): Observable<Unit> = events.filterEvents(Intents.Command.COMPLETE)

    override fun closeDialogPositive(): Observable<Unit> = events.filterEvents(Intents.Command.CANCEL_ACTION_DIALOG_COMPLETE)

    // The negative button only cancels the dialog, which then reports its dismissal.
    override fun closeDialogNegative(): Observable<Unit> = Observable.never()

    /**
     * Also fires after the positive button, since that button closes the dialog too.
     */
    override fun closeDialogDismiss(): Observable<Unit> = events.filterEvents(Intents.Command.DIALOG_DISMISSED)

    /**
     * Event codes this controller sends; 1001, 1003, 1004 and 1005 are written as numbers.
     */
    object Intents {
        // Codes whose events carry a value and are read with filterMapByIndex.
        object Key {
            const val RATING_CHANGED = 1002
        }

        // Codes read with filterEvents; most of them are sent with Unit.
        object Command {
            const val ON_TEXT_CANCEL_CLICKED = 1006
            const val CLEAR_PHOTO = 1007
            const val SELECT_PHOTO_BUTTON_CLICKED = 1008
            const val CREATE_FEEDBACK = 1009
            const val COMPLETE = 1010
            const val OPTIONS_DIALOG_DISMISSED = 1011
            const val CANCEL_ACTION_DIALOG_COMPLETE = 1012
            const val DIALOG_DISMISSED = 1013
        }
    }
}
