package com.melbeno.sociax.exception;

public class PublishException extends Exception {
}
