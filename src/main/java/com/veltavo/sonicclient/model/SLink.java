/*
 * Maps a JSON:API link resource. It holds display strings such as name, title, description and
 * href, a favourite flag, and three relationships: images, linkedContent and linkedContentRoutes.
 * jsonapi-converter fills these from the document's relationships section. The meta block attached
 * to the linkedContent relationship is kept separately in meta. SLink implements SPolymorph, so it
 * can appear wherever that type is expected, such as inside another link's linkedContent or a
 * favorites list.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.RelationshipMeta;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("link")
public final class SLink extends SBaseObject implements SPolymorph {
    private String accessibilityTitle;
    private String alias;
    private String description;
    private String href;
    @Relationship("images")
    private List<SImage> images;
    /**
     * Pins the JSON key to isFavorite regardless of the isFavorite and setFavorite accessor names.
     * As a Boolean, it stays null when the key is absent.
     */
    @JsonProperty("isFavorite")
    private Boolean isFavorite;
    private String kind;
    /**
     * Typed as SPolymorph, so the related resource can be any type implementing it, including
     * another SLink.
     */
    @Relationship("linkedContent")
    private SPolymorph linkedContent;
    @Relationship("linkedContentRoutes")
    private List<SRoute> linkedContentRoutes;
    /**
     * Receives the meta object of the linkedContent relationship, not the resource's own meta. Its
     * values may be of any JSON type.
     */
    @RelationshipMeta("linkedContent")
    private Map<String, ? extends Object> meta;
    private String name;
    private String state;
    private String title;

    public final String getAccessibilityTitle() {
        return this.accessibilityTitle;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHref() {
        return this.href;
    }

    public final List<SImage> getImages() {
        return this.images;
    }

    public final String getKind() {
        return this.kind;
    }

    public final SPolymorph getLinkedContent() {
        return this.linkedContent;
    }

    public final List<SRoute> getLinkedContentRoutes() {
        return this.linkedContentRoutes;
    }

    /**
     * Casts the wildcard-typed map to Map<String, Object> so callers can read values without
     * wildcard types. The cast is unchecked, and the same map instance is returned.
     */
    public final Map<String, Object> getMeta() {
        return (Map<String, Object>) this.meta;
    }

    public final String getName() {
        return this.name;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setAccessibilityTitle(String accessibilityTitle) {
        this.accessibilityTitle = accessibilityTitle;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setHref(String href) {
        this.href = href;
    }

    public final void setImages(List<SImage> images) {
        this.images = images;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setLinkedContent(SPolymorph linkedContent) {
        this.linkedContent = linkedContent;
    }

    public final void setLinkedContentRoutes(List<SRoute> linkedContentRoutes) {
        this.linkedContentRoutes = linkedContentRoutes;
    }

    public final void setMeta(Map<String, ? extends Object> meta) {
        this.meta = meta;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SLink(name=" + this.name + ", description=" + this.description + ", state=" + this.state + ", href=" + this.href + ", title=" + this.title + ", accessibilityTitle=" + this.accessibilityTitle + ", kind=" + this.kind + ", isFavorite=" + this.isFavorite + ", images=" + this.images + ", linkedContent=" + this.linkedContent + ", linkedContentRoutes=" + this.linkedContentRoutes + ")";
    }
}
