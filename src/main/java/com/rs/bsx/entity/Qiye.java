/*
 * The company of a login; its name is what getQiyeName returns.
 */
package com.rs.bsx.entity;

public class Qiye {
	private int status;
	private String name;

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}
}
