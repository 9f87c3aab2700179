package com.veltavo.plus.common.profile.data.mappers;

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel;
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile;
import com.veltavo.plus.common.profile.domain.models.Profile;

import java.util.List;

/**
 * The mapper functions for translating data between the local [Profile] data model and [LegacyProfile].
 */
public final class ProfileMappers {
    /**
     * Both id and profileId come from getId, but only profileId is replaced by an empty string.
     * For a null legacy, id is null and profileId is empty. For an id of "p1", both are "p1". A
     * missing avatar image URL likewise becomes an empty string.
     */
    public static final Profile toDomainProfile(LegacyProfile legacy) {
        String id;
        String restrictionLevelName;
        String profileId = null;
        if (legacy == null) {
            id = null;
        } else {
            id = legacy.getId();
        }
        String name = legacy == null ? null : legacy.getProfileName();
        String avatarId = legacy == null ? null : legacy.getAvatarName();
        String avatarImageUrl;
        if (legacy == null) {
            avatarImageUrl = null;
        } else {
            avatarImageUrl = legacy.getAvatarImageUrl();
        }
        if (avatarImageUrl == null) {
            avatarImageUrl = "";
        }
        Boolean isPreview = legacy == null ? null : legacy.isPreview();
        Integer age = legacy == null ? null : legacy.getAge();
        Boolean isAgeRestricted = legacy == null ? null : legacy.getAgeRestricted();
        String gender = legacy == null ? null : legacy.getGender();
        Integer bandwidth = legacy == null ? null : legacy.getBandwidthPreference();
        Integer birthYear = legacy == null ? null : legacy.getBirthYear();
        Integer birthMonth = legacy == null ? null : legacy.getBirthMonth();
        Integer birthDay = legacy == null ? null : legacy.getBirthDay();
        Long lastWatchedDate = legacy == null ? null : legacy.getPreviewInstant();
        List languages = legacy == null ? null : legacy.getLanguages();
        // pinLocked is null only when legacy is null; the same getPinRestricted value is passed
        // again as the last constructor argument.
        Boolean pinLocked = legacy == null ? null : Boolean.valueOf(legacy.getPinRestricted());
        // The profile counts as deletable unless the legacy object gives a non-null flag; a null
        // legacy or a null flag both leave true.
        boolean isDeletable = true;
        if (legacy != null) {
            Boolean deletable = legacy.isDeletable();
            if (deletable != null) {
                isDeletable = deletable;
            }
        }
        ContentRestrictionLevel restrictionLevel;
        // Name and description each stay null when the restriction level is missing; the level is
        // read separately for each.
        if (legacy != null && (restrictionLevel = legacy.getContentRestrictionLevel()) != null) {
            restrictionLevelName = restrictionLevel.getName();
        } else {
            restrictionLevelName = null;
        }
        String restrictionLevelDesc = null;
        if (legacy != null && (restrictionLevel = legacy.getContentRestrictionLevel()) != null) {
            restrictionLevelDesc = restrictionLevel.getDescription();
        }
        if (legacy != null) {
            profileId = legacy.getId();
        }
        if (profileId == null) {
            profileId = "";
        }
        // Arguments are positional; the literals false, 0, false, null, null fill Profile fields
        // that have no legacy source.
        return new Profile(id, name, avatarId, avatarImageUrl, isPreview, age, isAgeRestricted, gender, bandwidth,
                birthYear, birthMonth, birthDay, lastWatchedDate, languages, false, 0, false,
                null, null, pinLocked, isDeletable, restrictionLevelName, restrictionLevelDesc, profileId,
                legacy == null ? null : legacy.getPinRestricted());
    }

    /**
     * For a null domain profile the result has empty id, image URL, profileId and restriction
     * strings, pinLocked false and isDeletable true; the remaining fields are null.
     */
    public static final LegacyProfile toLegacyProfile(Profile domain) {
        String id;
        String profileId;
        if (domain == null) {
            id = null;
        } else {
            id = domain.getId();
        }
        if (id == null) {
            id = "";
        }

        String name = domain == null ? null : domain.getName();
        String avatarId = domain == null ? null : domain.getAvatarId();
        String imageUrl;

        if (domain == null) {
            imageUrl = null;
        } else {
            imageUrl = domain.getImageUrl();
        }

        if (imageUrl == null) {
            imageUrl = "";
        }
        Boolean isPreview = domain == null ? null : domain.isPreview();
        Integer age = domain == null ? null : domain.getAge();
        Boolean isAgeRestricted = domain == null ? null : domain.isAgeRestricted();
        String gender = domain == null ? null : domain.getGender();
        Integer bandwidth = domain == null ? null : domain.getBandwidth();
        Integer birthYear = domain == null ? null : domain.getBirthYear();
        Integer birthMonth = domain == null ? null : domain.getBirthMonth();
        Integer birthDay = domain == null ? null : domain.getBirthDay();
        Long lastWatchedDate = domain == null ? null : domain.getLastWatchedDate();
        List languages = domain == null ? null : domain.getLanguages();
        boolean pinLocked = false;
        if (domain != null) {
            Boolean isPinLocked = domain.isPinLocked();
            // A null pin flag becomes false, so the legacy profile receives false rather than
            // null.
            pinLocked = isPinLocked == null ? false : isPinLocked;
        }
        Boolean isDeletable = domain == null ? true : domain.isDeletable();
        String restrictionLevelName;

        if (domain == null) {
            restrictionLevelName = null;
        } else {
            restrictionLevelName = domain.getRestrictionLevelName();
        }
        if (restrictionLevelName == null) {
            restrictionLevelName = "";
        }

        String restrictionLevelDesc;
        if (domain == null) {
            restrictionLevelDesc = null;
        } else {
            restrictionLevelDesc = domain.getRestrictionLevelDescription();
        }
        if (restrictionLevelDesc == null) {
            restrictionLevelDesc = "";
        }

        // The restriction level is built unconditionally, so even a domain profile without one
        // yields a level with empty name and description.
        ContentRestrictionLevel restrictionLevel = new ContentRestrictionLevel(restrictionLevelName, restrictionLevelDesc);

        if (domain == null) {
            profileId = null;
        } else {
            profileId = domain.getProfileId();
        }
        if (profileId == null) {
            profileId = "";
        }

        // The literal false fills a legacy field that has no domain counterpart.
        LegacyProfile legacyProfile = new LegacyProfile(id, name, avatarId, imageUrl, isPreview,
                age, isAgeRestricted, gender,
                bandwidth, birthYear, birthMonth, birthDay,
                lastWatchedDate, languages, pinLocked, isDeletable,
                restrictionLevel, false,
                profileId);

        return legacyProfile;
    }
}
