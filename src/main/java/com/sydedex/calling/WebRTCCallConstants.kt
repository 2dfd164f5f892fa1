/*
 * Holds an extra key shared by the calling code as a companion constant.
 */
package com.sydedex.calling

class WebRTCCallConstants {
    companion object {
        /** The extra that carries the device's details with a call event. */
        val DEVICE_PAYLOAD = "device_payload"
    }
}
