package com.melbeno.sociax.model;

public class CommentInfo {
}
