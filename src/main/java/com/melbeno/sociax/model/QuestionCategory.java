/*
 * Builds a category tree from JSON by calling this constructor again for each entry of "children",
 * so every sub-category is itself a QuestionCategory. An absent or empty array leaves children
 * null rather than an empty list.
 */
package com.melbeno.sociax.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category of the help questions, with its sub-categories.
 */
public class QuestionCategory extends PageParam {
	private int id;
	private String name;
	private ContactList children;
	/**
	 * Not read from JSON: it stays false until setHasChildren is called, whether or not children
	 * is null.
	 */
	private boolean hasChildren;

	public QuestionCategory(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		JSONArray array = json.optJSONArray("children");
		if (array != null && array.length() > 0) {
			children = new ContactList();
			for (int i = 0; i < array.length(); i++)
				children.add(new QuestionCategory(array.optJSONObject(i)));
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when the category has none.
	 */
	public ContactList getChildren() {
		return children;
	}

	public boolean hasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}
}
