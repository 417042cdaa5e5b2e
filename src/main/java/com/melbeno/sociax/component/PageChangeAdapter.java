/*
 * Passes each page-change event to a PageControlView by calling setCurrentPage with the new page
 * index.
 */
package com.melbeno.sociax.component;

final class PageChangeAdapter implements PageChangeListener {

    final PageControlView pageControl;

    PageChangeAdapter(PageControlView view) {
        pageControl = view;
    }

    public final void onPageChanged(int page) {
        pageControl.setCurrentPage(page);
    }

}
