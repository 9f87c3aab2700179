/*
 * Wraps a URL string as a remote image source. A null or empty input both become the empty string,
 * so the returned ImageSource.Remote never holds null.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper;

import com.veltavo.plus.domain.image.ImageSource;
import com.veltavo.plus.kotlin.mapper.Mapper;

public final class StringToImageMapper implements Mapper<String, ImageSource> {
    @Override
    public ImageSource.Remote map(String url) {
        CharSequence charSequence = url;
        boolean isEmpty = false;
        if (charSequence == null || charSequence.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            url = "";
        }
        return new ImageSource.Remote(url);
    }
}
