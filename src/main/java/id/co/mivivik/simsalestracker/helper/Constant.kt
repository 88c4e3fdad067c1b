package id.co.mivivik.simsalestracker.helper

class Constant {
    companion object {
        const val API_GRADING = "https://beta.example/api/getGrade"
        // to send the request an API
        const val BETA_API = "https://beta.example/api/"
        // for save the preference variable
        const val PREF_NAMES = "SIMPREF"
        // device identifier read from storage
        @JvmStatic
        fun getIMEI() = DeviceUtils.deviceId
        // for save the status
        const val SALES_STATUS = "SALES_STATUS"
        // image error placeholder
        const val IMAGE_ERROR_PLACEHOLDER = "https://www.openaire.eu/components/com_easyblog/themes/wireframe/images/placeholder-image.png"
        // DATABASE
        const val DATABASE_NAME: String = "SIM.db"
        /**
         * Raising this runs Database.onUpgrade on existing installs instead of onCreate.
         */
        const val DATABASE_VERSION: Int = 1

        const val PICTURE_DIRECTORY_NAME: String = "SIM"

        /**
         * IF NOT EXISTS makes a repeated run leave an existing table and its rows untouched.
         */
        const val SQL_CREATE_NOTIFICATION_TABLE: String = "CREATE TABLE IF NOT EXISTS notification (" +
                "id INTEGER PRIMARY KEY," +
                "title TEXT," +
                "message TEXT," +
                "type INTEGER," +
                "date_time TEXT," +
                "status INTEGER );"

        // for static mock
        val IS_MOCK_ATTENDANCE = false

        const val NotificationChannelId = "id.co.mivivik.simsalestracker.ANDROID"
        const val NotificationChannelName = "ANDROID CHANNEL"
    }
}
