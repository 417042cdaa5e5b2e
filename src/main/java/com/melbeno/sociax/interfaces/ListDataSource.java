package com.melbeno.sociax.interfaces;

/**
 * What a screen's list getter returns: the list component that shows its data.
 */
public interface ListDataSource {
}
