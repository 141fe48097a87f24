/*
 * Shows the in-call screen for one phone call, incoming or outgoing, and turns taps on its buttons
 * into calls on a CallController. launch puts the number and call type into an intent. onCreate
 * reads them in initData, builds the views and listeners in initViews, then registers a receiver
 * that closes the screen on a disconnect broadcast. Incoming calls start on a pick-up layout;
 * answering swaps to the call layout and starts a one-second Timer that drives the elapsed-time
 * label. Mic, speaker and hold are two-state toggles kept in int fields, and the dialpad feeds key
 * events into a number field.
 */
package charisma.phonecallphoto.contactsnumberdialer.PhoneCall;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import charisma.phonecallphoto.contactsnumberdialer.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import calling.CallController;
import app.dialer.BitmapLoader;
import app.dialer.DialerPrefs;

public class PhoneCallActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
  /**
   * Starts the call screen from any context; FLAG_ACTIVITY_NEW_TASK is set so a caller that is not
   * an activity, such as a service, can start it. The call type travels under the EXTRA_MIME_TYPES
   * key and the number under EXTRA_PHONE_NUMBER, the same keys initData reads back. The
   * fromappDialer flag is not put here, so screens opened through launch read it as false.
   */
  public static void launch(Context context, String phoneNumber, CallType callType) {
    Intent intent = new Intent(context, PhoneCallActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(Intent.EXTRA_MIME_TYPES, callType);
    intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
    context.startActivity(intent);
  }
  /**
   * Created in initData before any view code runs; answer, hold, mute, speaker and hang-up actions
   * all go through it, and onDestroy releases it.
   */
  private CallController callController;
  /**
   * CALL_IN selects the pick-up layout in initViews; any other value, including null, takes the
   * outgoing branch.
   */
  private CallType callType;
  CircleImageView profileImage;
  Bitmap profileBitmap;
  /**
   * Decides how the main hang-up button leaves the screen and whether the dialpad hang-up closes
   * it at all.
   */
  boolean fromAppDialer;
  public TextView callNumberLabel, callNumberText, pickUpIncomingText, callingTimeText, hangUpText, micButton, bluetoothButton, holdButton, keypadButton, speakerButton,
      hangUpIncomingText, extraVolumeButton;
  LinearLayout callLayout;
  SharedPreferences prefs;
  RelativeLayout callerBackgroundLayout;
  RelativeLayout beforePickupLayout;

  /**
   * Seconds since the call was answered; it is changed on the UI thread by the timer task and set
   * back to zero by resetTimer.
   */
  private int elapsedSeconds;
  /**
   * Shown by the keypad button in place of callLayout and hidden again by the hide button, so
   * after either action only one of the two is visible.
   */
  RelativeLayout dialpadLayout;
  ImageButton dialpadHideButton;
  public TextView hangUpDialpadText;
  private String phoneNumber;
  private EditText phoneNumberEdit;
  private TextView oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey, zeroKey, asteriskKey, hashKey;
  ImageButton videoButton;
  ImageButton deleteButton;
  /**
   * Two-state toggles: 1 means mic on, speaker off and call not held, and 2 means the opposite.
   * Each click in onClick switches the value and keeps the button text and icon in step with it.
   */
  int micState=1;
  int speakerState=1;
  int holdState=1;
  /**
   * Created in initData; answering schedules the per-second task on it, and resetTimer cancels it.
   */
  private Timer timer;
  /**
   * Pads minutes and seconds to two digits. For example, 125 seconds gives 2 minutes and 5
   * seconds, shown as "02:05". At 6000 seconds or more the minutes grow past two digits, as in
   * "100:00".
   */
  private String formatElapsedTime(){
    int minutes = elapsedSeconds / 60;
    int seconds = elapsedSeconds % 60;
    return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
  }
  /**
   * Must run before initViews, which reads phoneNumber and callType and may call callController. A
   * null intent leaves both values null.
   */
  private void initData() {
    callController=new CallController(this);
        timer = new Timer();

    Intent intent = getIntent();
    if (intent != null) {
      phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
      callType = (CallType) intent.getSerializableExtra(Intent.EXTRA_MIME_TYPES);
      fromAppDialer = intent.getBooleanExtra("fromappDialer", false);
      Log.d("SETTINGSFRAGMENT", "initData: Status value =>  " + fromAppDialer);

    }
    prefs = getSharedPreferences("CallerScreenPrefrences", MODE_PRIVATE);
  }

  private void initViews() {
    // Lays the window out edge to edge and hides the navigation bar, which stays hidden after
    // swipes because of IMMERSIVE_STICKY. FLAG_TURN_SCREEN_ON wakes the display when this screen
    // appears.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

       callNumberLabel = findViewById(R.id.tv_call_number_label);
    callNumberText = findViewById(R.id.tv_call_number);
    pickUpIncomingText = findViewById(R.id.tv_phone_pick_up_incoming);
    callingTimeText = findViewById(R.id.tv_phone_calling_time);
    hangUpText = findViewById(R.id.tv_phone_hang_up);
    bluetoothButton = findViewById(R.id.btn_bluetooth);
    micButton = findViewById(R.id.btn_mic);
    holdButton = findViewById(R.id.btn_hold);
    keypadButton = findViewById(R.id.btn_keypad);
    speakerButton = findViewById(R.id.btn_speaker);
    profileImage = findViewById(R.id.profile_image_phone_call);
    hangUpIncomingText = findViewById(R.id.tv_phone_hang_up_incoming);
    extraVolumeButton = findViewById(R.id.btn_extra_volume);
    callLayout = findViewById(R.id.layout_call);
    callerBackgroundLayout = findViewById(R.id.caller_background_layout);
    beforePickupLayout = findViewById(R.id.layout_before_pickup_call);
    // An empty stored path keeps the layout's own background; otherwise the image at that path is
    // decoded and set as the caller background.
    if (!DialerPrefs.getCallerBgPath(this).equals("")) {
      Bitmap selectedImageBitmap = BitmapLoader.loadFromPath(DialerPrefs.getCallerBgPath(this));
      BitmapDrawable backgroundDrawable = new BitmapDrawable(this.getResources(), selectedImageBitmap);
      callerBackgroundLayout.setBackground(backgroundDrawable);
    }


    phoneNumberEdit=findViewById(R.id.et_phone_number);

    // TYPE_NULL marks the field as having no text input type, so entry here comes from
    // sendKeyEvent, driven by the on-screen keys.
    phoneNumberEdit.setRawInputType(InputType.TYPE_NULL);
    phoneNumberEdit.setFocusable(true);
    hangUpDialpadText = findViewById(R.id.tv_phone_hang_up_dialpad);

    dialpadHideButton = findViewById(R.id.btn_dialpad_hide);

       dialpadLayout = findViewById(R.id.layout_dialpad_caller);

    oneKey = findViewById(R.id.one);
    twoKey = findViewById(R.id.two);
    threeKey = findViewById(R.id.three);
    fourKey = findViewById(R.id.four);
    fiveKey = findViewById(R.id.five);
    sixKey = findViewById(R.id.six);
    sevenKey = findViewById(R.id.seven);
    eightKey = findViewById(R.id.eight);
    nineKey = findViewById(R.id.nine);
    zeroKey = findViewById(R.id.zero);
    asteriskKey = findViewById(R.id.asterisk);
    hashKey = findViewById(R.id.hash);

    videoButton = findViewById(R.id.btn_video);
    deleteButton = findViewById(R.id.deleteButton);

    // The number is shown through the service's formatter. The photo falls back to a stock contact
    // icon, so the null check only matters if even that decode fails.
    callNumberText.setText(CallListenerService.formatPhoneNumber(phoneNumber));
    profileBitmap = loadContactPhoto(getApplicationContext(),phoneNumber);

    if (profileBitmap != null) {
      profileImage.setImageBitmap(profileBitmap);
    }
    // Listeners are attached before the layout choice, so the controls respond in both the
    // incoming and the outgoing case.
    setClickListeners();
    // Incoming calls show only the pick-up layout until they are answered. Outgoing calls keep the
    // layout's default visibility and are labelled with the contact name, which is an empty string
    // when no contact matches. Audio is routed to a connected headset at once.
    if (callType == CallType.CALL_IN) {
      callNumberLabel.setText("Caller number");
      beforePickupLayout.setVisibility(View.VISIBLE);
      callLayout.setVisibility(View.GONE);

    } else {
      Log.d("SETTINGSFRAGMENT",             "caller name=" + lookupContactName(phoneNumber,this));
      callNumberLabel.setText(lookupContactName(phoneNumber,this));

      if (isBluetoothConnected()){
        this.callController.routeToBluetooth();}
    }
  }
  /**
   * Returns true only when an adapter exists, is enabled, and reports STATE_CONNECTED for the
   * headset profile.
   */
  public static boolean isBluetoothConnected() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
      int profileState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
      if (profileState == BluetoothProfile.STATE_CONNECTED) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Only an ACTION_DOWN event is built, and it goes straight to the field's onKeyDown, so each tap
   * reaches the field as a single press without a release event.
   */
  private void sendKeyEvent(int keyCode) {
    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    phoneNumberEdit.onKeyDown(keyCode, event);

  }


  /**
   * Set up in onCreate and unregistered in onDestroy; it finishes the activity on a
   * DISCONNECT_ACTION broadcast whose disconnect extra is true.
   */
  BroadcastReceiver disconnectReceiver;

  private void registerDisconnectReceiver() {
    disconnectReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        // A broadcast without the extra reads false and is ignored.
        boolean disconnect = intent.getBooleanExtra("disconnect", false);
        if (disconnect) {
          finish();
        }
      }
    };

    // Register the BroadcastReceiver
    IntentFilter filter = new IntentFilter(CallListenerService.DISCONNECT_ACTION);
    registerReceiver(disconnectReceiver, filter);
  }

    /**
     * Looks up the contact matching the number and returns that contact's photo. It returns the
     * ic_contacts_dark drawable when there is no match, no photo stream or an IOException.
     */
    public static Bitmap loadContactPhoto(Context context, String phoneNumber) {
    String contactId = null;
    Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

    Cursor cursor = context.getContentResolver().query(contactUri,
        new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID },
        null, null, null);

    if (cursor != null) {
      // When several contacts match, each row overwrites contactId, so the last row's contact is
      // the one used.
      while (cursor.moveToNext()) {
        contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
      }
      cursor.close();
    }
    // Decoded up front so the paths without a photo stream still have an image to return.
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contacts_dark);

    try {
      if (contactId != null) {
        InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));

        if (photoStream != null) {
          // If the stream cannot be decoded, decodeStream yields null, and that null is returned
          // in place of the fallback.
          bitmap = BitmapFactory.decodeStream(photoStream);
          photoStream.close();
          return bitmap;
        }
      }
      Log.d("PhoneCall","null");
      return bitmap;

    } catch (IOException e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  /**
   * Cancels the timer and zeroes the counter; the time label keeps its last text. It is called on
   * the hang-up paths and again in onDestroy, and repeated cancel calls on a Timer have no further
   * effect.
   */
  private void resetTimer() {
    if (timer != null) {
      timer.cancel();
    }
    elapsedSeconds = 0;
  }

  /**
   * Returns the display name of the first matching contact. It returns an empty string when
   * nothing matches or the query gives no cursor.
   */
  public String lookupContactName(String phoneNumber, Context context) {
    String contactName = "";

    Uri phoneLookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
    String[] projection = { ContactsContract.PhoneLookup.DISPLAY_NAME };

    Cursor cursor = context.getContentResolver().query(phoneLookupUri, projection, null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        contactName = cursor.getString(0);
      }
      cursor.close();
    }

    return contactName;
  }
  /**
   * Maps the current network type to a generation label. Only LTE counts as 4G, so unlisted types
   * such as NR return "Unknown", and the video button then shows the SIM message.
   */
  public String networkGeneration(Context context) {
    // Get the telephony manager
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    // Check the network type
    switch (telephonyManager.getNetworkType()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
        // 2G network
        return "2G";

      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
        // 3G network
        return "3G";

      case TelephonyManager.NETWORK_TYPE_LTE:
        // 4G network
        return "4G";

      default:
        // Unknown network type
        return "Unknown";
    }
  }
