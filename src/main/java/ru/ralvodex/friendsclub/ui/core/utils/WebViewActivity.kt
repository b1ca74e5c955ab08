/*
 * Activity that shows a web page in a WebView. It draws edge to edge with dark system bar icons
 * and pads its root by the system bar insets. It loads the url passed under EXTRA_URL_KEY and
 * closes when the toolbar's navigation icon is tapped.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ru.ralvodex.friendsclub.ui.core.databinding.ActivityWebviewBinding
import ru.ralvodex.friendsclub.ui.core.web.AndroidWebViewClient

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The padding keeps content out from under the system bars, which edge-to-edge drawing
        // would otherwise overlap; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // If the intent has no url extra, no page is loaded.
        val url = intent.getStringExtra(EXTRA_URL_KEY)
        url?.let {
            binding.wvContent.loadUrl(it)
        }

        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.webViewClient = AndroidWebViewClient()
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        /**
         * The key is the class's fully qualified name plus ".EXTRA_URL".
         */
        val EXTRA_URL_KEY: String = WebViewActivity::class.java.name + ".EXTRA_URL"
    }
}
