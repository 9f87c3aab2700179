/*
 * Turns the shared article screen into the privacy policy page by giving BaseArticleFragment the
 * PRIVACYPOLICY type, the Privacy source, an ArticleBinding layout and that layout's web view.
 */
package com.veltavo.plus.presentation.fragments.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import bindings.ScreenBinding
import content.ArticleSource
import layouts.ArticleBinding
import pages.ArticleType

class PrivacyPolicyFragment : BaseArticleFragment() {

    override val articleType: ArticleType
        get() = ArticleType.PRIVACYPOLICY

    override val articleSource: ArticleSource
        get() = ArticleSource.Privacy

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): ScreenBinding =
        ArticleBinding.inflate(inflater, root, false)

    /**
     * The cast throws if binding is not an ArticleBinding.
     */
    override val articleWebView: WebView
        get() = (binding as ArticleBinding).articleWebView
}
