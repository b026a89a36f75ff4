package com.app.pheducation.entity.req

class CourseReq {
    var category_id: String? = null
    var organ_id: String? = null
    var parent_id: String? = null
    var page = 1
    var page_size = 20
}
