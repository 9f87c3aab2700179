/*
 * Models a legal term as a JSON:API "term" resource. Version, dates and flags are attributes,
 * while body, consent, kind and options are relationships resolved into the nested and sibling
 * model types. The two nested classes are JSON:API resources themselves, so their type names must
 * match the resource types in the response for those relationships to link. Unknown properties are
 * skipped.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("term")
public final class STerm extends SBaseObject {
    /**
     * activeFrom and publishDate stay null when absent; how they are parsed follows the mapper's
     * date settings.
     */
    private Date activeFrom;
    /**
     * Primitive flags, so autoConsent and mandatory read as false when the response omits them.
     */
    private boolean autoConsent;
    @Relationship("body")
    private List<SBodyRichText> body;
    @Relationship("consent")
    private SConsent consent;
    @Relationship("kind")
    private STermKind kind;
    private boolean mandatory;
    @Relationship("options")
    private List<SOption> options;
    private Date publishDate;
    private String version;

    public final Date getActiveFrom() {
        return this.activeFrom;
    }

    public final boolean getAutoConsent() {
        return this.autoConsent;
    }

    public final List<SBodyRichText> getBody() {
        return this.body;
    }

    public final SConsent getConsent() {
        return this.consent;
    }

    public final STermKind getKind() {
        return this.kind;
    }

    public final boolean getMandatory() {
        return this.mandatory;
    }

    public final List<SOption> getOptions() {
        return this.options;
    }

    public final Date getPublishDate() {
        return this.publishDate;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setActiveFrom(Date activeFrom) {
        this.activeFrom = activeFrom;
    }

    public final void setAutoConsent(boolean autoConsent) {
        this.autoConsent = autoConsent;
    }

    public final void setBody(List<SBodyRichText> body) {
        this.body = body;
    }

    public final void setConsent(SConsent consent) {
        this.consent = consent;
    }

    public final void setKind(STermKind kind) {
        this.kind = kind;
    }

    public final void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public final void setOptions(List<SOption> options) {
        this.options = options;
    }

    public final void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * One selectable option of a term, identified by an alias and carrying display text; it has
     * setters, so callers can also build options directly.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Type("termOption")
    public static final class SOption extends SBaseObject {
        private String alias;
        private String text;

        public final String getAlias() {
            return this.alias;
        }

        public final String getText() {
            return this.text;
        }

        public final void setAlias(String alias) {
            this.alias = alias;
        }

        public final void setText(String text) {
            this.text = text;
        }

    }

    /**
     * The kind of a term, with an alias and a name; it has getters only, so code outside the
     * mapper cannot change either value after parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Type("termKind")
    public static final class STermKind extends SBaseObject {
        private String alias;
        private String name;

        public final String getAlias() {
            return this.alias;
        }

        public final String getName() {
            return this.name;
        }
    }

}
