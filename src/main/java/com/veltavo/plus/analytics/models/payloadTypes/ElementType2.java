/*
 * Enumerates the on-screen elements an analytics event can name, such as buttons, dialogs and
 * banners, each with the string placed in its payload. Callers read the string through value or
 * getValue, and getAllValues returns every constant in declaration order.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

/**
 * Strings mostly use hyphens, and several constants shorten or rename their words, so map by
 * value, not by name.
 */
public enum ElementType2 {
    AD("ad"),
    ADDBUTTON("addbutton"),
    AFFILIATE("affiliate"),
    BACKBUTTON("backbutton"),
    BROWSESHOWS("browse-shows"),
    /**
     * Sends cta-button, a shortened form of the constant name.
     */
    CALLTOACTIONBUTTON("cta-button"),
    CANCEL("cancel"),
    ENDCARD( "end-card"),
    ENDCOUNT( "end-count"),
    CHANGE_EMAIL("change-email"),
    /**
     * Sends the same string as AnalyticsPage.CHANNEL.
     */
    CHANNEL("channel"),
    CLOSEDCAPTION("closed-caption"),
    CONTINUE("continue"),
    EDITBUTTON("editbutton"),
    EPISODEDETAILS("episode-details"),
    ERROR("error"),
    EXIT("exit"),
    DELETEPROFILE("delete-profile"),
    FILTER("filter"),
    INFOBUTTON("infobutton"),
    FAVBUTTON("favbutton"),
    FORGOTPASSWORD("forgot-password"),
    FORWARD("forward"),
    FULLSCREEN( "fullscreen"),
    HOMESCREEN( "homescreen"),
    LINKPROVIDER("link-provider"),
    LESS("less"),
    MORE("more"),
    MYLIST("mylist"),
    NAVIGATION("navigation"),
    NEXTEPISODE("next-episode"),
    OK("ok"),
    PARTNERBUTTON("partner-button"),
    PAUSE("pause"),
    PLAY("play"),
    PLAYBUTTON("playbutton"),
    PROVIDERNOTLISTED("provider-not-listed"),
    PUSHNOTIFICATIONS("push-notifications"),
    PURCHASE("purchase"),
    /**
     * Uses an underscore, remote_button, where most others use hyphens.
     */
    REMOTEBUTTON("remote_button"),
    RESTART("restart"),
    REWIND("rewind"),
    SAVE_CHANGES("save-changes"),
    SCRUB("scrub"),
    /**
     * Shares its string with AnalyticsPage.SEARCH and PageType.SEARCH, so only the enum type tells
     * them apart.
     */
    SEARCH("search"),
    SEASONDROPDOWN( "season-dropdown"),
    SEASONPICKER("season-picker"),
    SELECTAUDIO("select-audio"),
    SELECTBUTTON("selectbutton"),
    SELECTNETWORK("select-network"),
    SELECTSHOW("select-show"),
    SHOWS("shows"),
    SIGNIN("sign-in"),
    SIGNOUT("sign-out"),
    SIGNUP("sign-up"),
    SKIPBACK("skip-back"),
    SKIPFWD("skip-fwd"),
    SKIP_TO("skip-to"),
    SKIP_INTRO("skip-intro"),
    SKIP_RECAP("skip-recap"),
    SORT("sort"),
    SORTALPHABETICAL("sort-alphabetical"),
    SORTFULLEPISODES("sort-full-episodes"),
    SORTMOSTRECENT("sort-most-recent"),
    SOURCE("source"),
    STREAMOVERCELLULAR("stream-over-cellular"),
    SUBMITBUTTON("submitbutton"),
    SUBMITEMAIL("submit-email"),
    SUBMITPASSWORD("submit-password"),
    SUBMITSHOWS("submit-shows"),
    SUGGESTEDKEYWORD("suggested-keyword"),
    UPDATE("update"),
    WATCHBUTTON("watchbutton"),
    RESTORE( "restore"),
    LEARNMORE( "learn-more"),
    /**
     * The value is the empty string, whereas AnalyticsPage.NONE sends none.
     */
    NONE(""),

