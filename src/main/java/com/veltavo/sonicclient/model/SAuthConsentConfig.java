/*
 * Maps a config resource to a nested tree that ends in sign-up consent options: config, then
 * signUp, then a list of consents, each with a key and two flags. Only the outer class is a
 * JSON:API resource. The three nested classes are plain Jackson objects read from its attributes,
 * and each ignores unknown properties. Reaching the consents takes
 * getConfig().getSignUp().getConsents(), and any step in that chain may be null when the payload
 * omits it.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type(value = "config")
public final  class SAuthConsentConfig extends SBaseObject {
  private SGlobalConfig config;

  /**
   * One consent option; the primitive flags read as false when the JSON leaves them out.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final  class SConsent {
    private boolean optIn;
    private String optKey;
    private boolean preselected;

    public final boolean getOptIn() {
      return optIn;
    }

    public final String getOptKey() {
      return optKey;
    }

    public final boolean getPreselected() {
      return preselected;
    }

    public final void setOptIn(boolean optIn) {
      this.optIn = optIn;
    }

    public final void setOptKey(String optKey) {
      this.optKey = optKey;
    }

    public final void setPreselected(boolean preselected) {
      this.preselected = preselected;
    }
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final  class SGlobalConfig {
    private SSignUpConfig signUp;

    public final SSignUpConfig getSignUp() {
      return signUp;
    }

    public final void setSignUp(SSignUpConfig sSignUpConfig) {
      signUp = sSignUpConfig;
    }
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final  class SSignUpConfig {
    private ArrayList<SConsent> consents;

    public final ArrayList<SConsent> getConsents() {
      return consents;
    }

    public final void setConsents(ArrayList<SConsent> arrayList) {
      consents = arrayList;
    }
  }

  public final SGlobalConfig getConfig() {
    return config;
  }

  public final void setConfig(SGlobalConfig sGlobalConfig) {
    config = sGlobalConfig;
  }
}