/**
 * Sends every button to this activity's onClick. The delete and zero keys also go to onLongClick
 * for their long-press actions.
 */
public void setClickListeners(){

     pickUpIncomingText.setOnClickListener(this);
     hangUpText.setOnClickListener(this);
     bluetoothButton.setOnClickListener(this);
      speakerButton.setOnClickListener(this);
      micButton.setOnClickListener(this);
    holdButton.setOnClickListener(this);
    keypadButton.setOnClickListener(this);
    dialpadHideButton.setOnClickListener(this);
    hangUpDialpadText.setOnClickListener(this);
    //numPad click listeners.....
    oneKey.setOnClickListener(this);
    twoKey.setOnClickListener(this);
    threeKey.setOnClickListener(this);
    fourKey.setOnClickListener(this);
    fiveKey.setOnClickListener(this);
    sixKey.setOnClickListener(this);
    sevenKey.setOnClickListener(this);
    eightKey.setOnClickListener(this);
    nineKey.setOnClickListener(this);
    zeroKey.setOnClickListener(this);
    asteriskKey.setOnClickListener(this);
    hashKey.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    videoButton.setOnClickListener(this);
    hangUpIncomingText.setOnClickListener(this);
    extraVolumeButton.setOnClickListener(this);
    deleteButton.setOnLongClickListener(this);
    zeroKey.setOnLongClickListener(this);
}

  @Override
  public void onBackPressed() {
    super.onBackPressed();

  }

  @Override
  public void onClick(View view) {


    // Dispatches on the tapped view's id; any id not listed here does nothing.
    switch (view.getId()) {
      case R.id.tv_phone_pick_up_incoming:
        /**Call Pick up functionality.....*/
        callController.answerCall();

        // After answering, the pick-up layout is replaced by the call layout and the elapsed-time
        // label is made visible.
        beforePickupLayout.setVisibility(View.GONE);
        callLayout.setVisibility(View.VISIBLE);
        callingTimeText.setVisibility(View.VISIBLE);
        // Runs with no delay and then every 1000 ms on the timer's own thread. The update is
        // posted to the UI thread because views may only be touched there. The first tick fires at
        // once, so the label reads "calling：00:01" right after answering.
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            runOnUiThread(new Runnable() {
              @SuppressLint("SetTextI18n")
              @Override
              public void run() {
                elapsedSeconds++;
                callingTimeText.setText("calling："+formatElapsedTime());
              }
            });
          }
        }, 0, 1000);
        break;
      // Both branches hang up and stop the timer. A call started from the app dialer leaves
      // through onBackPressed; any other call leaves through finish.
      case R.id.tv_phone_hang_up:
        if (fromAppDialer) {
          /**Call disconnect functionality.....*/
          callController.hangUp();
          resetTimer();
          onBackPressed();
        } else {
          Log.d("SETTINGSFRAGMENT", "onClick: call coming from outside app");
          /**Call disconnect functionality.....*/
          callController.hangUp();
          resetTimer();
          finish();

        }
        break;
      case R.id.btn_bluetooth:
        // The headset is checked again on each tap, and the toast tells the user whether routing
        // was attempted.
        if (isBluetoothConnected()) {
          this.callController.routeToBluetooth();
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_calling_on), Toast.LENGTH_LONG).show();

        } else {
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_bluetooth_device), Toast.LENGTH_LONG).show();

        }
        break;
      case R.id.btn_extra_volume:
        // extra volume is not applied while the loudspeaker is on
        if (speakerState == 2) {
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.loudspeaker_activated), Toast.LENGTH_LONG).show();
        } else {
          callController.boostVolume();
          extraVolumeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_extra_volume_on_36, 0, 0);
        }
        break;
      // State 1 turns the speaker on and moves to 2, and state 2 turns it off and returns to 1.
      // speakerState also gates the extra-volume button above.
      case R.id.btn_speaker:
        /**Speaker functionality.....*/

        if (speakerState == 1) {
          Log.d("PhoneCallActivity", "in speaker on");
          callController.speakerOn();
          speakerButton.setText(getResources().getString(R.string.btn_speaker_off_name));

          speakerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_volume_off, 0, 0);

          speakerState++;

          Toast.makeText(getApplicationContext(), getResources().getString(R.string.speaker_on_message), Toast.LENGTH_SHORT).show();

        } else if (speakerState == 2) {
          Log.d("PhoneCallActivity", "in speaker off");
          callController.speakerOff();
          speakerButton.setText(getResources().getString(R.string.btn_speaker_name));

          speakerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_volume_up, 0, 0);

          speakerState = 1;

          Toast.makeText(getApplicationContext(), getResources().getString(R.string.speaker_off_message), Toast.LENGTH_SHORT).show();

        }
        break;
      case R.id.btn_mic:
        /**Mic functionality.........*/

        if (micState == 1) {
          micButton.setText(getResources().getString(R.string.btn_mic_off_name));
          /**Toggle mic off functionality...*/
          callController.muteMic();

          micButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mic_off, 0, 0);
          micState++;
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.microphone_off_message), Toast.LENGTH_SHORT).show();

        } else if (micState == 2) {
          micButton.setText(getResources().getString(R.string.btn_mic_name));
          /**Toggle mic on functionality...*/
          callController.unmuteMic();

          micButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mic, 0, 0);

          micState = 1;
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.microphone_on_message), Toast.LENGTH_SHORT).show();

        }

        break;
      case R.id.btn_hold:


        // holdState follows the same 1 and 2 pattern; the icon shows a play arrow while the call
        // is held and a pause icon after it resumes.
        if (holdState == 1) {
          holdButton.setText(getResources().getString(R.string.btn_unhold_name));
          /**Call Hold functionality.....*/
          callController.holdCall();

          holdButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_arrow, 0, 0);
          holdState++;
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.call_on_hold_message), Toast.LENGTH_SHORT).show();

        } else if (holdState == 2) {
          holdButton.setText(getResources().getString(R.string.btn_hold_name));

          /**Call Hold off functionality.....*/

          callController.unholdCall();
          holdButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause, 0, 0);

          Toast.makeText(getApplicationContext(), getResources().getString(R.string.call_remove_hold_message), Toast.LENGTH_SHORT).show();
          holdState = 1;
        }

        break;
      case R.id.btn_keypad:
        try {
          // The dialpad only opens when it is hidden, so a second tap while it is open does
          // nothing. If loading the animation throws, the exception is only logged and the layouts
          // stay unchanged, because loading happens before any visibility change.
          Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);


          if (dialpadLayout.getVisibility() == View.GONE) {

            dialpadLayout.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.GONE);

             dialpadLayout.startAnimation(slideUpAnimation);


          }
        }catch (Exception e){
          e.printStackTrace();
        }
        break;

      // Hides the dialpad without animation and brings back the call controls; digits already
      // typed stay in the field.
      case R.id.btn_dialpad_hide:
        dialpadLayout.setVisibility(View.GONE);

        callLayout.setVisibility(View.VISIBLE);
        break;
      // Hangs up in both cases but closes the screen only for calls from the app dialer. Otherwise
      // the screen stays open until something else finishes it, such as the disconnect receiver.
      case R.id.tv_phone_hang_up_dialpad:
        if (fromAppDialer) {
          /**Call disconnect functionality.....*/
          callController.hangUp();
          resetTimer();
          finish();
        } else {
          /**Call disconnect functionality.....*/
          callController.hangUp();
          resetTimer();
        }

        break;
      case R.id.tv_phone_hang_up_incoming:
        /**Call disconnect functionality.....*/
        callController.hangUp();
        resetTimer();
        callController.hangUp();
        resetTimer();
        finish();
        break;
      // Each dialpad key sends its key code to the number field, and the delete button sends
      // KEYCODE_DEL.
      case R.id.one:
        sendKeyEvent(KeyEvent.KEYCODE_1);

        break;
      case R.id.two:
        sendKeyEvent(KeyEvent.KEYCODE_2);

        break;
      case R.id.three:
        sendKeyEvent(KeyEvent.KEYCODE_3);

        break;
      case R.id.four:
        sendKeyEvent(KeyEvent.KEYCODE_4);

        break;
      case R.id.five:
        sendKeyEvent(KeyEvent.KEYCODE_5);

        break;
      case R.id.six:
        sendKeyEvent(KeyEvent.KEYCODE_6);

        break;
      case R.id.seven:
        sendKeyEvent(KeyEvent.KEYCODE_7);

        break;
      case R.id.eight:
        sendKeyEvent(KeyEvent.KEYCODE_8);

        break;
      case R.id.nine:
        sendKeyEvent(KeyEvent.KEYCODE_9);

        break;
      case R.id.zero:
        sendKeyEvent(KeyEvent.KEYCODE_0);

        break;
      case R.id.asterisk:
        sendKeyEvent(KeyEvent.KEYCODE_STAR);

        break;
      case R.id.hash:
        sendKeyEvent(KeyEvent.KEYCODE_POUND);

        break;
      case R.id.deleteButton:
        sendKeyEvent(KeyEvent.KEYCODE_DEL);

        break;
      case R.id.btn_video:
        String networkGen = networkGeneration(this);
        // This local shadows the field, so the video call goes to whatever was typed on the
        // dialpad, not to the call's number. An empty field only produces a toast.
        String phoneNumber=phoneNumberEdit.getText().toString();

        if (networkGen.equals("3G") || networkGen.equals("4G")) {
          try {
            if (!phoneNumber.isEmpty()) {
              // Sends a com.android.phone.videocall intent with a tel: URI. If no activity handles
              // it, ActivityNotFoundException is caught and reported by a toast.
              Intent videocall = new Intent("com.android.phone.videocall");
              videocall.putExtra("videocall", true);
              videocall.setData(Uri.fromParts("tel", phoneNumber, null));
              startActivity(videocall);
            } else {

              Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_number_first), Toast.LENGTH_LONG).show();

            }
          } catch (ActivityNotFoundException e) {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_application_for_video), Toast.LENGTH_LONG).show();

          }
        } else {

          Toast.makeText(getApplicationContext(), getResources().getString(R.string.sim_card), Toast.LENGTH_LONG).show();

        }
        break;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout must be set before initViews looks up views. initData runs first because
    // initViews reads the number, the call type and the controller.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_call);


    initData();
    initViews();
    registerDisconnectReceiver();

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the call timer, however the screen closes.
    resetTimer();
    this.callController.release();

    if (this.disconnectReceiver != null) {
      unregisterReceiver(this.disconnectReceiver);
    }
  }
  @Override
  public boolean onLongClick(View v) {
     switch (v.getId()) {
      case R.id.deleteButton:
         phoneNumberEdit.getText().clear();
         return true;
        case R.id.zero:
          sendKeyEvent(KeyEvent.KEYCODE_PLUS);
         return true;

      default:
        return false;
    }
  }
}
