/*
 * Single-field holder of an invoice id, with the property name used as the key unchanged.
 */
package id.co.mivivik.simsalestracker.model

data class DeleteSaleRequest(
    val invoice_id: Int
)
