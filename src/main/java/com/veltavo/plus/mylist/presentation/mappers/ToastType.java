/*
 * Names the five kinds a My List toast can take.
 */
package com.veltavo.plus.mylist.presentation.mappers;

public enum ToastType {
    Save,
    Remove,
    Confirmation,
    Error,
    Other
}
