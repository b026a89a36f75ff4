/*
 * A category with id, name and image, all nullable strings.
 */
package com.app.pheducation.entity

class CategoriesEntity {
    var id: String? = null
    var name: String? = null
    var image: String? = null
}
