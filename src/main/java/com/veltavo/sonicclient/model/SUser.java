package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

/**
 * JSON:API "user" resource; anonymous and currentlyLocatedInEU are primitives and default to false
 * when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("user")
public final class SUser extends SBaseObject {

    /**
     * Contains the true/false value that determines whether the user is Anonymous.
     */
    private boolean anonymous;

    /**
     * Set of {@link String}.
     * <p>
     * Contains a list of all client specific language tags that are used to translate the apps.
     * </p>
     */
    private List<String> clientTranslationLanguageTags;

    /**
     * Represents the sovereign territory where the user is located.
     */
    private String currentLocationSovereignTerritory;

    /**
     * Represents the current territory where the user is located.
     */
    private String currentLocationTerritory;

    /**
     * Whether the country is considered part of the European Union.
     */
    private boolean currentlyLocatedInEU;

    /**
     * Identity's first name.
     */
    private String firstName;

    /**
     * Set of {@link String}
     * <p>
     * Languages that the identity declares they can speak.
     * </p>
     */
    @JsonProperty("derivedLanguageTags")
    private List<String> languages;

    /**
     * Identity's last name.
     */
    private String lastName;

    /**
     * Realm associated with the user.
     */
    private String realm;

    /**
     * Identity's selected profile id.
     */
    private String selectedProfileId;

    /**
     * Identity's username.
     */
    private String username;

    /**
     * Represents the verified home territory where the user is located.
     */
    private String verifiedHomeTerritory;

    /**
     * Returns true/false value determining whether the user is anonymous.
     *
     * @return true/false
     */
    public final boolean getAnonymous() {
        return this.anonymous;
    }

    /**
     * Returns the client translation language tags.
     *
     * @return The client translation language tags list.
     */
    public final List<String> getClientTranslationLanguageTags() {
        return this.clientTranslationLanguageTags;
    }

    /**
     * Returns the sovereign territory, which is a properly formatted version of the current territory.
     *
     * @return The current sovereign territory.
     */
    public final String getCurrentLocationSovereignTerritory() {
        return this.currentLocationSovereignTerritory;
    }

    /**
     * Returns the legitimate representation of a sovereign territory the user claims to be visiting.
     *
     * @return The current territory.
     */
    public final String getCurrentLocationTerritory() {
        return this.currentLocationTerritory;
    }

    /**
     * Returns a value that determines whether the country is considered part of the European Union.
     *
     * @return True/false
     */
    public final boolean getCurrentlyLocatedInEU() {
        return this.currentlyLocatedInEU;
    }

    /**
     * Returns the identity's user's first name.
     *
     * @return The first name.
     */
    public final String getFirstName() {
        return this.firstName;
    }

    /**
     * Returns the identity's derived languages.
     *
     * @return List of languages.
     */
    public final List<String> getLanguages() {
        return this.languages;
    }

    /**
     * Returns the identity's user's last name.
     *
     * @return The last name.
     */
    public final String getLastName() {
        return this.lastName;
    }

    /**
     * Returns the realm of the user.
     *
     * @return The realm user associated with.
     */
    public final String getRealm() {
        return this.realm;
    }

    /**
     * Returns the identity's selected profile id.
     *
     * @return The selected profile id.
     */
    public final String getSelectedProfileId() {
        return this.selectedProfileId;
    }

    /**
     * Returns the identity's username.
     *
     * @return The user name.
     */
    public final String getUsername() {
        return this.username;
    }

    /**
     * Returns the verified authentic home territory belonging to the user.
     *
     * @return The home territory.
     */
    public final String getVerifiedHomeTerritory() {
        return this.verifiedHomeTerritory;
    }

    /**
     * Sets the true anonymous value.
     *
     * @param anonymous The value true anonymous. {@link #getAnonymous()}
     */
    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Sets the client translation language tags.
     *
     * @param clientTranslationLanguageTags The list of the language tags.
     */
    public final void setClientTranslationLanguageTags(List<String>
                                                               clientTranslationLanguageTags) {
        this.clientTranslationLanguageTags = clientTranslationLanguageTags;
    }

    /**
     * Sets the sovereign territory, which is a properly formatted version of the current territory.
     *
     * @param currentLocationSovereignTerritory The current sovereign territory to set.
     */
    public final void setCurrentLocationSovereignTerritory(String
                                                                   currentLocationSovereignTerritory) {
        this.currentLocationSovereignTerritory = currentLocationSovereignTerritory;
    }

    /**
     * Sets the legitimate representation of a sovereign territory the user claims to be visiting.
     *
     * @param currentLocationTerritory The current territory to set.
     */
    public final void setCurrentLocationTerritory(String currentLocationTerritory) {
        this.currentLocationTerritory = currentLocationTerritory;
    }

    /**
     * Sets a value that determines whether the country is considered part of the European Union.
     *
     * @param currentlyLocatedInEU true/false.
     */
    public final void setCurrentlyLocatedInEU(boolean currentlyLocatedInEU) {
        this.currentlyLocatedInEU = currentlyLocatedInEU;
    }

    /**
     * Sets the identity's user's first name.
     *
     * @param firstName The first name to set.
     */
    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Sets the list of the identity's derived languages.
     *
     * @param languages The languages list.
     */
    public final void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * Sets the identity's user's last name.
     *
     * @param lastName The last name to set.
     */
    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Sets the realm of the user.
     *
     * @param realm The realm to set.
     */
    public final void setRealm(String realm) {
        this.realm = realm;
    }

    /**
     * Sets the identity's selected profile id.
     *
     * @param selectedProfileId The profile id to set.
     */
    public final void setSelectedProfileId(String selectedProfileId) {
        this.selectedProfileId = selectedProfileId;
    }

    /**
     * Sets the identity's username.
     *
     * @param username The user name.
     */
    public final void setUsername(String username) {
        this.username = username;
    }

    /**
     * Sets the verified authentic home territory belonging to the user.
     *
     * @param verifiedHomeTerritory The verified home territory to set.
     */
    public final void setVerifiedHomeTerritory(String verifiedHomeTerritory) {
        this.verifiedHomeTerritory = verifiedHomeTerritory;
    }

}
