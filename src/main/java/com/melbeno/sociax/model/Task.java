/*
 * Reads a task's id and finished state from JSON; setFinished changes the state, but no getter
 * here reads it back.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A task of the task list.
 */
public class Task extends PageParam {
	private int id;
	private int finished;

	public Task(JSONObject json) {
		id = json.optInt("task_id");
		finished = json.optInt("finished");
	}

	public int getId() {
		return id;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}
}
