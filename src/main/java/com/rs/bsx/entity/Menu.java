/*
 * A product type with its id and the name shown in the grid.
 */
package com.rs.bsx.entity;

public class Menu {
	private int typeid;
	private String name;

	public int getTypeid() {
		return typeid;
	}

	public String getName() {
		return name;
	}
}
