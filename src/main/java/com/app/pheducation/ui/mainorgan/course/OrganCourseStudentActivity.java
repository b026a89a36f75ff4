/*
 * Starts this screen with the title "课程：" followed by the given id, using the start helper
 * inherited from TitledActivity.
 */
package com.app.pheducation.ui.mainorgan.course;

import android.content.Context;

import com.app.pheducation.ui.msg.TitledActivity;

public class OrganCourseStudentActivity extends TitledActivity {

    public static void newInstance(Context context, String id) {
        start(context, OrganCourseStudentActivity.class, "课程：" + id);
    }
}
