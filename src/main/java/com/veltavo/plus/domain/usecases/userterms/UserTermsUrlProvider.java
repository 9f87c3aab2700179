/*
 * Contract that returns a String when invoked; its nested Companion is a member-less singleton
 * exposed as a constant.
 */
package com.veltavo.plus.domain.usecases.userterms;

public interface UserTermsUrlProvider {
    public static final Companion Companion = UserTermsUrlProvider.Companion.INSTANCE;

    String invoke();

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
