/*
 * Abstract checked exception base for this package's errors; it adds no members.
 */
package com.veltavo.adtech.common.models.innovid;

public abstract class InnovidException extends Exception {

}