    CAST( "cast"),
    /**
     * Also uses an underscore: email_me.
     */
    EMAIL_ME("email_me"),
    /**
     * Combined track selection dialog.
     */
    COMBINED_TRACK_SELECTION("combined-track-selection"),

    REMEMBER("remember"),
    NOTNOW("not-now"),

    BANNER("banner"),


    /**
     * Dismissing a banner.
     */
    DISMISS_BANNER("dismiss-banner"),


    /**
     * IAP failed payment alert dialog.
     */
    FAILED_PAYMENT_ALERT_DIALOG("failed-payment-alert-dialog"),

    /**
     * Pairs with FAILED_PAYMENT_ALERT_DIALOG. The two strings differ only in their last word,
     * which tells a notification from a dialog in reports.
     */
    FAILED_PAYMENT_NOTIFICATION("failed-payment-notification"),

    /**
     * Carries the same string as AnalyticsPage.REMOVECWMODAL.
     */
    REMOVE_FROM_CONTINUE_WATCHING("remove-from-continue-watching");

    public final String value;

    ElementType2(String v) {
        value = v;
    }

    /**
     * There is no toString override, so concatenating a constant gives its name, for example
     * CALLTOACTIONBUTTON rather than cta-button. Call this method to get the payload string.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Returns a new array on each call from constants listed by hand. A constant added above must
     * also be added here, or callers that iterate this array will skip it.
     */
    public static ElementType2[] getAllValues() {
        return new ElementType2[]{
                AD,
                ADDBUTTON,
                AFFILIATE,
                BACKBUTTON,
                BROWSESHOWS,
                CALLTOACTIONBUTTON,
                CANCEL,
                ENDCARD,
                ENDCOUNT,
                CHANGE_EMAIL,
                CHANNEL,
                CLOSEDCAPTION,
                CONTINUE,
                EDITBUTTON,
                EPISODEDETAILS,
                ERROR,
                EXIT,
                DELETEPROFILE,
                FILTER,
                INFOBUTTON,
                FAVBUTTON,
                FORGOTPASSWORD,
                FORWARD,
                FULLSCREEN,
                HOMESCREEN,
                LINKPROVIDER,
                LESS,
                MORE,
                MYLIST,
                NAVIGATION,
                NEXTEPISODE,
                OK,
                PARTNERBUTTON,
                PAUSE,
                PLAY,
                PLAYBUTTON,
                PROVIDERNOTLISTED,
                PUSHNOTIFICATIONS,
                PURCHASE,
                REMOTEBUTTON,
                RESTART,
                REWIND,
                SAVE_CHANGES,
                SCRUB,
                SEARCH,
                SEASONDROPDOWN,
                SEASONPICKER,
                SELECTAUDIO,
                SELECTBUTTON,
                SELECTNETWORK,
                SELECTSHOW,
                SHOWS,
                SIGNIN,
                SIGNOUT,
                SIGNUP,
                SKIPBACK,
                SKIPFWD,
                SKIP_TO,
                SKIP_INTRO,
                SKIP_RECAP,
                SORT,
                SORTALPHABETICAL,
                SORTFULLEPISODES,
                SORTMOSTRECENT,
                SOURCE,
                STREAMOVERCELLULAR,
                SUBMITBUTTON,
                SUBMITEMAIL,
                SUBMITPASSWORD,
                SUBMITSHOWS,
                SUGGESTEDKEYWORD,
                UPDATE,
                WATCHBUTTON,
                RESTORE,
                LEARNMORE,
                NONE,
                CAST,
                EMAIL_ME,
                COMBINED_TRACK_SELECTION,
                REMEMBER,
                NOTNOW,
                BANNER,
                DISMISS_BANNER,
                FAILED_PAYMENT_ALERT_DIALOG,
                FAILED_PAYMENT_NOTIFICATION,
                REMOVE_FROM_CONTINUE_WATCHING
        };
    }
}
