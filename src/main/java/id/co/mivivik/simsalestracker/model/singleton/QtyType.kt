/*
 * Plain holder pairing a numeric id with a name for a quantity type.
 */
package id.co.mivivik.simsalestracker.model.singleton

class QtyType {

    var id : Int = 0

    var name : String = ""
}
