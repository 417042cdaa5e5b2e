/*
 * Contract for sending and removing comments and posts and for marking a post by id, each
 * answering with a boolean.
 */
package com.melbeno.sociax.api;

import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.Post;

public abstract interface PostActions {

	public abstract boolean sendComment(Comment targetComment);

	public abstract boolean sendPost(Post targetPost);

	public abstract boolean removeComment(Comment targetComment);

	public abstract boolean removePost(int id);

	public abstract boolean markPost(int id);

}
