package com.veltavo.plus.downloads.downloader.data.repository.mapper;

import com.veltavo.plus.domain.image.ImageSource;
import com.veltavo.plus.kotlin.mapper.Mapper;

public final class StringToImageMapper implements Mapper<String, ImageSource> {
    @Override
    public ImageSource.Remote map(String str) {
        CharSequence charSequence = str;
        boolean z = false;
        if (charSequence == null || charSequence.length() == 0) {
            z = true;
        }
        if (z) {
            str = "";
        }
        return new ImageSource.Remote(str);
    }
}
