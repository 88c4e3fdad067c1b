// Stand-in server: device ids, login with device binding, logout (LoginActivity, ProfileFragment).
package stubserver

object AuthRoutes : Routes {
    override fun register(router: Router) {
        router.post(Api.V2, "new-device", auth = false) { c ->
            val id = "DEV-" + c.state.newToken().take(16)
            c.state.devices += id
            mapOf("device-id" to id)
        }

        // Wrong company code, username or password: 422. A user bound to another device gets 422
        // "new_device" unless new-device is true, which rebinds the user and ends the old device's sessions.
        router.post(Api.V2, "authenticate", auth = false) { c ->
            val username = c.required("username")
            val password = c.required("password")
            val code = c.required("code")
            if (!code.equals(c.state.company.str("code"), ignoreCase = true)) fail(422, "Kode perusahaan tidak terdaftar")
            val user = c.state.userByName(username)?.takeIf { it.str("password") == password }
                ?: fail(422, "Username atau password salah")
            // Without a device id the answer carries none, so the app generates one and retries.
            val device = c.header("X-Access-DeviceID")?.trim().orEmpty()
            if (device.isEmpty()) return@post mapOf("token" to "", "device-id" to null)
            val bound = user.str("device")
            if (bound != null && bound != device) {
                if (c.str("new-device") != "true") fail(422, "new_device")
                c.state.sessions.values.removeIf { it.user === user }
            }
            user.addProperty("device", device)
            mapOf("token" to c.state.openSession(user, device).token, "device-id" to device)
        }

        router.post(Api.V2, "logout") { c ->
            c.state.sessions.remove(c.session.token)
            mapOf("message" to "Logout berhasil")
        }
    }
}
