package com.melbeno.sociax.model;

/**
 * A comment to send: its text, the weibo it goes on (the target id) and, for a reply, the comment
 * it answers.
 */
public class CommentInfo extends Comment {
	/**
	 * Stays 0 unless setReplyCommentId is called.
	 */
	private int replyCommentId;

	public int getReplyCommentId() {
		return replyCommentId;
	}

	public void setReplyCommentId(int replyCommentId) {
		this.replyCommentId = replyCommentId;
	}
}
