package com.app.pheducation.ui.mainorgan.course;

import android.content.Context;

import com.app.pheducation.ui.user.SimpleInfoActivity;

public class OrganCourseStudentActivity extends SimpleInfoActivity {

    public static void newInstance(Context context, String id) {
        start(context, OrganCourseStudentActivity.class, "课程：" + id);
    }
}
