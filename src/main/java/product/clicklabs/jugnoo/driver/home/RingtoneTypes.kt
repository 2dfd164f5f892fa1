/*
 * Turns a ring type into a MediaPlayer that is ready to start. The type picks a raw sound and the
 * flag picks the audio usage. The player is set up and prepared synchronously on the calling
 * thread.
 */
package product.clicklabs.jugnoo.driver.home

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import product.clicklabs.jugnoo.driver.R

/**
 * The ride-request ringtones: a ring type (the push's ring_type, or the driver's choice) and its
 * sound in res/raw. Any other type, such as 0, rings the second, the default choice.
 */
object RingtoneTypes {
    const val RING_TYPE_1 = 1
    const val RING_TYPE_2 = 2
    const val RING_TYPE_3 = 3
    const val RING_TYPE_4 = 4
    const val RING_TYPE_5 = 5

    /**
     * A prepared player of the ring type's sound, on the alarm stream when onAlarmStream, else as
     * a ringtone; null when the sound cannot be played.
     */
    @JvmStatic
    fun getMediaPlayerFromRingtone(context: Context, ringType: Int, onAlarmStream: Boolean): MediaPlayer? {
        val sound = when (ringType) {
            RING_TYPE_1 -> R.raw.ring_type_1
            RING_TYPE_3 -> R.raw.ring_type_3
            RING_TYPE_4 -> R.raw.ring_type_4
            RING_TYPE_5 -> R.raw.ring_type_5
            else -> R.raw.ring_type_2
        }
        val player = MediaPlayer()
        return try {
            // Attributes are set before the data source and prepare, because MediaPlayer takes
            // them only before it is prepared.
            player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(if (onAlarmStream) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build())
            // use closes the asset descriptor once the source is set; the offset and length pick
            // the sound inside the packed resource file.
            context.resources.openRawResourceFd(sound).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.prepare()
            player
        } catch (e: Exception) {
            // Any failure releases the player so its native resources are freed, and the caller
            // gets null.
            player.release()
            null
        }
    }
}
