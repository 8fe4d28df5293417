/*
 * A plain titled screen that uses TitleActivity's default layout and header unchanged.
 */
package com.rs.bsx.ui;

public class GongQiuReleaseActivity extends TitleActivity {
}
