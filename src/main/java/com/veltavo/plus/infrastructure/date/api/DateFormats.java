/*
 * Supplies separate DateFormat instances for dates and for times.
 */
package com.veltavo.plus.infrastructure.date.api;

import java.text.DateFormat;

public interface DateFormats {

    DateFormat getDateFormat();

    DateFormat getTimeFormat();

}
