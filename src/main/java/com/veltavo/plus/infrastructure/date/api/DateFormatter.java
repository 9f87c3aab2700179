/*
 * Turns a Date into date, time or combined date-time text.
 */
package com.veltavo.plus.infrastructure.date.api;

import java.util.Date;

public interface DateFormatter {

    String formatDate(Date date);

    String formatTime(Date date);

    String formatDateTime(Date date);

}
