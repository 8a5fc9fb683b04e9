/*
 * Gson fills the fields from the JSON keys named in @SerializedName, so a field may be renamed
 * without changing the wire format; a missing code stays 0 and so counts as success.
 */
package com.solmerel.future.lib.network.http;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every API answer comes in: a result code, a message and the payload. Code 0 means
 * success; any other code is an error whose message can be shown to the user.
 */
public class ApiResponse<T> {
	@SerializedName("code")
	private int code;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private T data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}

	public boolean isSuccess() {
		return code == 0;
	}
}
