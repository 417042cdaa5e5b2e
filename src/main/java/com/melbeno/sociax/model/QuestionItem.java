/*
 * Reads one help question from JSON: its id, title, question and answer text, a hot flag and three
 * counts. A missing number gives 0 and missing text an empty string, so no field is null after
 * construction.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A help question with its answer and counts.
 */
public class QuestionItem extends PageParam {
	private int id;
	private String title;
	private String question;
	private String answer;
	private int hot;
	/**
	 * The three counts are copied unchecked, so a negative value from the server passes through as
	 * is.
	 */
	private int reposNum;
	private int scolNum;
	private int tipNum;

	public QuestionItem(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title");
		question = json.optString("question");
		answer = json.optString("answer");
		hot = json.optInt("hot");
		reposNum = json.optInt("repos_num");
		scolNum = json.optInt("scol_num");
		tipNum = json.optInt("tip_num");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * 1 for a hot question.
	 */
	public int getHot() {
		return hot;
	}

	public int getReposNum() {
		return reposNum;
	}

	public int getScolNum() {
		return scolNum;
	}

	public int getTipNum() {
		return tipNum;
	}
}
