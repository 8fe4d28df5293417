/*
 * A titled screen with nothing of its own beyond TitleActivity's plain layout and header.
 */
package com.rs.bsx.ui;

public class CarActivity extends TitleActivity {
}
