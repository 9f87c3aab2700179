/*
 * Maps brand identifier strings to enum constants, with UNKNOWN as the catch-all for strings that
 * match no constant.
 */
package com.veltavo.adtech.common.models

enum class Brand(val value: String) {
    //Regional brands
    AT("dplus_at"),
    BR("dplus_br"),
    CA("dplus_ca"),
    DE("dplus_de"),
    DK("dplus_dk"),
    ES("dplus_es"),
    FI("dplus_fi"),
    IE("dplus_ie"),
    IT("dplus_it"),
    NL("dplus_nl"),
    NO("dplus_no"),
    PH("dplus_ph"),
    SE("dplus_se"),
    UK("dplus_uk"),
    US("dplus_us"),

    //Other brands
    AHC("ahc"),
    APL("apl"),
    COOK("cook"),
    DAM("dam"),
    DES("des"),
    DFC("dfc"),
    DIY("diy"),
    DLF("dlf"),
    DSC("dsc"),
    DSF("dsf"),
    FOOD("food"),
    HGTV("hgtv"),
    IDS("ids"),
    OWN("own"),
    SCI("sci"),
    TLC("tlc"),
    TRAV("trav"),
    VEL("vel"),

    //Fallback for unrecognised values
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): Brand {
            // An exact, case-sensitive scan, so "DPLUS_US" falls through to UNKNOWN.
            values().forEach { brand -> if (brand.value == value) return brand }

            // Never returns null, so callers must check for UNKNOWN themselves.
            return UNKNOWN
        }
    }
}
