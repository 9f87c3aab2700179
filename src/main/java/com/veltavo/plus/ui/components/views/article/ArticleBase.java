/*
 * Abstract base class with no members for subclasses to implement.
 */
package com.veltavo.plus.ui.components.views.article;

public abstract class ArticleBase {
}
