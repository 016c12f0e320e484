/*
 * Forwards retry-button clicks to the RetryListener currently stored on the given ErrorView, and
 * ignores clicks while none is set.
 */
package com.dorrorel.uycnr.errorview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    
    final ErrorView errorView;
    
    RetryClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }
    
    @Override
    public void onClick(View v) {
        if (errorView.retryListener != null) {
            errorView.retryListener.onRetry();
        }
    }
}
