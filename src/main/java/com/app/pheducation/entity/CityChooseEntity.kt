package com.app.pheducation.entity

import java.io.Serializable

/**
 * type: 1 location row, 2 history grid, 3 hot grid (cities in list), 0 an ordinary city.
 */
class CityChooseEntity : Serializable {
    var type = 0
    var city: String? = null
    var initials: String? = null
    var lng: String? = null
    var lat: String? = null
    var list: List<CityChooseEntity>? = null
}
