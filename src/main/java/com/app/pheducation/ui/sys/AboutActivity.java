package com.app.pheducation.ui.sys;

import com.app.pheducation.ui.user.SimpleInfoActivity;

public class AboutActivity extends SimpleInfoActivity {
}
