/*
 * Config values that ConfigInfoManager parses from the stored "configData" JSON.
 */
package com.rs.bsx.entity;

public class ConfigInfo {
	private String tip1;
	private String tel;

	public String getTip1() {
		return tip1;
	}

	public String getTel() {
		return tel;
	}
}
