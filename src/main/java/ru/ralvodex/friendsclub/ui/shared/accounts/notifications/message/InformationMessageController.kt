/*
 * Shows one information notification with its title, message, image and action button, and carries
 * out side effects that the presenter requests through the view state: opening a link, copying
 * text and showing a snackbar. The presenter is built from the screen scope. It listens to
 * action-button clicks and to a clipboard-copied signal, which this controller emits on its own
 * events stream after writing the clipboard. render compares each new state with the previous one
 * kept in stateHolder and reapplies only the fields that changed, so a link is opened or text is
 * copied once per change rather than on every state.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.notifications.InformationNotification
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.startActivitySafely
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.InformationMessageControllerBinding
import toothpick.config.Module

class InformationMessageController :
  ScopedMviController<InformationMesssageView.ViewState, InformationMesssageView.View, InformationMessagePresenter>(),
  InformationMesssageView.View {

  /**
   * Tells the scoped base which presenter class the scope is for and adds
   * DomainSharedAccountModule to the screen's modules.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*>
      get() = InformationMessagePresenter::class.java
    override val extraModules: List<Module>
      get() = listOf(DomainSharedAccountModule())
  }

  /**
   * Each read wraps the current binding's button, so it only works once the view binding has been
   * created.
   */
  override val onActionClick: Observable<Unit>
    get() = binding.actionButton.clicks().map { Unit }

  /**
   * Emits after copyToClipboard has set the clip and pushed event 1001.
   */
  override val onClipboardCopied: Observable<Unit>
    get() = events.filterEvents(1001)

  /**
   * Casts the binding that createViewBinding returned.
   */
  val binding: InformationMessageControllerBinding
    get() = viewBinding as InformationMessageControllerBinding

  /**
   * Points back at this controller, so render reaches every bind and side-effect call through
   * dispatcher.controller.
   */
  val dispatcher: ViewStateDiffDispatcher =
    ViewStateDiffDispatcher().apply {
      controller = this@InformationMessageController
    }

  /**
   * Null text does nothing. The clip is set before event 1001 is emitted, so the presenter is told
   * only once the clipboard holds the text.
   */
  fun copyToClipboard(text: String?) {
    if (text != null) {
      val clipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboardManager.setPrimaryClip(ClipData.newPlainText("INF_NOTIFICATION_COPY_TEXT", text))
      events.accept(1001 to Unit)
    }
  }

  fun bindNotification(notification: InformationNotification?) {
    if (notification == null) return
    binding.titleText.text = Html.fromHtml(notification.model.innerTitle, Html.FROM_HTML_MODE_LEGACY)
    binding.messageText.text = run {
      val searchText = notification.model.innerMessage
      val copyText = notification.model.detailsCopyText
      // When copy text is given and occurs in the message, ignoring case, that range of the plain
      // message is coloured. For example, the message "Your code ABC123" with copy text "abc123"
      // gives index 10 and a span over 10 to 16. In that branch the message is not parsed as HTML,
      // while in all other cases it is.
      return@run if (copyText != null) {
        val indexOfCopyText = notification.model.innerMessage.indexOf(copyText, ignoreCase = true)
        (if (indexOfCopyText == -1) {
          Html.fromHtml(searchText, Html.FROM_HTML_MODE_LEGACY)
        } else {
          val spannableString = SpannableString(searchText)
          spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity!!, R.color.greyishBrown)), indexOfCopyText, indexOfCopyText + copyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          spannableString
        }) ?: Html.fromHtml(notification.model.innerMessage, Html.FROM_HTML_MODE_LEGACY)
      } else {
        Html.fromHtml(searchText, Html.FROM_HTML_MODE_LEGACY)
      }
    }

    // A blank or missing image URL shows the bundled stub instead of loading anything.
    if (notification.model.imageUrl.isNullOrBlank()) {
      binding.image.setImageResource(R.drawable.ic_stub_big)
    } else {
      Picasso.get()
        .load(notification.model.imageUrl)
        .transform(ResizeTransformation())
        .into(binding.image, null)
    }
    // Falls back to a default label when the notification names no button.
    binding.actionButton.text = notification.model.innerButtonName ?: resources!!.getString(R.string.accounts_informational_message_cta_default)
  }

  /**
   * Null or blank URLs are ignored. When inChrome is set, the intent is limited to the Chrome
   * package rather than any matching app.
   */
  fun openLink(url: String?, inChrome: Boolean) {
    if (!url.isNullOrBlank()) {
      val uri = Uri.parse(url)
      val intent = Intent(Intent.ACTION_VIEW, uri)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      if (inChrome) {
        intent.setPackage("com.android.chrome")
      }
      activity!!.startActivitySafely(intent)
    }
  }

  /**
   * Every dependency comes from screenScope, which must already exist, and the key cast assumes
   * this screen was opened with an InformationMessageKey.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): InformationMessagePresenter =
    InformationMessagePresenter(
      screenScope!!.getInstance(AppSchedulers::class.java),
      getScreenKey() as InformationMessageKey,
      screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      screenScope!!.getInstance(ModelSharedAccount::class.java),
      screenScope!!.getInstance(DeeplinksModel::class.java),
      screenScope!!.getInstance(ResourceReader::class.java),
      screenScope!!.getInstance(AnalyticsService::class.java)
    )

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return InformationMessageControllerBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: View) {
    // Toolbar navigation removes this controller from the router.
    binding.toolbar.setNavigationOnClickListener { router.popController(this) }
  }

  override fun render(viewState: InformationMesssageView.ViewState) {
    // The previous state is read before stateHolder is overwritten, because the comparisons below
    // need it.
    val currentState = stateHolder as InformationMesssageView.ViewState?
    stateHolder = viewState
    dispatcher.controller.apply {
      // The first render has nothing to compare with, so every field is applied, which also opens
      // any URL and copies any text already present in that state.
      if (currentState == null) {
        bindNotification(viewState.notification)
        openLink(viewState.url, viewState.inChrome)
        copyToClipboard(viewState.copyToClipBoard)
        viewState.copyToClipBoardNotification?.consume()?.let {
          showSnackbar(it)
        }

      } else {
        val notification = viewState.notification
        val copyToClipboardNotification = viewState.copyToClipBoardNotification
        val copyToClipboard = viewState.copyToClipBoard
        val inChrome = viewState.inChrome
        val url = viewState.url
        if (notification != currentState.notification) {
          bindNotification(viewState.notification)
        }
        // The link opens again when either the URL or the browser choice changes. For example, the
        // same URL with inChrome flipped to true opens again, this time in Chrome.
        if (url != currentState.url || inChrome != currentState.inChrome) {
          openLink(viewState.url, viewState.inChrome)
        }
        if (copyToClipboard != currentState.copyToClipBoard) {
          copyToClipboard(viewState.copyToClipBoard)
        }
        // The snackbar shows only when the notification object differs from the previous one and
        // consume() yields a message.
        if (copyToClipboardNotification != currentState.copyToClipBoardNotification) {
          copyToClipboardNotification?.consume()?.let {
            showSnackbar(it)
          }
        }
      }
    }
  }
}
