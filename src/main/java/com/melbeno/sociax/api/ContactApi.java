/*
 * Contract for fetching a ContactList for an int argument and for setting an int flag on a
 * RequestModel, which may throw NetworkException.
 */
package com.melbeno.sociax.api;

import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.RequestModel;
import com.melbeno.sociax.exception.NetworkException;

public abstract interface ContactApi {

	public abstract ContactList getContacts(int paramInt);
	
	boolean setFlag(RequestModel request, int flag) throws NetworkException;

}
