/*
 * Returns the current moment as a Date through an injectable interface.
 */
package com.veltavo.plus.infrastructure.date.api;

import java.util.Date;

public interface Clock {

    Date now();

}
