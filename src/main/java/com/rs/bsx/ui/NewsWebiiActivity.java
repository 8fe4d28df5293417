/*
 * Behaves exactly like FreeWebActivity, loading the "url" extra in a full-screen WebView.
 */
package com.rs.bsx.ui;

public class NewsWebiiActivity extends FreeWebActivity {
}
