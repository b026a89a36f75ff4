/*
 * Page of orders; ListBean adds nothing to OrderDetailEntity.
 */
package com.app.pheducation.entity

class OrderMyEntity {
    var list: List<ListBean>? = null

    class ListBean : OrderDetailEntity()
}
