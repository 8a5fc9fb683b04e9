/*
 * Holds two texts: the Exception message for logs and the display message. The public constructor
 * uses one text for both, while subclasses pass a more technical log message.
 */
package com.solmerel.future.lib.network.http.exception;

/**
 * A failed API call, with a message that can be shown to the user.
 */
public class ApiException extends Exception {
	private final String displayMessage;

	public ApiException(String displayMessage, Throwable cause) {
		this(displayMessage, displayMessage, cause);
	}

	protected ApiException(String message, String displayMessage, Throwable cause) {
		super(message, cause);
		this.displayMessage = displayMessage;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}
}
