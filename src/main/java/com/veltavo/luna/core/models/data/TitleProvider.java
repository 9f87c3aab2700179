/*
 * Contract for objects that expose a title and a slug.
 */
package com.veltavo.luna.core.models.data;

public interface TitleProvider {

  String getTitle();

  String getSlug();
}
