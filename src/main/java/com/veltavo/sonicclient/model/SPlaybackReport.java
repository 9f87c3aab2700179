/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.veltavo.sonicclient.model;

public final class SPlaybackReport {
}
