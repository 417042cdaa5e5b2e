/*
 * Each call fills the shared ApiClient.apiRequest with a Support endpoint URL and any keyword,
 * category or id, sends it through ApiClient.request and turns the body into model objects. The
 * list calls share two parsers, one for questions and one for categories; only getQuestionDetail
 * declares a checked exception.
 */
package com.melbeno.sociax.api;

import static com.melbeno.sociax.api.ApiClient.apiRequest;
import static com.melbeno.sociax.api.ApiClient.createApiUrl;
import static com.melbeno.sociax.api.ApiClient.request;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.QuestionCategory;
import com.melbeno.sociax.model.QuestionItem;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Q&A support calls (Support endpoints): hot questions, a category's questions, categories
 * with their sub-categories, the searches and one question's detail.
 */
public final class QuestionService {

	public ContactList getQuestions() {
		apiRequest.setUrl(createApiUrl("Support", "get_questions"));
		return parseQuestions(request(apiRequest));
	}

	public ContactList searchQuestions(String keyword) {
		apiRequest.setUrl(createApiUrl("Support", "search_question"));
		apiRequest.addParam("keyword", keyword);
		return parseQuestions(request(apiRequest));
	}

	/**
	 * Same endpoint as getQuestions, with cate_id narrowing it to one category: type 3 sends
	 * cate_id=3.
	 */
	public ContactList getQuestionsByType(int type) {
		apiRequest.setUrl(createApiUrl("Support", "get_questions"));
		apiRequest.addParam("cate_id", Integer.valueOf(type));
		return parseQuestions(request(apiRequest));
	}

	public ContactList getCategories() {
		apiRequest.setUrl(createApiUrl("Support", "get_categories"));
		return parseCategories(request(apiRequest));
	}

	public ContactList searchCategories(String keyword) {
		apiRequest.setUrl(createApiUrl("Support", "search_category"));
		apiRequest.addParam("keyword", keyword);
		return parseCategories(request(apiRequest));
	}

	public static QuestionItem getQuestionDetail(int id) throws ApiException {
		apiRequest.setUrl(createApiUrl("Support", "get_question_detail"));
		apiRequest.addParam("id", Integer.valueOf(id));
		// Any ApiException from CommonApi.parseObject is not caught here and reaches the caller.
		return new QuestionItem(CommonApi.parseObject(request(apiRequest), "操作失败"));
	}

	/**
	 * A parse failure is only logged. A bad body gives an empty list, and a bad row ends the list
	 * at the rows read before it, so callers always get a list, never null.
	 */
	private static ContactList parseQuestions(Object result) {
		ContactList list = new ContactList();
		try {
			JSONArray jsonArray = new JSONArray((String) result);
			for (int i = 0; i < jsonArray.length(); i++)
				list.add(new QuestionItem(jsonArray.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return list;
	}

	/**
	 * Same rule as parseQuestions, building QuestionCategory rows.
	 */
	private static ContactList parseCategories(Object result) {
		ContactList list = new ContactList();
		try {
			JSONArray jsonArray = new JSONArray((String) result);
			for (int i = 0; i < jsonArray.length(); i++)
				list.add(new QuestionCategory(jsonArray.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return list;
	}
}
