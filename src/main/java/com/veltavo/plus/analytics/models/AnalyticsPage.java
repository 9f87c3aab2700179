/*
 * Enumerates the screens an analytics event can name, each paired with the string sent in its
 * payload. Callers read that string through value or getValue, and getAllValues returns every
 * constant as an array.
 */
package com.veltavo.plus.analytics.models;

/**
 * Constant names and their strings follow no single rule, so look up the value rather than
 * deriving it from the name.
 */
public enum AnalyticsPage {
    ABOUT("about"),
    ABOUTNIELSONMEASUREMENT("about-nielson-measurement"),
    ACCOUNT("account"),
    ACCOUNTMANAGEMENT("account-management"),
    /**
     * Uses an underscore, change_password, where most neighbours use hyphens.
     */
    CHANGEPASSWORD("change_password"),
    ACCOUNTREGISTRATION("account-registration"),
    ACTIVATION("activation"),
    ADDPROFILE("add-profile"),
    AUTHENTICATION("authentication"),
    /**
     * This is the only value here with an uppercase letter, and string equality is case-sensitive,
     * so browse does not equal it.
     */
    BROWSE("Browse"),
    CHANGEEMAIL("change-email"),
    CHANGEEMAILCONFIRMATION("change-email-confirmation"),
    CHANGE_LANGUAGE("change-language"),
    CONTACTUS("contact-us"),
    EDITPROFILE("edit-profile"),
    FORGOTPASSWORD("forgot-password"),
    FORGOTPASSWORDEMAILSENT("forgot-password-email-sent"),
    /**
     * This is the only value in this enum that contains a slash.
     */
    FORGOTPASSWORDSUBMITEMAIL("forgot-password/submit-email"),
    HELP("help"),
    HELPFAQ("help-faq"),
    HOME("home"),
    IAPPAYMENT("iap-payment"),
    INTERESTPICKER("interest-picker"),
    LIVE("live"),
    LOGIN("login"),
    MYLIST("my-list"),
    NAVIGATION("navigation"),
    VIDEO("video"),
    VIDEOPLAYER("videoplayer"),
    PLANPICKER("plan-picker"),
    PREREGISTRATION("pre-registration"),
    PRIVACYPOLICY("privacy-policy"),
    PROFILE("profile"),
    REGISTRATION("registration"),
    SCHEDULE("schedule"),
    SEARCH("search"),
    SEARCHRESULTS("search-results-page"),
    SETTINGS("settings"),
    SHOW("show"),
    PLAYLIST("playlist"),
    CHANNEL("channel"),
    SHOWS("shows"),
    SPORTS("sports"),
    SIGNOUT("sign-out"),
    SPLASH("splash"),
    SUBSCRIPTION("subscription"),
    TERMSCONDITIONS("terms-conditions"),
    WATCHLIVE("watch-live"),
    WELCOME("welcome"),
    EXITMODAL("exit-modal"),
    DELETEPROFILEMODAL("delete-profile-modal"),
    /**
     * Sends the same string as ElementType2.REMOVE_FROM_CONTINUE_WATCHING.
     */
    REMOVECWMODAL("remove-from-continue-watching"),
    SIGNINSUCCESS("sign-in-success"),
    APPINFO("app-info"),
    LAPSED_PAYWALL("lapsed-paywall"),
    /**
     * Sends the word none, whereas PageType.NONE and ElementType2.NONE send an empty string.
     */
    NONE("none"),
    LEGAL("legal"),
    /**
     * The value productsuccessscene does not follow the constant name, so trace reports by value.
     */
    SUBSCRIPTION_SUCCESSFUL("productsuccessscene"),
    SUBSCRIPTIONS("subscriptions");


    /**
     * There is no toString override, so string concatenation yields the constant name, not this
     * value.
     */
    public final String value;

    AnalyticsPage(String v) {
        value = v;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Builds a fresh array on each call from a hand-written list in declaration order. Unlike
     * values(), it omits any new constant until that constant is added here too.
     */
    public static AnalyticsPage[] getAllValues() {
        return new AnalyticsPage[]{
                ABOUT,
                ABOUTNIELSONMEASUREMENT,
                ACCOUNT,
                ACCOUNTMANAGEMENT,
                CHANGEPASSWORD,
                ACCOUNTREGISTRATION,
                ACTIVATION,
                ADDPROFILE,
                AUTHENTICATION,
                BROWSE,
                CHANGEEMAIL,
                CHANGEEMAILCONFIRMATION,
                CHANGE_LANGUAGE,
                CONTACTUS,
                EDITPROFILE,
                FORGOTPASSWORD,
                FORGOTPASSWORDEMAILSENT,
                FORGOTPASSWORDSUBMITEMAIL,
                HELP,
                HELPFAQ,
                HOME,
                IAPPAYMENT,
                INTERESTPICKER,
                LIVE,
                LOGIN,
                MYLIST,
                NAVIGATION,
                VIDEO,
                VIDEOPLAYER,
                PLANPICKER,
                PREREGISTRATION,
                PRIVACYPOLICY,
                PROFILE,
                REGISTRATION,
                SCHEDULE,
                SEARCH,
                SEARCHRESULTS,
                SETTINGS,
                SHOW,
                PLAYLIST,
                CHANNEL,
                SHOWS,
                SPORTS,
                SIGNOUT,
                SPLASH,
                SUBSCRIPTION,
                TERMSCONDITIONS,
                WATCHLIVE,
                WELCOME,
                EXITMODAL,
                DELETEPROFILEMODAL,
                REMOVECWMODAL,
                SIGNINSUCCESS,
                APPINFO,
                LAPSED_PAYWALL,
                NONE,
                LEGAL,
                SUBSCRIPTION_SUCCESSFUL,
                SUBSCRIPTIONS
        };
    }
}
