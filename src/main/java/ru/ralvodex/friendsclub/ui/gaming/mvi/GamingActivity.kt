/*
 * Hosts a web game in a WebView, loading the game URL from the intent's GameArgs and loading it
 * again when a new intent arrives. The WebViewClient routes each navigation: it closes the screen
 * on the finish URL, hands PDFs, share links, non-web schemes and listed URLs to other apps, and
 * downloads image links through DownloadManager. After each page loads, injected script turns
 * share-button clicks into calls on the WebAppInterface bridge, which shares text, or an image it
 * fetches, through the system chooser. File inputs go through showFileChooser and the
 * activity-result launcher, which share the pending filePathCallback.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.content.FileProvider

import app.purchases.sync.TaskCallable

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLDecoder

import ru.ralvodex.friendsclub.ui.core.web.AndroidWebChromeClient
import ru.ralvodex.friendsclub.ui.gaming.mvi.databinding.ActivityGamingLandscapeBinding

import timber.log.Timber

/**
 * URLs that shouldOverrideUrlLoading opens in an outside viewer instead of the WebView; only an
 * exact string match counts.
 */
internal val urls = listOf("https://game.example/")

internal class GamingActivity : AppCompatActivity() {
    // Holds the image-share subscriptions so that onDestroy can dispose of any that are still
    // running.
    private val disposables = CompositeDisposable()
    // Set in onCreate and onNewIntent and read by the URL handler for the finish URL; it is null
    // when the intent had no data_game bundle.
    private var gameArgs: GameArgs? = null

