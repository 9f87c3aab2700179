/*
 * Holds styling for article HTML text, with empty strings, zero numbers and null margin and
 * decoration when a value is not set.
 */
package com.veltavo.plus.ui.components.views.article

data class ArticleHtmlProps(
   var textColor: String = "",
   var backgroundColor: String = "",
   var fontFamily: String = "",
   var fontSize: Int = 0,
   var letterSpacing: Float = 0F,
   var lineSpacing: Float = 0F,
   val margin: Float? = null,
   val textDecoration: ArticleBase? = null
)
