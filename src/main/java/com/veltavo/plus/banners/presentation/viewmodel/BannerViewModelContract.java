/*
 * Empty contract for the banner view model; it declares no members.
 */
package com.veltavo.plus.banners.presentation.viewmodel;

public interface BannerViewModelContract {
}
