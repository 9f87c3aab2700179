/*
 * Marker interface with no methods; in these files SPage, SPartnerAttributes and SProduct
 * implement it.
 */
package com.veltavo.sonicclient.model;

public interface SPolymorph {
}
