package com.veltavo.luna.templateengine;

import com.veltavo.luna.core.models.templateengine.PageLoadRequest;

public interface PageRequestListener {

    /**
     * Called when a new page needs to be loaded
     * @param request
     */
    void onPageRequest(PageLoadRequest request);

    final class DefaultImpls {
        // Bits set in mask select the parameters that take their default values.
        public static void onPageRequest$default(PageRequestListener listener, PageLoadRequest request, int mask, Object handler) {
            // A non-null handler signals a super call, which is rejected with an exception.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageRequest");
            }
            // With mask bit 1 set, the request passed on is null instead of the argument.
            listener.onPageRequest((mask & 1) != 0 ? null : request);
        }
    }

}
