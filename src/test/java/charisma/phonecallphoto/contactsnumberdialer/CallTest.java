/*
 * Drives the in-call flow under Robolectric. addCall sets up the call service and builds a
 * framework Call by reflection, whose adapter is a proxy that logs each request name into telecom.
 * It gives the call a tel: handle, hands it to the service and opens PhoneCallActivity from the
 * intent the service started. Each test starts with addCall in some call state, then clicks
 * controls or fires state changes and checks layouts, texts, logged requests and whether the
 * screen finishes.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.Phone;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import charisma.phonecallphoto.contactsnumberdialer.PhoneCall.CallListenerService;
import charisma.phonecallphoto.contactsnumberdialer.PhoneCall.PhoneCallActivity;

/** Job 15: a call handed to the call service runs through the in-call screen to its end. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** The requests the app sends to telecom for the call. */
    private final List<String> telecom = new ArrayList<>();
    /**
     * Filled in by addCall, so each test must call it before touching the service, the call or the
     * controller.
     */
    private CallListenerService service;
    private Call call;
    private ActivityController<PhoneCallActivity> screenController;

    /**
     * Order matters here. The service's package name feeds the Call, and the shadow must list the
     * call before onCallAdded runs. The started-activity intent only exists once onCallAdded has
     * opened the screen.
     */
    private PhoneCallActivity addCall(int state) {
        service = Robolectric.setupService(CallListenerService.class);
        // Every request the screen sends through the adapter lands here as a bare method name, in
        // call order, so tests compare sequences such as answerCall then disconnectCall.
        IInCallAdapter recorder = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        // Call has no public constructor, so it is built reflectively; the state argument decides
        // whether the screen opens on the pick-up or the in-call layout.
        call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, "call1"),
                ClassParameter.from(InCallAdapter.class, new InCallAdapter(recorder)),
                ClassParameter.from(int.class, state),
                ClassParameter.from(String.class, service.getPackageName()),
                ClassParameter.from(int.class, 30));
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        // The handle is what the screen formats for display: 5551234567 is expected back as (555)
        // 123-4567.
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:5551234567"));
        shadowOf(call).setDetails(details);
        shadowOf(service).addCall(call);
        service.onCallAdded(call);
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the activity through its start-up lifecycle with the service's own intent,
        // so the screen sees whatever the service put on it.
        screenController = Robolectric.buildActivity(PhoneCallActivity.class, screen).setup();
        return screenController.get();
    }

    @Test
    public void aRingingCallIsAnsweredTimedAndHungUp() {
        PhoneCallActivity screen = addCall(Call.STATE_RINGING);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_before_pickup_call).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_call).getVisibility());
        assertEquals("(555) 123-4567", screen.callNumberText.getText().toString());

        screen.findViewById(R.id.tv_phone_pick_up_incoming).performClick();
        // Picking up sends answerCall and nothing else, then swaps to the in-call layout.
        assertEquals(List.of("answerCall"), telecom);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_call).getVisibility());
        TextView time = screen.findViewById(R.id.tv_phone_calling_time);
        // The timer text is written by posted work, so the looper runs until it reads calling, for
        // up to ten seconds.
        TestSupport.waitFor("the timer", () -> time.getText().toString().startsWith("calling"));

        screen.hangUpText.performClick();
        // Index 1, because answerCall already sits at index 0.
        assertEquals("disconnectCall", telecom.get(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCallEndingClosesTheScreen() {
        PhoneCallActivity screen = addCall(Call.STATE_DIALING);
        // A dialing call skips the pick-up step and opens straight on the in-call layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_call).getVisibility());
        assertFalse(screen.isFinishing());
        shadowOf(call).triggerStateChanged(Call.STATE_DISCONNECTED);
        // triggerStateChanged only notifies the callbacks; idling lets any work they posted run
        // before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCallTimerStopsWhenTheCallerHangsUp() throws InterruptedException {
        PhoneCallActivity screen = addCall(Call.STATE_RINGING);
        screen.findViewById(R.id.tv_phone_pick_up_incoming).performClick();
        TextView time = screen.findViewById(R.id.tv_phone_calling_time);
        TestSupport.waitFor("the timer", () -> time.getText().toString().startsWith("calling"));
        shadowOf(call).triggerStateChanged(Call.STATE_DISCONNECTED);
        ShadowLooper.idleMainLooper();
        // Destroying the screen, sleeping 1.5 s of real time and idling again gives any timer
        // still posting updates a chance to tick; equal text before and after shows it stopped.
        screenController.destroy();
        ShadowLooper.idleMainLooper();
        String shown = time.getText().toString();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void muteSpeakerAndHoldToggleTheCallAndTheirLabels() {
        PhoneCallActivity screen = addCall(Call.STATE_ACTIVE);
        // Mute and speaker are checked through the service's audio state rather than the recorder,
        // so the recorder should hold only the hold request.
        screen.micButton.performClick();
        screen.speakerButton.performClick();
        screen.holdButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.getCallAudioState().isMuted());
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        assertEquals(List.of("holdCall"), telecom);
        assertEquals(screen.getString(R.string.btn_mic_off_name), screen.micButton.getText().toString());
        assertEquals(screen.getString(R.string.btn_speaker_off_name), screen.speakerButton.getText().toString());
        assertEquals(screen.getString(R.string.btn_unhold_name), screen.holdButton.getText().toString());

        // A second tap on each button reverts it: unmuted, the route back to wired or earpiece,
        // and unholdCall appended after holdCall.
        screen.micButton.performClick();
        screen.speakerButton.performClick();
        screen.holdButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(service.getCallAudioState().isMuted());
        assertEquals(CallAudioState.ROUTE_WIRED_OR_EARPIECE, service.getCallAudioState().getRoute());
        assertEquals(List.of("holdCall", "unholdCall"), telecom);
        assertEquals(screen.getString(R.string.btn_hold_name), screen.holdButton.getText().toString());
    }
}
