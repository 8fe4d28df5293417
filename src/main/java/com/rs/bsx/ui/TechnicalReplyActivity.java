/*
 * A titled screen using TitleActivity's default layout and header as they are.
 */
package com.rs.bsx.ui;

public class TechnicalReplyActivity extends TitleActivity {
}
