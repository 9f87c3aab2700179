package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

/**
 * JSON:API "taxonomyNode" resource, one of the polymorphic content types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("taxonomyNode")
public final class STaxonomy extends SBaseObject implements SPolymorph {

    /**
     * The Alternate identifier for the taxonomy node.
     */
    private String alternateId;

    /**
     * The description.
     */
    private String description;

    /**
     * Mapped explicitly to "isFavorite"; without this the bean naming of
     * isFavorite()/setFavorite() would bind the property as "favorite" instead.
     */
    @JsonProperty("isFavorite")
    private Boolean isFavorite;

    /**
     * The images.
     */
    @Relationship("images")
    private List<SImage> images;

    /**
     * The type of kind route the taxonomy node reference.
     */
    private String kind;

    /**
     * The name.
     */
    private String name;

    /**
     * The list of routes for the taxonomy node.
     */
    @Relationship("routes")
    private List<SRoute> routes;

    /**
     * Returns the alternate identifier for the taxonomy node.
     *
     * @return The alternate identifier.
     */
    public final String getAlternateId() {
        return this.alternateId;
    }

    /**
     * Returns the description.
     *
     * @return The description.
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns true if the taxonomy node is a favorite of the active identity.
     *
     * @return true/false
     */
    public final Boolean isFavorite() {
        return this.isFavorite;
    }

    /**
     * Returns the images.
     *
     * @return The images.
     */
    public final List<SImage> getImages() {
        return this.images;
    }

    /**
     * Returns the kind of the route.
     *
     * @return The route kind.
     */
    public final String getKind() {
        return this.kind;
    }

    /**
     * Returns the name.
     *
     * @return The name.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the list of routes for this taxonomy node.
     *
     * @return The Routes.
     */
    public final List<SRoute> getRoutes() {
        return this.routes;
    }


    /**
     * Sets the alternate identifier for the taxonomy node.
     *
     * @param alternateId The alternate id.
     */
    public final void setAlternateId(String alternateId) {
        this.alternateId = alternateId;
    }

    /**
     * Sets the description.
     *
     * @param description The description.
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets true if the taxonomy node is a favorite of the active identity.
     *
     * @param isFavorite true/false
     */
    public final void setFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Sets the images list.
     *
     * @param images The list of images.
     */
    public final void setImages(List<SImage> images) {
        this.images = images;
    }

    /**
     * Sets the kind of the route.
     *
     * @param kind The kind of route to set.
     */
    public final void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Sets the name.
     *
     * @param name The name.
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the routes list.
     *
     * @param routes The list of routes to set.
     */
    public final void setRoutes(List<SRoute> routes) {
        this.routes = routes;
    }

}
