/*
 * Keeps one process-wide wrapper around the system AudioManager, created on first use, to put the
 * phone's audio back after a call.
 */
package com.sydedex.calling.confcall;

import android.content.Context;
import android.media.AudioManager;

/**
 * The phone's audio around a call.
 */
public class HippoAudioManager {

    private static HippoAudioManager instance;
    private final AudioManager audioManager;

    private HippoAudioManager(Context context) {
        // The application context is used so that the singleton does not keep the first caller's
        // activity alive.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * synchronized so that two first calls cannot create two instances; the context of any later
     * call is ignored.
     */
    public static synchronized HippoAudioManager getInstance(Context context) {
        if (instance == null) {
            instance = new HippoAudioManager(context);
        }
        return instance;
    }

    /** The call is over: the audio leaves call mode, with the speaker on only when asked. */
    public void stop(boolean speakerOn) {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(speakerOn);
    }
}
