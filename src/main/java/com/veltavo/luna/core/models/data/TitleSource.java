/*
 * Declares title and slug accessors, the same pair as TitleProvider.
 */
package com.veltavo.luna.core.models.data;

public interface TitleSource {

  String getTitle();

  String getSlug();
}
