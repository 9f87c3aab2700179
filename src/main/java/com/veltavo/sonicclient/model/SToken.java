/*
 * Holds an auth token: the token string, its realm, login state and last login time, parsed from a
 * JSON:API "token" resource with unknown properties skipped.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("token")
public final class SToken extends SBaseObject {
    private Date lastLoginTime;
    /**
     * Boxed Boolean, so it is null when the response omits it; unboxing it directly would then
     * throw a NullPointerException.
     */
    private Boolean loggedIn;
    private String realm;
    private String token;

    public final Date getLastLoginTime() {
        return this.lastLoginTime;
    }

    public final Boolean getLoggedIn() {
        return this.loggedIn;
    }

    public final String getRealm() {
        return this.realm;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public final void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final void setRealm(String realm) {
        this.realm = realm;
    }

    public final void setToken(String token) {
        this.token = token;
    }

}
