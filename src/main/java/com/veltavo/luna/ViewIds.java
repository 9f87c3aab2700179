/*
 * Copies view resource ids into public static fields, so code reads them through this class rather
 * than through R.id directly.
 */
package com.veltavo.luna;

/**
 * View ids the SDK's screens and the page template look up.
 */
public final class ViewIds {
    /**
     * Unlike LayoutIds and StringIds, each field here keeps the resource's own name, so a renamed
     * view id needs its field renamed too.
     */
    public static final int LayoutPlaceholder = R.id.LayoutPlaceholder;
    public static final int appName = R.id.appName;
    public static final int appNameLayout = R.id.appNameLayout;
    public static final int baseUrlGroup = R.id.baseUrlGroup;
    public static final int brandId = R.id.brandId;
    public static final int brandIdLayout = R.id.brandIdLayout;
    public static final int card_pages_list = R.id.card_pages_list;
    public static final int config = R.id.config;
    public static final int configLayout = R.id.configLayout;
    public static final int customURLLayout = R.id.customURLLayout;
    public static final int customUrl = R.id.customUrl;
    public static final int downloadShowButton = R.id.downloadShowButton;
    public static final int envSpinner = R.id.envSpinner;
    public static final int envSpinnerLayout = R.id.envSpinnerLayout;
    public static final int errorMessage = R.id.errorMessage;
    public static final int featureSwitch = R.id.featureSwitch;
    public static final int homeTerritoryHint = R.id.homeTerritoryHint;
    public static final int loadPageButton = R.id.loadPageButton;
    public static final int loggingSwitch = R.id.loggingSwitch;
    public static final int pageContainer = R.id.pageContainer;
    public static final int pageLayout = R.id.pageLayout;
    public static final int pagePath = R.id.pagePath;
    public static final int pageRecycler = R.id.pageRecycler;
    public static final int pagesList = R.id.pagesList;
    public static final int progressBar = R.id.progressBar;
    public static final int realm = R.id.realm;
    public static final int realmLayout = R.id.realmLayout;
    public static final int retryButton = R.id.retryButton;
    public static final int saveConfigButton = R.id.saveConfigButton;
    public static final int site = R.id.site;
    public static final int testSwitch = R.id.testSwitch;
    public static final int webView = R.id.webView;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}
