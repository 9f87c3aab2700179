/*
 * Declares an empty public final class with no fields or methods.
 */
package com.veltavo.sonicclient.model;

public final class SLabsDecisionsRequestKt {
}
