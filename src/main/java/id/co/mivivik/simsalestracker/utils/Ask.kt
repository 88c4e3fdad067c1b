package id.co.mivivik.simsalestracker.utils

/** How often the user is asked to turn the location service on. */
enum class Ask {
    NEVER,
    ONCE,
    ALWAYS
}
