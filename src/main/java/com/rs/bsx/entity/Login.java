/*
 * A stored login answer; BaseActivity counts it as a member only when status is 1.
 */
package com.rs.bsx.entity;

public class Login {
	private int status;
	private String mname;
	private Qiye mqiye;

	public int getStatus() {
		return status;
	}

	public String getMname() {
		return mname;
	}

	public Qiye getMqiye() {
		return mqiye;
	}
}
