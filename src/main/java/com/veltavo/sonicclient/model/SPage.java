/*
 * Holds one JSON:API resource of type "page", which the jasminb converter fills from its
 * attributes and from the relationships named in the @Relationship annotations. Plain attributes
 * such as title, alias, state and the three pageMetadata strings map by field name. Images, routes
 * and page items come from relationship blocks and become typed objects. Unknown JSON keys are
 * skipped because of ignoreUnknown, so extra server fields do not stop parsing. The class only
 * stores values, and any field the payload omits stays null.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;
import java.util.List;

@Type("page")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPage extends SCollectionBase implements SPolymorph {
    private String alias;
    @Relationship("background-image")
    private SImage backgroundImage;
    /**
     * The two brand logo fields have getters but no setters in this class, so calling code can
     * read them but cannot assign them.
     */
    @Relationship("cmpBrandLogoCTV")
    private SImage cmpBrandLogoCTV;
    @Relationship("cmpBrandLogoMobile")
    private SImage cmpBrandLogoMobile;
    private SComponent component;
    /**
     * The "routes" relationship lands in a field named data, so getData and setData are the
     * accessors for the page's routes.
     */
    @Relationship("routes")
    private List<SRoute> data;
    private String description;
    /**
     * Items keep the order the relationship lists them in; the list is null, not empty, when the
     * relationship is absent.
     */
    @Relationship("items")
    private List<SPageItem> items;
    private String name;
    private String pageMetadataAuthor;
    private String pageMetadataDescription;
    private String pageMetadataKeywords;
    /**
     * published is a java.util.Date, so its JSON form must be one Jackson can turn into a Date.
     */
    private Date published;
    private String state;
    private String title;

    public final String getAlias() {
        return alias;
    }

    public final SImage getBackgroundImage() {
        return backgroundImage;
    }

    public final SImage getCmpBrandLogoCTV() {
        return cmpBrandLogoCTV;
    }

    public final SImage getCmpBrandLogoMobile() {
        return cmpBrandLogoMobile;
    }

    public final SComponent getComponent() {
        return component;
    }

    public final List<SRoute> getData() {
        return data;
    }

    public final String getDescription() {
        return description;
    }

    public final List<SPageItem> getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final String getPageMetadataAuthor() {
        return pageMetadataAuthor;
    }

    public final String getPageMetadataDescription() {
        return pageMetadataDescription;
    }

    public final String getPageMetadataKeywords() {
        return pageMetadataKeywords;
    }

    public final Date getPublished() {
        return published;
    }

    public final String getState() {
        return state;
    }

    public final String getTitle() {
        return title;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setBackgroundImage(SImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public final void setComponent(SComponent component) {
        this.component = component;
    }

    public final void setData(List<SRoute> data) {
        this.data = data;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setItems(List<SPageItem> items) {
        this.items = items;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPageMetadataAuthor(String pageMetadataAuthor) {
        this.pageMetadataAuthor = pageMetadataAuthor;
    }

    public final void setPageMetadataDescription(String pageMetadataDescription) {
        this.pageMetadataDescription = pageMetadataDescription;
    }

    public final void setPageMetadataKeywords(String pageMetadataKeywords) {
        this.pageMetadataKeywords = pageMetadataKeywords;
    }

    public final void setPublished(Date published) {
        this.published = published;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
