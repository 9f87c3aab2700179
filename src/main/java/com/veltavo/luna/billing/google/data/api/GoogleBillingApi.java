/*
 * Adds nothing to GoogleBillingDataApi and only gives that contract a second name.
 */
package com.veltavo.luna.billing.google.data.api;

public interface GoogleBillingApi extends GoogleBillingDataApi {}