    // Inflated in onCreate; onBackPressed, onDestroy and onNewIntent read it, so they rely on
    // onCreate having run first.
    lateinit var binding: ActivityGamingLandscapeBinding
    // Holds the WebView's pending file request between showFileChooser and the launcher result,
    // and is answered once.
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    // Registered as a field initializer because registration has to happen before the activity
    // starts. parseResult turns the result into the picked Uris, or null when the user cancels.
    // The callback is then dropped so it is never answered twice.
    private val fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        filePathCallback = null
    }

    // Shared by the puzzle-link handler, the JS bridge's shareText and the fallback for a failed
    // image share.
    fun shareTextViaChooser(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_to))
        startActivity(shareIntent)
    }

    // Steps back through the WebView's history first and leaves the screen only when there is no
    // history.
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.i("onCreate() isRecreated = ${savedInstanceState != null}")

        // With edge-to-edge drawing the layout reaches under the system bars, so the insets
        // listener below pads the root by their size to keep the game clear of them.
        enableEdgeToEdge()

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        windowInsetsController.apply {
            // Убеждаемся, что статус-бар и навигационная панель видимы
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        binding = ActivityGamingLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // An orientation of 0 gives portrait; any other value, such as 1, or missing GameArgs
        // gives landscape.
        gameArgs = intent?.gameArgsFromIntent()
        // Если нет game args, устанавливаем альбомную ориентацию
        requestedOrientation = if (gameArgs?.orientation == 0) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        with(binding.webView) {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Runs after every page load. The window flag stops a second onPageFinished on
                    // the same document from adding a second click listener, while a new document
                    // has no flag and gets the script again. A click inside any element with
                    // type="download" is cancelled and turned into a share: data-share-text goes
                    // to Android.shareText; otherwise the first image link on the share or
                    // download button, or failing that the page URL, goes to Android.shareImage.
                    binding.webView.evaluateJavascript(
                            """(function() {
    // Проверяем, не был ли скрипт уже внедрен
    if (window.friendsClubGamingHandlersAdded) {
        return;
    }
    window.friendsClubGamingHandlersAdded = true;
    
    // Функция для поиска URL изображения только в кнопках
    function findImageUrlFromButtons() {
        // Сначала проверяем саму кнопку шаринга
        var shareButton = document.querySelector('a[type="download"]');
        if (shareButton && shareButton.href) {
            // Проверяем, содержит ли href ссылку на изображение
            var href = shareButton.href;
            if (href.match(/\.(jpg|jpeg|png|gif|webp)(\?|${'$'})/i)) {
                return href;
            }
        }
        
        // Если в кнопке шаринга нет ссылки на изображение, ищем в кнопке скачивания
        var downloadButton = document.querySelector('a[download][href*=".jpg"], a[download][href*=".jpeg"], a[download][href*=".png"], a[download][href*=".gif"], a[download][href*=".webp"]');
        if (downloadButton && downloadButton.href) {
            return downloadButton.href;
        }
        
        return null;
    }
    
    // Перехватываем клики по кнопке шаринга
    document.addEventListener('click', function(e) {
        var target = e.target.closest('[type="download"]');
        if (target) {
            e.preventDefault();

            var shareText = target.getAttribute('data-share-text');
            if (shareText) {
                Android.shareText(shareText);
                return;
            }

            var imageUrl = findImageUrlFromButtons();
            if (imageUrl) {
                Android.shareImage(imageUrl);
            } else {
                // Если нет изображения, передаем URL страницы
                Android.shareImage(window.location.href);
            }
        }
    });
})();""", null)
                    // evaluateJavascript returns the result JSON-encoded, so an empty body arrives
                    // as the string "0" and the page is reloaded.
                    binding.webView.evaluateJavascript(
                            "(function() { return document.body.innerHTML.length; })();",
                            { length ->
                                if (length == "0") binding.webView.reload()
                            }
                    )
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // The polyfill returns primitives, null and undefined unchanged, copies Dates,
                    // and recurses through arrays and an object's own enumerable keys.
                    super.onPageStarted(view, url, favicon)
                    // Полифил structuredClone для старых WebView
                    view?.evaluateJavascript("""
                        if (typeof structuredClone === 'undefined') {
                            window.structuredClone = function(obj) {
                                if (obj === null || obj === undefined) return obj;
                                if (typeof obj !== 'object') return obj;
                                if (obj instanceof Date) return new Date(obj.getTime());
                                if (obj instanceof Array) return obj.map(structuredClone);
                                if (typeof obj === 'object') {
                                    const cloned = {};
                                    for (let key in obj) {
                                        if (obj.hasOwnProperty(key)) {
                                            cloned[key] = structuredClone(obj[key]);
                                        }
                                    }
                                    return cloned;
                                }
                                return obj;
                            };
                        }
                    """.trimIndent(), null)
                }

                override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)

                    // This runs for any failed request, whether main frame or subresource, but the
                    // error page appears only when there is no cellular or Wi-Fi connection;
                    // failures while connected leave the WebView unchanged.
                    if (!isNetworkAvailable()) {
                        binding.errorPageView.apply {
                            setVisibility(View.VISIBLE)
                            setMessage(context.getString(R.string.unknown_error))
                        }
                    }
                }

                private fun isNetworkAvailable(): Boolean {
                    val connectivityManager = getSystemService(
                            Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager

                    // From Android Q on, only cellular or Wi-Fi transports on the active network
                    // count, so a network with only another transport counts as unavailable. Older
                    // versions use the deprecated NetworkInfo, and any exception counts as
                    // offline.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val network = connectivityManager.activeNetwork
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        capabilities != null && (
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                )
                    } else {
                        try {
                            @Suppress("DEPRECATION")
                            connectivityManager.activeNetworkInfo?.isConnected == true
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            false
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url.toString()

                    val finishedGameUrl = gameArgs?.finishedGameUrl
                    // The match is exact but ignores case; a blank or absent finish URL disables
                    // this exit.
                    if (!finishedGameUrl.isNullOrBlank() && url.equals(finishedGameUrl, ignoreCase = true)) {
                        finish()
                        return true
                    }

                    // The suffix check is case-sensitive, so a URL ending in ".PDF", or one with a
                    // query after ".pdf", is not caught here.
                    if (url.endsWith(".pdf")) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                    if (url.startsWith("https://puzzle-links.example/?text")) {
                        val text = url
                        val textValue = try {
                            val params = text.split('?')[1].split('&')
                                    .map { it.split('=') }
                                    .associate { it[0] to URLDecoder.decode(it[1], "UTF-8") }
                            params["text"]
                        } catch (ex: Exception) {
                            null
                        }

                        if (textValue != null) {
                            shareTextViaChooser(textValue)
                            return true
                        }
                    }
                    // Any non-web scheme, including intent: URIs, becomes an Intent started in a
                    // new task. If no app handles it, control falls through to the end, where it
                    // matches nothing in urls and returns false.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Ссылка из веб-контента не должна адресовать конкретный компонент
                        intent.component = null
                        // The selector is cleared as well, so it cannot supply its own target
                        // component for the launch.
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            startActivity(intent)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            // Нет обработчика схемы — продолжаем как с обычной ссылкой
                        }
                    }

                    val imageExtensions = arrayOf(".jpg", ".jpeg", ".png", ".gif")
                    var shouldDownload = false
                    for (extension in imageExtensions) {
                        // Matching is by suffix and ignores case, so an image URL followed by a
                        // query string is not downloaded.
                        if (url.endsWith(extension, ignoreCase = true)) {
                            shouldDownload = true
                            break
                        }
                    }

                    // Example: ".../photo.PNG" matches ".png", so the file is saved in public
                    // Downloads as image_<millis>.png, using the lowercase extension from the
                    // array. The notification stays visible after the download completes.
                    if (shouldDownload && (url.startsWith("http:") || url.startsWith("https:"))) {
                        val extension = imageExtensions.find {
                            url.endsWith(it, ignoreCase = true)
                        } ?: ".jpg"

                        val filename = "image_${System.currentTimeMillis()}$extension"
                        val request = DownloadManager.Request(Uri.parse(url))
                                .setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        filename
                                )
                                .setNotificationVisibility(
                                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                                )
                                .setTitle("")
                                .setDescription(filename)

                        val downloadManager = getSystemService(DownloadManager::class.java)!!
                        downloadManager.enqueue(request)
                        Toast.makeText(
                                this@GamingActivity,
                                "Скачивание началось",
                                Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }

                    // Only exact matches with urls are opened outside and reported as handled;
                    // every other URL returns false so the WebView loads it itself.
                    return (url in urls).also {
                        if (it) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }
            }

            // Exposed to page scripts as window.Android; the injected click handler calls
            // shareText and shareImage through it.
            addJavascriptInterface(WebAppInterface(), "Android")

            // Set web chrome client for file chooser
            webChromeClient = AndroidWebChromeClient(
                    this@GamingActivity::showFileChooser,
                    { progress: Int ->
                        binding.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
                    }
            )

            // cacheMode is assigned twice; the later value, LOAD_NO_CACHE, is the one in effect.
            // textZoom and the initial scale keep text and page scale at 100 percent.
            with(settings) {
                cacheMode = WebSettings.LOAD_DEFAULT
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                blockNetworkLoads = false
                blockNetworkImage = false
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                textZoom = 100
            }

            WebView.setWebContentsDebuggingEnabled(true)

            setPadding(0, 0, 0, 0)
            setInitialScale(100)
        }

        // Refresh hides the error page and reloads the current page; back closes the screen.
        binding.errorPageView.apply {
            setRefreshButtonClickListener {
                binding.errorPageView.setVisibility(View.GONE)
                binding.webView.reload()
            }
            setButtonBackClickListener {
                finish()
            }
        }

        // Without GameArgs nothing is loaded and the WebView stays empty.
        gameArgs?.let {
            binding.webView.loadUrl(it.gameUrl)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        // The WebView cache is per application, so clearing it with true, which includes disk
        // files, also affects any other WebView in the app.
        binding.webView.clearCache(true)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        Timber.i("onNewIntent()")
        super.onNewIntent(intent)
        // A new intent without a data_game bundle sets gameArgs to null and keeps the current
        // page. The requested orientation is not recomputed here.
        gameArgs = intent?.gameArgsFromIntent()
        gameArgs?.let {
            binding.webView.loadUrl(it.gameUrl)
        }
    }

    private fun showFileChooser(
            callback: ValueCallback<Array<Uri>>,
            params: WebChromeClient.FileChooserParams
    ): Boolean {
        // Any earlier request that was never answered gets null first, which ends it before the
        // new callback replaces it.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        // createIntent can return null; the fallback lets the user pick any number of openable
        // images.
        val intent = params.createIntent() ?: Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        try {
            fileChooserLauncher.launch(Intent.createChooser(intent, getString(2131951705)))
        } catch (e: ActivityNotFoundException) {
            // If no app can pick files, the callback is answered with null so the page's file
            // input is not left waiting.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            Timber.e(e, "Cannot open file chooser")
        }
        // Returns true even when the launch fails, because the callback has already been answered
        // with null in that case.
        return true
    }

    // Methods marked @JavascriptInterface run on the WebView's bridge thread rather than the main
    // thread, so each one moves its UI work onto the main thread.
    inner class WebAppInterface {
        @JavascriptInterface
        fun shareImage(imageUrl: String) {
            // The fetch and the intent are built on the io scheduler, and the chooser starts on
            // the main thread. Adding the subscription to disposables lets onDestroy drop a result
            // that has not arrived yet.
            disposables.add(
                    Single
                            .fromCallable {
                                val imageUri = Uri.parse(imageUrl)
                                val scheme = imageUri.scheme
                                // A URL with no scheme or a non-http(s) scheme fails here, and the
                                // error branch then shares imageUrl as plain text.
                                require(
                                        scheme.equals("http", ignoreCase = true) ||
                                                scheme.equals("https", ignoreCase = true)
                                ) { "Unsupported image URI scheme: $scheme" }
                                // The image goes as a cache file the receiving app may read; a
                                // failed download leaves no file and the link is shared instead.
                                val file = TaskCallable(11, imageUrl, this@GamingActivity).call() as File
                                // The flag grants the receiving app read access to the content
                                // URI. getUriForFile throws if the file is not under a path that
                                // the fileprovider authority exposes, and the text fallback then
                                // runs.
                                Intent(Intent.ACTION_SEND).apply {
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@GamingActivity, "$packageName.fileprovider", file))
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { shareIntent ->
                                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)))
                                    },
                                    { error ->
                                        Timber.e(error, "Error sharing image")
                                        shareTextViaChooser(imageUrl)
                                    }
                            )
            )
        }

        @JavascriptInterface
        fun shareText(text: String) {
            // Example: "Hi%20all%21" becomes "Hi all!". A '+' also becomes a space, and a
            // malformed escape such as "50%" keeps the raw text.
            val textValue = try {
                URLDecoder.decode(text, "UTF-8")
            } catch (ex: Exception) {
                Timber.e(ex, "Error decoding URI component")
                text
            }

            runOnUiThread {
                shareTextViaChooser(textValue)
            }
        }

        @JavascriptInterface
        fun setZoomEnabled(enabled: Boolean) {
            runOnUiThread {
                with(binding.webView) {
                    settings.setSupportZoom(enabled)
                    settings.builtInZoomControls = enabled
                    settings.displayZoomControls = false
                }
            }
        }
    }
}
