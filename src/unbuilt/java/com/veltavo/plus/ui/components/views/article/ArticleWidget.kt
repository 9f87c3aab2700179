/*
 * Hosts the article web view. At construction it reads header and body styling from theme
 * attributes into mutable props, which are then turned into hex colours, spacing, font family and
 * a dp font size. Its web client sends each finished page URL to pageFinishedSubject and hands
 * mailto links to an e-mail app through a send intent instead of loading them.
 */
package com.veltavo.plus.ui.components.views.article

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.k
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.dimens.pxToDp
import com.veltavo.newCommons.formatting.toHexString
import com.veltavo.plus.PlayerAttributeIds
import com.veltavo.plus.databinding.ArticleBinding
import com.veltavo.plus.ui.components.views.BaseBindingView
import io.reactivex.subjects.PublishSubject

class ArticleWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBindingView<Any, ArticleBinding>(context, attrs, defStyleAttr) {

    var headerProps: ArticleHtmlProps = ArticleHtmlProps()
    var bodyProps: ArticleHtmlProps = ArticleHtmlProps()
    /**
     * As a PublishSubject it only reaches subscribers present at the time, so a page that finishes
     * before subscription is not replayed.
     */
    val pageFinishedSubject: PublishSubject<String> = PublishSubject.create()
    override val binding: ArticleBinding = ArticleBinding.inflate(inflater, this, true)

    init {
        // Values come from the XML attributes first, then the style named by defStyleAttr, then
        // ArticleHeader; the array is recycled after reading.
        context.obtainStyledAttributes(attrs, PlayerAttributeIds.LunaUIArticleHeader, defStyleAttr, R.style.ArticleHeader).apply {
            headerProps.textColor = k.b(this, 0).toHexString()
            recycle()
        }
        context.obtainStyledAttributes(attrs, PlayerAttributeIds.LunaUIArticleBody, defStyleAttr, R.style.ArticleBody).apply {
            // Index 4 is the text colour and index 0 the background, each turned into a hex
            // string.
            bodyProps.textColor = k.b(this, 4).toHexString()
            bodyProps.backgroundColor = k.b(this, 0).toHexString()
            bodyProps.letterSpacing = getDimension(2, 0f)
            bodyProps.lineSpacing = getFloat(3, 0f)
            bodyProps.fontFamily = getString(1).orEmpty()
            // The dimension comes in pixels, is truncated to a whole number, for example 48.7 to
            // 48, and is then converted to dp.
            bodyProps.fontSize = getDimension(5, 0f).toInt().pxToDp()
            recycle()
        }
        ArticleFontSet(headerProps, bodyProps)

        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With a null request this gives the string "null", which is not a mailto link and
                // falls through to super.
                val url = request?.url.toString()
                // mailto links are handed to an e-mail app instead of being loaded in the page
                if (MailTo.isMailTo(url)) {
                    openMailTo(url)
                    return true
                }
                // The default returns false, so the web view loads any other link itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                pageFinishedSubject.onNext (url)
            }

            private fun openMailTo(url: String) {
                val mailTo = MailTo.parse(url)
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                // The whole to field goes in as a single array element, even when it lists several
                // addresses.
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                // The extra is null when the link has no cc.
                i.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
                i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody())
                try {
                    context.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device can send mail, so the link is ignored.
                }
            }
        })
    }
}
