/*
 * Constant int arrays of ids grouped as attrsA through attrsH, with lengths 1, 2, 3, 6, 1, 1, 1
 * and 2.
 */
package com.veltavo.plus;

public final class PlayerAttributeIds {
    public static final int[] attrsA = {2130970175};
    public static final int[] attrsB = {2130969709, 2130970080};
    public static final int[] attrsC = {2130969374, 2130969569, 2130969570};
    public static final int[] attrsD = {2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701};
    public static final int[] attrsE = {2130969300};
    public static final int[] attrsF = {2130968888};
    public static final int[] attrsG = {2130969878};
    public static final int[] attrsH = {2130968670, 2130969776};
}
