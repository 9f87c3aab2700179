/*
 * View contract for showing or hiding an error screen and hiding loading. DefaultImpls supplies a
 * default of true for allowRetry when bit 0 of the mask is set, and throws if a handler is passed.
 */
package com.veltavo.errors;

public interface ErrorView {
  void hideErrorView();

  void hideLoading();

  void showErrorView(boolean allowRetry);

  final class DefaultImpls {
    public static /* synthetic */ void showErrorView$default(ErrorView errorView, boolean allowRetry, int i, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorView");
      } else {
        if ((i & 1) != 0) {
          allowRetry = true;
        }

        errorView.showErrorView(allowRetry);
      }
    }
  }
}
