package com.melbeno.sociax.model;

/**
 * A task category, built from the name the user typed.
 */
public class TaskCategory {
	private int id;
	private String name;
	private int type;

	/**
	 * Only the name is set; id and type stay 0.
	 */
	public TaskCategory(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
