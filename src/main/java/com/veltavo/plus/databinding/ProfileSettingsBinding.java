/*
 * Turns an already inflated profile settings view into typed references. bind looks up
 * twenty-three child ids in a fixed order; the five that mark included sections (content rating
 * settings, kids profile, manage profile, profile language and profile PIN) are handed to their
 * own binding classes, and the rest are cast to their widget types. The first id not found stops
 * bind with a NullPointerException naming it. The class has no inflate method, so callers supply a
 * view whose layout is already built, and getRoot returns that view as a ConstraintLayout.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfileSettingsBinding implements ViewBinding {
    public final AtomButton deleteButton;
    public final Button profileButton;
    public final AtomEditText editTextProfileName;
    public final ConstraintLayout rootView;
    /**
     * A nested binding built from the view under R.id.contentRatingSettingsLayout, not that view
     * itself; kidsProfileLayout, manageProfileLayout, profileLanguageLayout and profilePinLayout
     * follow the same pattern with their own ids.
     */
    public final KidsProfileBinding2 contentRatingSettings;
    public final ConstraintLayout editButtonContainer;
    public final TextView errorProfileNameText;
    public final ImageView imageEdit;
    /**
     * Kept as a plain View, so bind applies no cast and accepts any view type carrying
     * R.id.imageOutline.
     */
    public final View imageOutline;
    /**
     * The ConstraintLayout found under R.id.kidProfileGroup, separate from the nested
     * kidsProfileLayout binding below.
     */
    public final ConstraintLayout kidProfileGroup;
    public final KidsProfileBinding kidsProfileLayout;
    /**
     * Holds the view found under R.id.switchKidsProfileResult, the last id bind checks.
     */
    public final AtomText kidsProfileResultText;
    /**
     * Found under R.id.switchKidsProfile and cast to SwitchCompat, so a plain Switch or other view
     * with that id fails the cast.
     */
    public final SwitchCompat kidsProfileSwitch;
    public final ProfileLanguageBinding profileLanguageLayout;
    /**
     * Found under R.id.profileImage; profileImageContainer and profileImageFallBackText come from
     * their own ids, each required.
     */
    public final AppCompatImageWithAlphaView profileImage;
    public final ConstraintLayout profileImageContainer;
    public final AtomText profileImageFallBackText;
    public final AtomText profileName;
    public final AtomText profileTitle;
    public final ManageProfileBinding manageProfileLayout;
    public final ProfilePinBinding profilePinLayout;

    /**
     * Parameters follow bind's lookup order with the root first, so each argument's position
     * matches its id's place in bind; e.g. atomText3 is the profileName view, atomText4 the
     * profileTitle view and atomText6 the switchKidsProfileResult view stored as
     * kidsProfileResultText.
     */
    public ProfileSettingsBinding(ConstraintLayout constraintLayout, AtomButton atomButton, Button button, KidsProfileBinding2 kidsProfileBinding2, ConstraintLayout constraintLayout2, AtomEditText atomEditText, TextView textView, ImageView imageView, View view, ConstraintLayout constraintLayout3, KidsProfileBinding kidsProfileBinding, AtomText atomText, ManageProfileBinding manageProfileBinding, ScrollView scrollView, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ConstraintLayout constraintLayout4, AtomText atomText2, ProfileLanguageBinding profileLanguageBinding, AtomText atomText3, ProfilePinBinding profilePinBinding, AtomText atomText4, AtomText atomText5, SwitchCompat switchCompat, AtomText atomText6) {
        this.rootView = constraintLayout;
        this.deleteButton = atomButton;
        this.profileButton = button;
        this.contentRatingSettings = kidsProfileBinding2;
        this.editButtonContainer = constraintLayout2;
        this.editTextProfileName = atomEditText;
        this.errorProfileNameText = textView;
        this.imageEdit = imageView;
        this.imageOutline = view;
        this.kidProfileGroup = constraintLayout3;
        this.kidsProfileLayout = kidsProfileBinding;
        this.manageProfileLayout = manageProfileBinding;
        this.profileImage = appCompatImageWithAlphaView;
        this.profileImageContainer = constraintLayout4;
        this.profileImageFallBackText = atomText2;
        this.profileLanguageLayout = profileLanguageBinding;
        this.profileName = atomText3;
        this.profilePinLayout = profilePinBinding;
        this.profileTitle = atomText4;
        this.kidsProfileSwitch = switchCompat;
        this.kidsProfileResultText = atomText6;
    }

    public static ProfileSettingsBinding bind(View view) {
        // i is set before every lookup so that, when a check fails, the throw at the end reports
        // the id being sought; e.g. a missing editTextProfileName leaves i equal to
        // R.id.editTextProfileName.
        int i = R.id.buttonDelete;
        AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.buttonDelete);
        if (atomButton != null) {
            i = R.id.buttonProfile;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonProfile);
            if (button != null) {
                i = R.id.contentRatingSettingsLayout;
                // Included sections are first found as plain Views; a null here fails this method
                // before KidsProfileBinding2.bind is ever called.
                View contentRatingSettingsView = ViewBindings.findChildViewById(view, R.id.contentRatingSettingsLayout);
                if (contentRatingSettingsView != null) {
                    // KidsProfileBinding2.bind runs on the included root at this point, before the
                    // remaining ids are checked, so anything it raises surfaces ahead of later
                    // lookups.
                    KidsProfileBinding2 contentRatingSettings = KidsProfileBinding2.bind(contentRatingSettingsView);
                    i = R.id.editButtonContainer;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.editButtonContainer);
                    if (constraintLayout != null) {
                        i = R.id.editTextProfileName;
                        AtomEditText atomEditText = (AtomEditText) ViewBindings.findChildViewById(view, R.id.editTextProfileName);
                        if (atomEditText != null) {
                            i = R.id.errorProfileNameText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.errorProfileNameText);
                            if (textView != null) {
                                i = R.id.imageEdit;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageEdit);
                                if (imageView != null) {
                                    i = R.id.imageOutline;
                                    // Found without a cast, since the imageOutline field is a
                                    // plain View.
                                    View imageOutlineView = ViewBindings.findChildViewById(view, R.id.imageOutline);
                                    if (imageOutlineView != null) {
                                        i = R.id.kidProfileGroup;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.kidProfileGroup);
                                        if (constraintLayout2 != null) {
                                            i = R.id.kidsProfileLayout;
                                            // The kids profile section is located and bound with
                                            // KidsProfileBinding.bind in the same two steps as the
                                            // content rating section.
                                            View kidsProfileView = ViewBindings.findChildViewById(view, R.id.kidsProfileLayout);
                                            if (kidsProfileView != null) {
                                                KidsProfileBinding kidsProfile = KidsProfileBinding.bind(kidsProfileView);
                                                i = R.id.kidsProfileSectionTitle;
                                                AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.kidsProfileSectionTitle);
                                                if (atomText != null) {
                                                    i = R.id.manageProfileLayout;
                                                    // The manage profile section must be present; its
                                                    // root goes to ManageProfileBinding.bind immediately
                                                    // after the null check.
                                                    View manageProfileView = ViewBindings.findChildViewById(view, R.id.manageProfileLayout);
                                                    if (manageProfileView != null) {
                                                        ManageProfileBinding manageProfile = ManageProfileBinding.bind(manageProfileView);
                                                        i = R.id.profileContainer;
                                                        // profileContainer must exist and be a ScrollView
                                                        // for the cast to succeed, so the layout has to keep
                                                        // that type under this id.
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.profileContainer);
                                                        if (scrollView != null) {
                                                            i = R.id.profileImage;
                                                            AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.profileImage);
                                                            if (appCompatImageWithAlphaView != null) {
                                                                i = R.id.profileImageContainer;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.profileImageContainer);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.profileImageFallBackText;
                                                                    AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.profileImageFallBackText);
                                                                    if (atomText2 != null) {
                                                                        i = R.id.profileLanguageLayout;
                                                                        // The language section's included root is bound by
                                                                        // ProfileLanguageBinding.bind before profileName is
                                                                        // looked up.
                                                                        View profileLanguageView = ViewBindings.findChildViewById(view, R.id.profileLanguageLayout);
                                                                        if (profileLanguageView != null) {
                                                                            ProfileLanguageBinding profileLanguage = ProfileLanguageBinding.bind(profileLanguageView);
                                                                            i = R.id.profileName;
                                                                            AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.profileName);
                                                                            if (atomText3 != null) {
                                                                                i = R.id.profilePinLayout;
                                                                                // The PIN section's included root is bound by
                                                                                // ProfilePinBinding.bind, the last of the five
                                                                                // nested bindings.
                                                                                View profilePinView = ViewBindings.findChildViewById(view, R.id.profilePinLayout);
                                                                                if (profilePinView != null) {
                                                                                    ProfilePinBinding profilePin = ProfilePinBinding.bind(profilePinView);
                                                                                    i = R.id.profileTitle;
                                                                                    AtomText atomText4 = (AtomText) ViewBindings.findChildViewById(view, R.id.profileTitle);
                                                                                    if (atomText4 != null) {
                                                                                        i = R.id.switchContentMsg;
                                                                                        AtomText atomText5 = (AtomText) ViewBindings.findChildViewById(view, R.id.switchContentMsg);
                                                                                        if (atomText5 != null) {
                                                                                            i = R.id.switchKidsProfile;
                                                                                            // switchKidsProfile is checked after
                                                                                            // switchContentMsg, so when both are missing the
                                                                                            // message names switchContentMsg.
                                                                                            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchKidsProfile);
                                                                                            if (switchCompat != null) {
                                                                                                i = R.id.switchKidsProfileResult;
                                                                                                AtomText atomText6 = (AtomText) ViewBindings.findChildViewById(view, R.id.switchKidsProfileResult);
                                                                                                if (atomText6 != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after all twenty-three lookups succeed; a root of
                                                                                                    // another type throws ClassCastException.
                                                                                                    return new ProfileSettingsBinding((ConstraintLayout) view, atomButton, button, contentRatingSettings, constraintLayout, atomEditText, textView, imageView, imageOutlineView, constraintLayout2, kidsProfile, atomText, manageProfile, scrollView, appCompatImageWithAlphaView, constraintLayout3, atomText2, profileLanguage, atomText3, profilePin, atomText4, atomText5, switchCompat, atomText6);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into the
        // package:type/entry name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
