/*
 * Shows the generic text page titled with this activity's own label.
 */
package com.app.pheducation.ui.sys;

import com.app.pheducation.ui.msg.TitledActivity;

public class AboutActivity extends TitledActivity {
}
