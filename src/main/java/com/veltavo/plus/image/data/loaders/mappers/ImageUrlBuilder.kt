package com.veltavo.plus.image.data.loaders.mappers

/**
 * Transforms a remote url string to build a complete image url request string with width,
 * format, progressive and quality parameters.
 */
class ImageUrlBuilder {
    private companion object {
        private const val W_PARAM = "w"
        private const val Q_PARAM = "q"
        private const val F_PARAM = "f"
        private const val P_PARAM = "p"

        private const val FORMAT_VAL_PNG = "png"
        private const val FORMAT_VAL_JPEG = "jpeg"
        private const val EXT_QUALITY = 85
        private const val EXT_WIDTH = 500
    }

    /**
     * Transforms the given remote url into a remote image request url.
     *
     * @param remoteUrl The remote url.
     * @param isPng Whether the file is a png or not.
     */
    fun buildUrl(remoteUrl: String, isPng: Boolean): String {
        val format = if (isPng) FORMAT_VAL_PNG else FORMAT_VAL_JPEG
        // Progressive is requested only for jpeg, never for png.
        val progressive = !isPng
        // The query is appended with "?", so a remoteUrl that already has a query string gets a
        // second "?". For example "a/b" with isPng false gives "a/b?w=500&f=jpeg&p=true&q=85".
        val url: String = remoteUrl + "?" +
            "$W_PARAM=$EXT_WIDTH" + "&" +
            "$F_PARAM=$format" + "&" +
            "$P_PARAM=$progressive" + "&" +
            "$Q_PARAM=$EXT_QUALITY"

        return url
    }
}
