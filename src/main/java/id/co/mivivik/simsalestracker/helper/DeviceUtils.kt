/*
 * Reads the device identifier from the .deviceId text file on every access.
 */
package id.co.mivivik.simsalestracker.helper

import id.co.mivivik.simsalestracker.utils.FileReadWriteService

internal object DeviceUtils {

    val deviceId: String
        get() {
            return FileReadWriteService().readTextFile(".deviceId")
        }
}
