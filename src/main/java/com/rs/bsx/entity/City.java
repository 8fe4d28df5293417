/*
 * A city with its id, parent id and name; toString returns only the name, so an adapter showing
 * these objects lists just the names.
 */
package com.rs.bsx.entity;

public class City {
	private int cityid;
	private int pid;
	private String name;

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
