/*
 * Callback interface that receives the index of the page that has just become current.
 */
package com.melbeno.sociax.component;

public interface PageChangeListener {
    public abstract void onPageChanged(int currentPageIndex);
}
