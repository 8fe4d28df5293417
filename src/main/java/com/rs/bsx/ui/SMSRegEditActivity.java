/*
 * A plain titled screen; everything it shows comes from TitleActivity.
 */
package com.rs.bsx.ui;

public class SMSRegEditActivity extends TitleActivity {
}
