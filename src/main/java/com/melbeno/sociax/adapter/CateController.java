package com.melbeno.sociax.adapter;

import android.os.Handler;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.model.ContactList;

/**
 * The adapter of a task-category list (TaskCategoryList): refreshed after a category is added
 * or changed, a row dropped after one is deleted. The contact picker holds none.
 */
public abstract class CateController extends BaseDataAdapter {
	/** Where OperationHandler sends the result of a task call (ResultToastHandler reads it). */
	Handler handler;

	/**
	 * Adds nothing to the base; subclasses supply the three page hooks and getView.
	 */
	public CateController(ThinksnsAbscractActivity activity, ContactList data) {
		super(activity, data);
	}
}
