/*
 * Maps a config resource whose config attribute is a map from string keys to blueprint
 * definitions. Each definition names a page alias and an injection type; Jackson builds one
 * BlueprintDefinition per map value.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "config")
public final class SBlueprintConfig extends SBaseObject {
  private Map<String, BlueprintDefinition> config;

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class BlueprintDefinition {
    /**
     * Hyphenated JSON names cannot be Java identifiers, so both fields are mapped explicitly.
     */
    @JsonProperty(value = "blueprint-page-alias")
    private String blueprintPageAlias;
    @JsonProperty(value = "injection-type")
    private String injectionType;

    public final String getBlueprintPageAlias() {
      return blueprintPageAlias;
    }

    public final String getInjectionType() {
      return injectionType;
    }

    public final void setBlueprintPageAlias(String blueprintPageAlias) {
      this.blueprintPageAlias = blueprintPageAlias;
    }

    public final void setInjectionType(String injectionType) {
      this.injectionType = injectionType;
    }

    /**
     * No-argument constructor that Jackson uses to create each map value before it fills the
     * fields.
     */
    public BlueprintDefinition() {
    }
  }

  public final Map<String, BlueprintDefinition> getConfig() {
    return this.config;
  }

  public final void setConfig(Map<String, BlueprintDefinition> config) {
    this.config = config;
  }
}
