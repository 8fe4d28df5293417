/*
 * A plain titled screen built entirely by TitleActivity.
 */
package com.rs.bsx.ui;

public class ProSearchActivity extends TitleActivity {
}
