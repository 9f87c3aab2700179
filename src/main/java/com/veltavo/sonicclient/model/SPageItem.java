/*
 * Holds one "pageItem" resource, a slot on a page that can point at a channel, collection, link,
 * show or video through separate relationships, next to its own title, description, call to
 * action, image and region. Which relationship is filled depends on the payload, and the others
 * stay null, so readers must check each one before use. Unknown keys are ignored during parsing.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.RelationshipMeta;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("pageItem")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPageItem extends SCollectionBase {
    private String callToAction;
    @Relationship("channel")
    private SChannel channel;
    @Relationship("collection")
    private SCollection collection;
    private String description;
    @Relationship("image")
    private SImage image;
    @Relationship("link")
    private SLink link;
    @RelationshipMeta("collection")
    private SExperimentMeta meta;
    /**
     * region is a plain attribute string; nothing in this class limits its values.
     */
    private String region;
    @Relationship("show")
    private SShow show;
    private String title;
    @Relationship("video")
    private SVideo video;

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final SChannel getChannel() {
        return this.channel;
    }

    public final SCollection getCollection() {
        return this.collection;
    }

    public final String getDescription() {
        return this.description;
    }

    public final SImage getImage() {
        return this.image;
    }

    public final SLink getLink() {
        return this.link;
    }

    public final SExperimentMeta getMeta() {
        return this.meta;
    }

    public final String getRegion() {
        return this.region;
    }

    public final SShow getShow() {
        return this.show;
    }

    public final String getTitle() {
        return this.title;
    }

    public final SVideo getVideo() {
        return this.video;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setChannel(SChannel channel) {
        this.channel = channel;
    }

    public final void setCollection(SCollection collection) {
        this.collection = collection;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImage(SImage image) {
        this.image = image;
    }

    public final void setLink(SLink link) {
        this.link = link;
    }

    public final void setMeta(SExperimentMeta meta) {
        this.meta = meta;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setShow(SShow show) {
        this.show = show;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideo(SVideo video) {
        this.video = video;
    }
}
