/*
 * A titled screen showing only the shared header and TitleActivity's plain layout.
 */
package com.rs.bsx.ui;

public class NRegQiyeActivity extends TitleActivity {
}
