/*
 * Maps a JSON:API image resource: a src string, a width and a height, a crop centre point, and
 * alias, kind, name, title and description strings, with unknown attributes ignored. The crop
 * centre is its own nested object, so the point is reached through getCropCenter and then its x
 * and y.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("image")
public final class SImage extends SBaseObject {
    private String alias;
    /**
     * Null when the JSON has no crop centre. Its x and y are Integers and may each be null too, so
     * both levels need checks.
     */
    private SCropCenter cropCenter;
    private String description;
    /**
     * An Integer rather than an int, so an image without a size reports null instead of 0. Check
     * height and width for null before computing a ratio such as 1920/1080.
     */
    private Integer height;
    private String kind;
    private String name;
    private String src;
    private String title;
    private Integer width;

    /**
     * A point given by two nullable Integer coordinates, x and y; no range is enforced on either.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class SCropCenter {
        private Integer x;
        private Integer y;

        public final Integer getX() {
            return this.x;
        }

        public final Integer getY() {
            return this.y;
        }

        public final void setX(Integer x) {
            this.x = x;
        }

        public final void setY(Integer y) {
            this.y = y;
        }
    }

    public final String getAlias() {
        return this.alias;
    }

    public final SCropCenter getCropCenter() {
        return this.cropCenter;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSrc() {
        return this.src;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getWidth() {
        return this.width;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setCropCenter(SCropCenter cropCenter) {
        this.cropCenter = cropCenter;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSrc(String src) {
        this.src = src;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }
}
