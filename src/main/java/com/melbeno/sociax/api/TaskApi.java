/*
 * Issues task and task-category calls to the server's Task endpoints through the static request
 * objects held by ApiClient. Each method sets the URL from ApiClient.createApiUrl, adds its
 * parameters, then passes that same object to ApiClient.request, so the URL and parameters must be
 * set before the request is sent. List calls use ApiClient.apiRequest and parse a JSON array of
 * task objects into a ContactList of Task. Action calls use ApiClient.requestSender and map a
 * numeric string reply to true, false or an ApiException.
 */
package com.melbeno.sociax.api;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Task;
import com.melbeno.sociax.model.TaskCategory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static wrappers over the Task endpoints; every call reuses the shared ApiClient.apiRequest or
 * requestSender.
 */
public final class TaskApi {
	/**
	 * Returns null when the reply is the text "null" or when the cast or JSON parsing fails before
	 * the list exists. Otherwise it returns a ContactList with one Task per array element, which
	 * is empty for a reply of "[]".
	 */
	public static ContactList searchTasks(String keyword) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Task",
				"search_task"));
		ApiClient.apiRequest.addParam("keyword", keyword);
		Object result = ApiClient.request(ApiClient.apiRequest);
		ContactList tasks = null;
		try {
			// A literal "null" reply gives a null result rather than an empty list, so callers
			// must check for null.
			if (result.equals("null"))
				return tasks;
			JSONArray taskArray = new JSONArray((String) result);
			int size = taskArray.length();
			tasks = new ContactList();
			for (int i = 0; i < size; i++) {
				JSONObject taskJson = taskArray.getJSONObject(i);
				tasks.add(new Task(taskJson));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ThinksnsApi", e.toString());
		} finally {
			// Returning from finally means any exception caught above is not rethrown. If one
			// array element fails to parse, the caller gets the elements added before it.
			return tasks;
		}
	}

	/**
	 * Stars the task by sending its id. A reply of "1" returns true and "0" throws ApiException.
	 * Any other integer skips both cases and returns false.
	 */
	public static boolean starTask(Task task) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task"
				, "starred_task"));
		ApiClient.requestSender.addParam("task_id", task.getId());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		// The reply must be a decimal integer string. Otherwise Integer.valueOf throws
		// NumberFormatException, which this method does not catch.
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;
			Log.d("Sociax", "destroy task fail ....\t");
			throw new ApiException("操作失败");
		}
		return actionTaken;
	}

	/**
	 * Sends the task id to cancel_starred_task and maps the reply the same way as starTask.
	 */
	public static boolean unstarTask(Task task) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"cancel_starred_task"));
		ApiClient.requestSender.addParam("task_id", task.getId());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;

		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "un star task fail ....\t");
			throw new ApiException("操作失败");
		}
		return actionTaken;
	}

	/**
	 * Sends the task id to cancel_finished_task. The reply mapping is the same as in starTask.
	 */
	public static boolean cancelFinishedTask(Task task) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"cancel_finished_task"));
		ApiClient.requestSender.addParam("task_id", task.getId());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "destroy task fail ....\t");
			throw new ApiException("操作失败");
		}
		return actionTaken;
	}

	/**
	 * Sends both the category id and the new name. Reply "2" throws an ApiException with its own
	 * message, separate from the generic failure for "0".
	 */
	public static boolean editTaskCategory(TaskCategory category)
			throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"edit_task_category"));
		ApiClient.requestSender.addParam("category_id", category.getId());
		ApiClient.requestSender.addParam("category_name", category.getName());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "create task cate fail ....\t");
			throw new ApiException("操作失败");
		case 2:
			actionTaken = false;
			Log.d("Sociax", "create task cate fail ....\t");
			throw new ApiException("分类名称重复");
		}
		return actionTaken;
	}

	/**
	 * Sends the task id to finished_task and maps the reply as in starTask.
	 */
	public static boolean finishTask(Task task) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"finished_task"));
		ApiClient.requestSender.addParam("task_id", task.getId());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "do task fail ....\t");
			throw new ApiException("操作失败");
		}
		return actionTaken;
	}

	/**
	 * Reply "2" throws an ApiException whose message is distinct from the one for "0", so the two
	 * failures can be told apart by text.
	 */
	public static boolean destroyTaskCategory(TaskCategory category)
			throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"destroy_task_category"));
		ApiClient.requestSender.addParam("category_id", category.getId());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;

			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "destroy task cate fail ....\t");
			throw new ApiException("操作失败");
		case 2:
			actionTaken = false;
			Log.d("Sociax", "destroy task cate fail ....\t");
			throw new ApiException("分类中存在任务不能删除！");
		}
		return actionTaken;
	}

	/**
	 * Only the name is sent, not an id. Reply "2" throws an ApiException with a separate message,
	 * as in editTaskCategory.
	 */
	public static boolean createTaskCategory(TaskCategory category)
			throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Task",
				"create_task_category"));
		ApiClient.requestSender.addParam("category_name", category.getName());
		Object result = ApiClient.request(ApiClient.requestSender);
		boolean actionTaken = false;
		switch (Integer.valueOf((String) result)) {
		case 1:
			actionTaken = true;
			break;
		case 0:
			actionTaken = false;

			Log.d("Sociax", "create task cate fail ....\t");
			throw new ApiException("操作失败");
		case 2:
			actionTaken = false;

			Log.d("Sociax", "create task cate fail ....\t");
			throw new ApiException("分类名称重复");
		}
		return actionTaken;
	}

	/**
	 * Parses the reply exactly like searchTasks, including the null result for a "null" reply or a
	 * parse failure.
	 */
	public static ContactList getTasksByCategory(TaskCategory category) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Task",
				"get_task_by_category"));
		ApiClient.apiRequest.addParam("category_id", category.getId());
		Object result = ApiClient.request(ApiClient.apiRequest);
		ContactList tasks = null;
		try {
			if (result.equals("null"))
				return tasks;
			JSONArray taskArray = new JSONArray((String) result);
			int size = taskArray.length();
			tasks = new ContactList();
			for (int i = 0; i < size; i++) {
				JSONObject taskJson = taskArray.getJSONObject(i);
				tasks.add(new Task(taskJson));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ThinksnsApi", e.toString());
		} finally {
			return tasks;
		}
	}

	/**
	 * Only category.getType() is sent; the category's id and name do not affect the query.
	 */
	public static ContactList getTasksByType(TaskCategory category) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Task",
				"get_task_by_type"));
		ApiClient.apiRequest.addParam("type", category.getType());
		Object result = ApiClient.request(ApiClient.apiRequest);
		ContactList tasks = null;
		try {
			if (result.equals("null"))
				return tasks;
			JSONArray taskArray = new JSONArray((String) result);
			int size = taskArray.length();
			tasks = new ContactList();
			for (int i = 0; i < size; i++) {
				JSONObject taskJson = taskArray.getJSONObject(i);
				tasks.add(new Task(taskJson));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ThinksnsApi", e.toString());
		} finally {
			return tasks;
		}
	}
}
