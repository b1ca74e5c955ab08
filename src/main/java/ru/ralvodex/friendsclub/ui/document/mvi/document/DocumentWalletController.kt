/*
 * Shows a wallet document in a WebView and connects it to an MVI presenter. The Toothpick scope
 * config builds screen Params from the WalletDocumentKey screen key, and createPresenter takes the
 * presenter from that scope. Web, chrome and click callbacks go through handler objects, and the
 * presenter reads them back as typed Observables picked by id out of the shared events stream.
 * render applies each State, and one-shot intents and permission results then start dialer, mail,
 * download or viewer activities.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebSettings

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

import ui.document.DocumentDownloadListener
import ui.document.DocumentRelayClickListener
import ui.document.WalletDocumentHandler

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.DownloadParameters
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.PermissionState
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.State
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.SystemIntent
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.document.mvi.databinding.ControllerWalletDocumentBinding

import toothpick.config.Module

class DocumentWalletController
    : ScopedMviController<State, WalletDocumentScreen.View, DocumentWalletPresenter>(),
    WalletDocumentScreen.View {
    private val stateDiffDispatcher: StateDiffDispatcher =
        StateDiffDispatcher().also { it.controller = this }
    // The chrome client gets only a progress callback, so its file chooser is the secondary
    // constructor's default, which turns down every request.
    private val webChromeClient = AndroidWebChromeClient(WalletDocumentHandler(this, 0)::invoke)
    // Five handler instances, told apart by the integers 1 to 5, feed the web view client's
    // callbacks; the fourth callback takes no argument, so a lambda wraps it and passes null.
    private val webViewClient = AndroidWebViewClient(
        WalletDocumentHandler(this, 1)::invoke,
        WalletDocumentHandler(this, 2)::invoke,
        WalletDocumentHandler(this, 3)::invoke,
        { WalletDocumentHandler(this, 4).invoke(null) },
        WalletDocumentHandler(this, 5)::invoke,
        true
    )

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        @LayoutRes
        override fun getLayoutId(): Int = R.layout.controller_wallet_document

        override val extraModules: List<Module>
            get() = listOf(
                DomainWalletSettingsModule()
            )

        override val moduleBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The screen key must be a WalletDocumentKey, or the cast throws
                // ClassCastException when the module is bound; its url and isEnabled become urlKey
                // and isAgreeButtonVisible.
                module.bind(WalletDocumentScreen.Params::class.java).toInstance(
                    WalletDocumentScreen.Params(
                        urlKey = (getScreenKey() as WalletDocumentKey).url,
                        isAgreeButtonVisible = (getScreenKey() as WalletDocumentKey).isEnabled
                    )
                )
            }
        }

        override val presenterClass: Class<DocumentWalletPresenter>
            get() = DocumentWalletPresenter::class.java
    }


    // Casts the base class's viewBinding, which createViewBinding inflates as
    // ControllerWalletDocumentBinding, so the getter works only once that binding exists.
    val binding: ControllerWalletDocumentBinding get() = viewBinding as ControllerWalletDocumentBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ControllerWalletDocumentBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.closeButton.setOnClickListener(DocumentRelayClickListener(this, 0))
        binding.errorView.button.setOnClickListener(DocumentRelayClickListener(this, 1))
        binding.controllerContent.webViewClient = webViewClient
        binding.controllerContent.webChromeClient = webChromeClient
        binding.controllerContent.setDownloadListener(DocumentDownloadListener(this))
        // JavaScript and DOM storage are turned on so that scripted pages and pages using
        // localStorage work; LOAD_DEFAULT uses cached responses while they are valid and the
        // network otherwise.
        binding.controllerContent.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun render(viewState: State) {
        // A null stateHolder means nothing has been rendered yet, so every field is applied; after
        // that, each field is compared with the previous state, and only changed fields touch the
        // views.
        val oldState = stateHolder as State?
        if (oldState == null) {
            // initial
            binding.controllerContent.run {
                val url = viewState.url
                // A null or blank url, such as "  ", loads nothing and clears the back history
                // instead.
                if (!url.isNullOrBlank())
                    loadUrl(url)
                else
                    clearHistory()
                showError(viewState.error, viewState.isError)
                visibility = if (viewState.isContent) View.VISIBLE else View.GONE
                binding.controllerLoad.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
                handlePermission(viewState.permissionState, (stateHolder as State?)?.downloadParameters)
                binding.agreeButton.visibility =
                    if (viewState.isAgreeButtonVisible) View.VISIBLE else View.GONE
                handleSystemIntent(viewState.intent)
            }
        } else {
            val isError = viewState.isError

            val intent = viewState.intent
            val error = viewState.error

            // Only a changed url reloads, so rendering an identical State again keeps the page
            // that is already loaded.
            if (viewState.url != oldState.url) {
                binding.controllerContent.run {
                    val url = viewState.url
                    if (!url.isNullOrBlank()) loadUrl(url) else clearHistory()
                }
            }

            // A change to either the flag or the message redraws the error view, because showError
            // sets both together.
            if (isError != oldState.isError || error != oldState.error) {
                showError(error, isError)
            }

            if (viewState.isContent != oldState.isContent) {
                binding.controllerContent.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
            }

            if (viewState.isLoading != oldState.isLoading) {
                binding.controllerLoad.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
            }

            // The download parameters come from the new state; a repeated permission value starts
            // no second download or viewer.
            if (viewState.permissionState != oldState.permissionState) {
                handlePermission(viewState.permissionState, viewState.downloadParameters)
            }

            if (viewState.isAgreeButtonVisible != oldState.isAgreeButtonVisible) {
                binding.agreeButton.visibility =
                    if (viewState.isAgreeButtonVisible) View.VISIBLE else View.GONE
            }
            if (intent != oldState.intent) {
                handleSystemIntent(intent)
            }

        }
        // Stored last, so every comparison above sees the state from the previous render.
        stateHolder = viewState
    }

    private fun showError(error: String, isError: Boolean) {
        binding.errorView.run {
            textView.text = error
            visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    private fun handleSystemIntent(event: SingleEvent<SystemIntent>?) {
        event?.let {
            // the event is consumed only once
            val intent = event.value
            // Clearing the value before acting means a later render that receives the same
            // SingleEvent finds null and starts nothing.
            event.value = null
            intent?.let {
                // Phone opens the dialer with the url filled in but places no call; Email hands
                // the url to any app that can view it, for example a mailto: link.
                when (it) {
                    is SystemIntent.Phone -> startActivity(
                        Intent(Intent.ACTION_DIAL,
                            Uri.parse(it.url))
                    )
                    is SystemIntent.Email -> startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse(it.url))
                    )
                }
            }
        }
    }

    fun handlePermission(
        permission: PermissionState,
        downloadParameters: DownloadParameters?,
    ) {
        // the first permission state needs no action
        when (permission.ordinal) {
            // Ordinal 1 gives the file to the system DownloadManager, which shows a notification
            // while the download runs and after it completes, and saves the file in the public
            // Downloads folder.
            1 -> {
                val url = downloadParameters?.urlDownload
                val contentDisposition = downloadParameters?.contentDispositionDownload
                val mimetype = downloadParameters?.mimetypeDownload
                val request = DownloadManager.Request(Uri.parse(url))

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // guessFileName takes the name from Content-Disposition, or else from the URL's
                // last path segment, and adds an extension from the mimetype when there is none;
                // for example, .../report with application/pdf gives report.pdf.
                val fileName = URLUtil.guessFileName(
                    url,
                    contentDisposition,
                    mimetype
                )
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

                // activity!! throws if the controller is not attached; a null service skips the
                // enqueue.
                val dm = activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                dm?.enqueue(request)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(downloadParameters?.urlDownload)
                startActivity(intent)
            }
        }

    }

    // Each of these Observables picks the items with its own id out of the shared events stream
    // and casts them; a payload of another type fails the cast with ClassCastException.
    override fun onUrlClick(): Observable<String> = events.filterMap(1).cast(String::class.java)

    override fun onAgree(): Observable<Unit> = binding.agreeButton.clicks().cast(Any::class.java).debounceEvents().map { Unit }

    // Ids 8 and 9, like reload and close below, go through the debouncing filter with 325L, so
    // quick repeats are thinned out before they reach the presenter.
    override fun onPermissionRequest(): Observable<PermissionState> =
        events.filterMapDebounce(8, 325L).cast(PermissionState::class.java)

    override fun onDownloadConfirmed(): Observable<DownloadParameters> =
        events.filterMapDebounce(9, 325L).cast(DownloadParameters::class.java)

    override fun onUrlFinished(): Observable<String> = events.filterMap(2).cast(String::class.java)

    // javaObjectType gives java.lang.Boolean; Boolean::class.java is the primitive class, and a
    // cast to it would reject every boxed item.
    override fun onError(): Observable<Boolean> = events.filterMap(3).cast(Boolean::class.javaObjectType)

    override fun onSslError(): Observable<Unit> = events.filterMap(4).map { Unit }

    override fun onReloadAction(): Observable<Unit> = events.filterMapDebounce(5, 325L).map { Unit }

    override fun onCloseAction(): Observable<Unit> = events.filterMapDebounce(6, 325L).map { Unit }

    // screenScope!! throws until the scope exists; the presenter is resolved from the same scope
    // that moduleBindings bound Params into.
    override fun createPresenter(): DocumentWalletPresenter =
        screenScope!!.getInstance(DocumentWalletPresenter::class.java)


    override fun onDestroyView(view: View) {
        // Stopping the load before super tears the view down keeps a pending page load from
        // calling the clients back for a destroyed view.
        binding.controllerContent.stopLoading()
        super.onDestroyView(view)
    }
}
