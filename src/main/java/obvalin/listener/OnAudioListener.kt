/*
 * Callbacks reporting a start request, media player start, and playing-state changes.
 */
package obvalin.listener

interface OnAudioListener {
    fun onStartListener()
    fun onMediaPlayerStarted()
    fun onStatusListener(playing: Boolean)

}
