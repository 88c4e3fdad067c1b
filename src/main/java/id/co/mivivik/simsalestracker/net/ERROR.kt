package id.co.mivivik.simsalestracker.net

/** Failures that never reached an HTTP answer, with the code and message the app reports. */
enum class ERROR(val code: Int, val err: String) {
    UNKNOWN(1000, "Terjadi kesalahan, coba lagi nanti"),
    NETWORK_ERROR(1002, "Koneksi gagal, periksa jaringan internet"),
    SSL_ERROR(1004, "Sertifikat koneksi tidak valid"),
    TIMEOUT_ERROR(1006, "Koneksi ke server habis waktu")
}
