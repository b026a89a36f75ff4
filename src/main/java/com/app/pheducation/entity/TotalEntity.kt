package com.app.pheducation.entity

/**
 * A page's list. The message index adds newfcount (new friend requests); the organ search answers
 * with organ and course pages.
 */
class TotalEntity<T> {
    var list: T? = null
    var newfcount: Int? = 0
    var organ: TotalEntity<List<IndexSubEntity>>? = null
    var course: TotalEntity<List<CourseEntity>>? = null
}
