/*
 * A titled screen with TitleActivity's plain layout and nothing added.
 */
package com.rs.bsx.ui;

public class OptionActivity extends TitleActivity {
}
