/*
 * Status and message of a server answer; SMSLogActivity treats status 1 as success.
 */
package com.rs.bsx.entity;

public class JsonTip {
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
