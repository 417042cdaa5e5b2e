package com.melbeno.sociax.api;

import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.Post;

public abstract interface PostActions {

	public abstract boolean sendComment(Comment paramComment);

	public abstract boolean sendPost(Post paramPost);

	public abstract boolean removeComment(Comment paramComment);

	public abstract boolean removePost(int id);

	public abstract boolean markPost(int id);

}
