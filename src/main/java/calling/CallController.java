/*
 * Wraps call actions and call audio for the in-call screen. Each call action looks up
 * CallListenerService's current call when it runs and returns quietly if there is none. Mute and
 * audio route go through the running service instance and do nothing while it is gone. The volume
 * boost saves the voice-call level once, and release restores that level and clears it.
 */
package calling;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.VideoProfile;

import charisma.phonecallphoto.contactsnumberdialer.PhoneCall.CallListenerService;

/**
 * Acts on the current call of CallListenerService and on its audio: answer, hang up, hold, mute,
 * audio route, and the voice-call volume. With no current call the call actions do nothing.
 */
public class CallController {

    private final AudioManager audioManager;
    /**
     * -1 means no boost is in effect. Any value of 0 or more is the level that release puts back.
     */
    private int volumeBeforeBoost = -1;

    public CallController(Activity activity) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void answerCall() {
        Call call = CallListenerService.getCurrentCall();
        if (call != null) {
            // Answers with audio only; no video is offered.
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }

    public void hangUp() {
        Call call = CallListenerService.getCurrentCall();
        if (call != null) {
            call.disconnect();
        }
    }

    public void holdCall() {
        Call call = CallListenerService.getCurrentCall();
        if (call != null) {
            call.hold();
        }
    }

    public void unholdCall() {
        Call call = CallListenerService.getCurrentCall();
        if (call != null) {
            call.unhold();
        }
    }

    public void muteMic() {
        setMuted(true);
    }

    public void unmuteMic() {
        setMuted(false);
    }

    public void speakerOn() {
        setAudioRoute(CallAudioState.ROUTE_SPEAKER);
    }

    public void speakerOff() {
        // ROUTE_WIRED_OR_EARPIECE sends the audio to a wired headset when one is plugged in, and
        // to the earpiece otherwise.
        setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
    }

    public void routeToBluetooth() {
        setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
    }

    /** Raises the voice-call volume to its maximum; release puts back the volume it had. */
    public void boostVolume() {
        // Only the first boost saves the level, so boosting twice before a release does not
        // overwrite the saved level with the maximum. For example, at level 3 of 7, boost sets 7,
        // the saved level stays 3, and release sets 3 again.
        if (volumeBeforeBoost < 0) {
            volumeBeforeBoost = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
        // Flags of 0 mean the change shows no volume UI and plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    public void release() {
        // With no boost saved this does nothing, so calling release more than once is harmless.
        if (volumeBeforeBoost >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volumeBeforeBoost, 0);
            volumeBeforeBoost = -1;
        }
    }

    /**
     * Muting and routing are InCallService methods, not Call methods, which is why they need the
     * service instance.
     */
    private void setMuted(boolean muted) {
        CallListenerService service = CallListenerService.getInstance();
        if (service != null) {
            service.setMuted(muted);
        }
    }

    private void setAudioRoute(int route) {
        CallListenerService service = CallListenerService.getInstance();
        if (service != null) {
            service.setAudioRoute(route);
        }
    }
}
