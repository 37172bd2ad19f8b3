package com.galdavan.accountcenter.ui.securehome;

import com.galdavan.accountcenter.ui.view.scrollview.OnScrollStoppedListener;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;

/**
 * When scrolling stops part way through the header, snaps the scroll view to the nearer end of it:
 * back to the top, or to the header's full height.
 */
public class SecureHomeScrollStoppedListener implements OnScrollStoppedListener {

    private final SecureHomeScrollView scrollView;
    private final int headerHeight;

    public SecureHomeScrollStoppedListener(SecureHomeScrollView scrollView, int headerHeight) {
        this.scrollView = scrollView;
        this.headerHeight = headerHeight;
    }

    @Override
    public void onScrollStopped() {
        int scrollY = scrollView.getScrollY();
        if (scrollY > 0 && scrollY < headerHeight) {
            scrollView.smoothScrollTo(0, scrollY < headerHeight / 2 ? 0 : headerHeight);
        }
    }
}
