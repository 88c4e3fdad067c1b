/*
 * Copies each persisted field of an order line into a new OrderDetail model; dateTimeCreated has
 * no counterpart here, so it is dropped.
 */
package id.co.mivivik.simsalestracker.database.entity

import id.co.mivivik.simsalestracker.model.singleton.OrderDetail

fun OrderDetailEntity.toOrder(): OrderDetail{
    val orderDetail = OrderDetail()
    orderDetail.id = id
    orderDetail.product = product
    orderDetail.unitQty = unitQty
    orderDetail.boxQty = boxQty
    orderDetail.price = price
    orderDetail.discount = discount
    orderDetail.nettPrice = nettPrice
    return orderDetail
}
