/*
 * Maps an articleBodyRichText resource that carries one piece of article text in three forms:
 * plain text, a structured SBlocks tree and HTML. SArticle reaches these through its body
 * relationship.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "articleBodyRichText")
public final  class SBodyRichText extends SBaseObject {
  private String plainText;
  private SBlocks richTextContent;
  private String richTextHtml;

  public final String getPlainText() {
    return plainText;
  }

  public final SBlocks getRichTextContent() {
    return richTextContent;
  }

  public final String getRichTextHtml() {
    return richTextHtml;
  }

  public final void setPlainText(String plainText) {
    this.plainText = plainText;
  }

  public final void setRichTextContent(SBlocks sBlocks) {
    richTextContent = sBlocks;
  }

  public final void setRichTextHtml(String richTextHtml) {
    this.richTextHtml = richTextHtml;
  }
}
