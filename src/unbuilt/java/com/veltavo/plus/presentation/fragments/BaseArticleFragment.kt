package com.veltavo.plus.presentation.fragments

import android.webkit.WebView
import v2.e0.c
import java.util.regex.Pattern

open class BaseArticleFragment : TrackedFragment() {

    override fun clearArticle() {
    }

    fun loadArticleHtml(webView: WebView, article: String, alias: String) {
        // Strips the wrapper text left by a list's string form, so only the inner HTML stays, e.g.
        // "[ArticleBodyRichText(richTextHtml=<p>x</p>)]" becomes "<p>x</p>". Only the trailing ")]"
        // is removed; any inside the body is kept.
        var richTextHtml = article.removePrefix("[ArticleBodyRichText(richTextHtml=").removeSuffix(")]")

        var style = "<style>*{font-family:'Roboto';font-weight:500;padding:0;margin:0;color:#fff}h4{font-size:14px;margin-bottom:24px}h5{font-size:16px;opacity:.7;margin-bottom:2px;line-height:18px;}h3{font-weight:900;font-size:22px;line-height:30px;margin-bottom:24px}:last-child{margin-bottom:5px}</style>"
        var beforeString = ""
        var afterString = ""

        /** Special treatment for "help" alias: no style, centered content */
        if (alias.contains("help")) {
            style = ""
            beforeString = "<center>\n"
            afterString = "</center>\n"
        }

        var htmlFinal: String

        /** Concatenate the style, "beforeString" and "afterString" with richTextHtml */
        htmlFinal = style
        htmlFinal += " <font color='white'>"
        htmlFinal += beforeString
        htmlFinal += " $richTextHtml "
        htmlFinal += "$afterString </font>"
        /** Strip link targets */
        htmlFinal = Pattern.compile(LINK_PATTERN).matcher(htmlFinal).replaceAll("")

        /** Apply the richtext */
        c.T1(webView, htmlFinal)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs clearArticle whenever the view is destroyed.
        clearArticle()
    }

    companion object {
        private const val LINK_PATTERN = "href=\"[^>]*"
    }
}
