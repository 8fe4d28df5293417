/*
 * A titled screen that adds nothing to TitleActivity's plain layout.
 */
package com.rs.bsx.ui;

public class SMSRegActivity extends TitleActivity {
}
