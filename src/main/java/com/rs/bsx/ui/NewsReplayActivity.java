/*
 * A plain titled screen; the layout and header come from TitleActivity.
 */
package com.rs.bsx.ui;

public class NewsReplayActivity extends TitleActivity {
}
