/*
 * Runs a dialpad screen where key images send simulated key presses into a keyboard-less number
 * field, and that text filters a list of recent contacts. A call button checks default-dialer
 * status, number format and SIM state before starting a tel: call and saving it as a recent entry.
 * onCreateView finds every view, then initRecentList builds the adapter and attaches all
 * listeners, and applyTheme colors and decorates the pad from stored preferences. onResume runs
 * the theme and the recent-list reload again. currentEntry, shared by setEntry and placeCall,
 * decides whether a call reuses the picked contact or saves a new one named after the number.
 */
package charisma.phonecallphoto.contactsnumberdialer.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import charisma.phonecallphoto.contactsnumberdialer.MainActivity;
import charisma.phonecallphoto.contactsnumberdialer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.mattak.aspect_ratio_layout.ImageView;

import adapters.ContactsAdapter;

import listeners.OnContactClickListener;

import models.Contact;

import app.dialer.BitmapLoader;
import app.dialer.DeviceUtils;
import app.dialer.DialerPrefs;
import utils.RecentCalls;

/**
 * Acts as its own click and long-click listener for every key, backspace, call, hide and video
 * button, and routes each event by view id.
 */
public class DialerFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    // UI components
    public EditText numberField;
    public LinearLayout dialerLayout;
    public android.widget.ImageView backspaceButton;
    /**
     * Key faces; setButtonImages paints one shared bitmap on all twelve of them.
     */
    public ImageView key1Image, key2Image, key3Image, key4Image, key5Image, key6Image, key7Image,
            key8Image, key9Image, key0Image, starImage, poundImage;
    public TextView oneText, twoText, threeText, fourText, fiveText, sixText, sevenText, eightText,
            nineText, zeroText, asteriskText, hashText, dialpadNameText, abcText, defText, ghiText,
            jklText, mnoText, pqrsText, tuvText, wxyzText, plusText;
    /**
     * Call button; its click runs the default-dialer, format and SIM checks in turn.
     */
    FloatingActionButton pickButton;
    ImageButton hideDialpadButton;
    ImageButton videoButton;
    TextView noContactsText;
    RecyclerView recentContactsList;
    ContactsAdapter recentAdapter;
    /**
     * numberLayout holds the keypad and layoutcontacts holds the recent list, whose layout weight
     * switches between 3 and 10 as the pad is shown or hidden.
     */
    RelativeLayout numberLayout, layoutcontacts;
    /**
     * Visible only while the keypad is hidden; tapping it brings the pad back.
     */
    FloatingActionButton showDialpadButton;

    // Data
    List<Contact> recentEntries = new ArrayList<>();
    MainActivity mainActivity;
    /**
     * Contact last loaded by setEntry; placeCall reuses it when the field still holds exactly its
     * number and otherwise replaces it with a new Contact.
     */
    Contact currentEntry = null;
    /**
     * True between onResume and onPause.
     */
    private boolean active = false;

    /**
     * The framework uses this constructor to recreate the fragment; mainActivity is then filled in
     * by onAttach.
     */
    public DialerFragment() {
    }

    /**
     * mainActivity is set here and again in onAttach. Methods such as isSimReady, placeCall and
     * refreshRecentCalls dereference it.
     */
    public DialerFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // A retained or restored instance is attached to each new activity, so it works on that one.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dialer, container, false);
        // A retained instance keeps its fields across configuration changes instead of being
        // rebuilt; mainActivity is set anew in onAttach.
        this.setRetainInstance(true);

        // Initialize EditText field
        numberField = view.findViewById(R.id.et_dialnumber);
        // TYPE_NULL asks for no soft keyboard, so digits come only from the pad keys; the field
        // stays focusable so the cursor and onKeyDown still work.
        numberField.setRawInputType(InputType.TYPE_NULL);
        numberField.setFocusable(true);

        // Initialize TextViews for each number and symbol
        oneText = view.findViewById(R.id.one);
        twoText = view.findViewById(R.id.two);
        threeText = view.findViewById(R.id.three);
        fourText = view.findViewById(R.id.four);
        fiveText = view.findViewById(R.id.five);
        sixText = view.findViewById(R.id.six);
        sevenText = view.findViewById(R.id.seven);
        eightText = view.findViewById(R.id.eight);
        nineText = view.findViewById(R.id.nine);
        zeroText = view.findViewById(R.id.zero);
        asteriskText = view.findViewById(R.id.asterisk);
        hashText = view.findViewById(R.id.hash);
        abcText = view.findViewById(R.id.abc);
        defText = view.findViewById(R.id.def);
        ghiText = view.findViewById(R.id.ghi);
        jklText = view.findViewById(R.id.jkl);
        mnoText = view.findViewById(R.id.mno);
        pqrsText = view.findViewById(R.id.pqrs);
        tuvText = view.findViewById(R.id.tuv);
        wxyzText = view.findViewById(R.id.wxyz);
        plusText = view.findViewById(R.id.plus);
        backspaceButton = view.findViewById(R.id.btn_backspace);

        // Layout setup
        dialerLayout = view.findViewById(R.id.layout_only_dialer);

        key0Image = view.findViewById(R.id.image0);
        key1Image = view.findViewById(R.id.image1);
        key2Image = view.findViewById(R.id.image2);
        key3Image = view.findViewById(R.id.image3);
        key4Image = view.findViewById(R.id.image4);
        key5Image = view.findViewById(R.id.image5);
        key6Image = view.findViewById(R.id.image6);
        key7Image = view.findViewById(R.id.image7);
        key8Image = view.findViewById(R.id.image8);
        key9Image = view.findViewById(R.id.image9);
        starImage = view.findViewById(R.id.image_star);
        poundImage = view.findViewById(R.id.image_pound);
        pickButton = view.findViewById(R.id.pick_button);
        dialpadNameText = view.findViewById(R.id.tv_dialpad_name);
        hideDialpadButton = view.findViewById(R.id.btn_dialpad_hide);
        videoButton = view.findViewById(R.id.btn_video);

        layoutcontacts = view.findViewById(R.id.layoutcontacts);
        recentContactsList = view.findViewById(R.id.rv_resent_contacts);
        numberLayout = view.findViewById(R.id.numberlayout);
        showDialpadButton = view.findViewById(R.id.hide_fab);
        noContactsText = view.findViewById(R.id.txt_nocontacts);

        // Set up dialpad visibility
        showDialpadButton.setOnClickListener(v -> {
            numberLayout.setVisibility(View.VISIBLE);
            showDialpadButton.setVisibility(View.GONE);

            // A height of 0 lets the weight alone decide the list's share of the parent
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            // Weight 3 shrinks the recent list so it shares the column with the visible keypad;
            // the hide button sets 10 to give it the full space.
            layoutParams.weight = 3;
            layoutcontacts.setLayoutParams(layoutParams);
        });

        // Initialize recent contacts list
        initRecentList(view);

        // Apply theme after initializations
        applyTheme();
        return view;
    }

    // Apply text shadow based on color darkness
    private void applyTextShadow(int color) {
        // Dark text gets radius 0 and so no visible shadow; any other color gets a 0.01 radius
        // black shadow offset 1 right and 3 down. Only the twelve digit and symbol labels get it,
        // not the letter rows.
        float shadowRadius = DeviceUtils.isDarkColor(color) ? 0.0f : 0.01f;
        oneText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        twoText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        threeText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        fourText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        fiveText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        sixText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        sevenText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        eightText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        nineText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        zeroText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        asteriskText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
        hashText.setShadowLayer(shadowRadius, 1, 3, getResources().getColor(R.color.Black));
    }

    public static void hideKeyboard(Context context, View view) {
        // The view must be attached to a window, since its window token tells the input manager
        // whose keyboard to close.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Check if SIM card is ready
    private boolean isSimReady() {
        TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service or any SIM state other than SIM_STATE_READY counts as not ready.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    // Validate phone number format and length
    private boolean isValidNumber(String number) {
        // Accepts 6 to 13 characters that are not all letters, because Pattern.matches must match
        // the whole string. For example, "5551234" (7) passes, "12345" (5) fails, "abcdefg" fails
        // and "abc1234" passes.
        return !Pattern.matches("[a-zA-Z]+", number) && number.length() >= 6 && number.length() <= 13;
    }

    // Simulate key presses
    private void sendKeyPress(int keyCode) {
        // Only an ACTION_DOWN event is sent. EditText.onKeyDown then inserts the character at the
        // cursor, or deletes the one before it for KEYCODE_DEL, as a hardware key would.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        numberField.onKeyDown(keyCode, keyEvent);
    }

    // Place call
    private void placeCall() {
        // The number is read before the field is cleared below, and both the recent entry and the
        // call URI use this copy.
        String number = numberField.getText().toString().trim();
        // When the text equals the picked contact's number, that contact and its name go to
        // recents. Any edit, such as one added digit, makes a new Contact whose name and number
        // are both the typed text.
        if (currentEntry != null && currentEntry.getNumber().equals(number)) {
            RecentCalls.addRecent(mainActivity, currentEntry);
        } else {
            currentEntry = new Contact(number, number);
            RecentCalls.addRecent(mainActivity, currentEntry);
        }
        // Clearing the field also fires the text watcher, which resets the recent-list filter to
        // an empty query before the list is reloaded.
        numberField.setText("");
        refreshRecentCalls();

        // fromParts keeps a '#' in the number instead of reading it as the start of a fragment.
        Uri uri = Uri.fromParts("tel", number, null);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE
        // permission. If it throws, placeCallOrLog logs the exception after the field has already
        // been cleared and the recent entry saved.
        startActivity(intent);
    }

    // Set click listeners for key presses, pick button, etc.
    private void setClickListeners() {
        // Only key 0 and backspace also get long-click handling, which gives '+' and clear-all.
        key0Image.setOnClickListener(this);
        key0Image.setOnLongClickListener(this);
        key1Image.setOnClickListener(this);
        key2Image.setOnClickListener(this);
        key3Image.setOnClickListener(this);
        key4Image.setOnClickListener(this);
        key5Image.setOnClickListener(this);
        key6Image.setOnClickListener(this);
        key7Image.setOnClickListener(this);
        key8Image.setOnClickListener(this);
        key9Image.setOnClickListener(this);
        starImage.setOnClickListener(this);
        poundImage.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        backspaceButton.setOnLongClickListener(this);
        pickButton.setOnClickListener(this);
        hideDialpadButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each key image maps to one keycode; an id not listed here matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.image0:
                sendKeyPress(KeyEvent.KEYCODE_0);
                break;
            case R.id.image1:
                sendKeyPress(KeyEvent.KEYCODE_1);
                break;
            case R.id.image2:
                sendKeyPress(KeyEvent.KEYCODE_2);
                break;
            case R.id.image3:
                sendKeyPress(KeyEvent.KEYCODE_3);
                break;
            case R.id.image4:
                sendKeyPress(KeyEvent.KEYCODE_4);
                break;
            case R.id.image5:
                sendKeyPress(KeyEvent.KEYCODE_5);
                break;
            case R.id.image6:
                sendKeyPress(KeyEvent.KEYCODE_6);
                break;
            case R.id.image7:
                sendKeyPress(KeyEvent.KEYCODE_7);
                break;
            case R.id.image8:
                sendKeyPress(KeyEvent.KEYCODE_8);
                break;
            case R.id.image9:
                sendKeyPress(KeyEvent.KEYCODE_9);
                break;
            case R.id.image_star:
                sendKeyPress(KeyEvent.KEYCODE_STAR);
                break;
            case R.id.image_pound:
                sendKeyPress(KeyEvent.KEYCODE_POUND);
                break;
            case R.id.btn_backspace:
                sendKeyPress(KeyEvent.KEYCODE_DEL);
                break;
            case R.id.pick_button:
                // The checks run in order: default dialer, non-empty, isValidNumber, SIM ready.
                // Only when all pass does the call start. Otherwise one failure message is chosen
                // and shown in a single toast after the branch.
                String number = numberField.getText().toString();
                String toastMessage = "";
                if (isDefaultDialer()) {
                    if (number.isEmpty()) {
                        toastMessage = getResources().getString(R.string.enter_number_first);
                    } else if (isValidNumber(number)) {
                        if (isSimReady()) {
                            placeCallOrLog(number);
                            return;
                        } else {
                            toastMessage = getResources().getString(R.string.calling_service_not_availble);
                        }
                    } else {
                        toastMessage = getResources().getString(R.string.not_valid_number);
                    }
                } else {
                    // The request to become default dialer is sent from M on, where the action
                    // exists. Below M the user gets the android_error toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, mainActivity.getPackageName());
                        // Returns without a toast while the system shows its own default-dialer
                        // prompt; request code 101 tags that result.
                        startActivityForResult(intent, 101);
                        return;
                    }
                    toastMessage = getResources().getString(R.string.android_error);
                }
                Toast.makeText(mainActivity, toastMessage, Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_dialpad_hide:
                // Hiding the keypad gives the recent list weight 10 and shows the floating button
                // that brings back weight 3.
                numberLayout.setVisibility(View.GONE);
                showDialpadButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 10;
                layoutcontacts.setLayoutParams(layoutParams);
                break;
            case R.id.btn_video:
                try {
                    // Only the 3G and 4G labels lead to the video intent; 2G and Unknown both show
                    // the sim_card toast.
                    String type = getNetworkGeneration(mainActivity);
                    Log.d("SETTINGSFRAGMENT", "onClick: get network class" + type);

                    if (!type.equals("")) {
                        String phoneNumber = numberField.getText().toString();
                        if (type.equals("3G") || type.equals("4G")) {
                            if (!phoneNumber.isEmpty()) {
                                try {
                                    // Uses a custom action string plus a videocall extra. A device
                                    // with no handler throws ActivityNotFoundException, which is
                                    // reported with a toast.
                                    Intent intent = new Intent("com.android.phone.videocall");
                                    intent.putExtra("videocall", true);
                                    intent.setData(Uri.fromParts("tel", phoneNumber, null));
                                    mainActivity.startActivity(intent);
                                } catch (ActivityNotFoundException activityNotFoundException) {
                                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.no_application_for_video), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.enter_number_first), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.sim_card), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.image0:
                // Inserts '+' for an international prefix. Returning true consumes the press, so
                // the short click that would type 0 does not also fire.
                sendKeyPress(KeyEvent.KEYCODE_PLUS);
                return true;
            case R.id.btn_backspace:
                // Empties the whole number at once, and the watcher then shows the recent list
                // with an empty filter.
                numberField.getText().clear();
                return true;
            default:
                return false;
        }
    }

    // Place the call, logging any failure
    private void placeCallOrLog(String number) {
        try {
            placeCall();
        } catch (Exception e) {
            // Only logged, so the user sees no toast when the call cannot start.
            Log.d("fragmentDialer", e.getMessage());
        }
    }

    public String getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Network types are grouped into three labels. A type that is not listed returns
        // "Unknown", never an empty string.
        switch (telephonyManager.getNetworkType()) {
            // Only LTE maps to 4G; types absent from these lists, including NR, take the default
            // label.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            default:
                return "Unknown";
        }
    }

    // Initialize recent contacts list
    public void initRecentList(View view) {
        try {
            // Uses the activity as context, which onAttach has already set before onCreateView
            // calls this.
            recentContactsList.setLayoutManager(new LinearLayoutManager(mainActivity));
            recentEntries = RecentCalls.getRecent(mainActivity);

            // The empty-state text follows the list size here and again in each
            // refreshRecentCalls.
            if (recentEntries.size() == 0) {
                noContactsText.setVisibility(View.VISIBLE);
            } else {
                noContactsText.setVisibility(View.GONE);
            }
            recentAdapter = new ContactsAdapter(mainActivity, recentEntries, new OnContactClickListener() {
                        @Override
                        public void onContactClick(Contact contact) {
                            // Hands the tapped contact to the activity's openDialerWith; no state
                            // in this fragment changes here.
                            mainActivity.openDialerWith(contact);
                        }
                    }
            );

            recentContactsList.setAdapter(recentAdapter);
            // Runs after the adapter exists, because the text watcher added next filters through
            // recentAdapter.
            setClickListeners();
            numberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // no op
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String number = s.toString();
                    // Every change, including simulated key presses, setEntry and clearing,
                    // filters the adapter by the full current text; the matching rule is in
                    // ContactsAdapter's filter.
                    recentAdapter.getFilter().filter(number);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // no op
                }
            });

            // Tapping the field only closes any soft keyboard, so input stays on the pad.
            numberField.setOnClickListener(v -> hideKeyboard(mainActivity, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check if the app is the default dialer
    public boolean isDefaultDialer() {
        // Below M there is no default-dialer API, so this returns false and the call button ends
        // on the android_error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) mainActivity.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                String packageName = telecomManager.getDefaultDialerPackage();
                // Null when no default dialer is set.
                return mainActivity.getPackageName().equals(packageName);
            }
        }
        return false;
    }

    // Get active flag
    public boolean isActive() {
        return active;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also shows calls placed while the screen was away.
        setActive(true);
        applyTheme();
        refreshRecentCalls();
    }

    @Override
    public void onPause() {
        super.onPause();
        setActive(false);
    }

    public void refreshRecentCalls() {
        // Refilled in place: the adapter shows this same list.
        recentEntries.clear();
        // Needs recentAdapter from initRecentList; this runs from onResume and after each placed
        // call.
        recentEntries.addAll(RecentCalls.getRecent(mainActivity));
        recentAdapter.notifyDataSetChanged(); // update the adapter
        if (recentEntries.size() == 0) {
            noContactsText.setVisibility(View.VISIBLE);
        } else {
            noContactsText.setVisibility(View.GONE);
        }
    }

    public void setBackgroundImage(Bitmap bitmap) {
        // Wraps the bitmap with the fragment's resources so the drawable is scaled for the screen
        // density.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        dialerLayout.setBackground(drawable);
    }

    /**
     * Colors every digit, symbol and letter label and tints the hide and video buttons; the key
     * images and the number field keep their look.
     */
    public void setKeypadColor(int color) {
        oneText.setTextColor(color);
        twoText.setTextColor(color);
        threeText.setTextColor(color);
        fourText.setTextColor(color);
        fiveText.setTextColor(color);
        sixText.setTextColor(color);
        sevenText.setTextColor(color);
        eightText.setTextColor(color);
        nineText.setTextColor(color);
        zeroText.setTextColor(color);
        asteriskText.setTextColor(color);
        hashText.setTextColor(color);
        dialpadNameText.setTextColor(color);
        abcText.setTextColor(color);
        defText.setTextColor(color);
        ghiText.setTextColor(color);
        jklText.setTextColor(color);
        mnoText.setTextColor(color);
        pqrsText.setTextColor(color);
        tuvText.setTextColor(color);
        wxyzText.setTextColor(color);
        plusText.setTextColor(color);
        hideDialpadButton.setColorFilter(color);
        videoButton.setColorFilter(color);
    }

    /**
     * Unlike the color, the typeface also reaches the number field.
     */
    public void setKeypadTypeface(Typeface typeface) {
        oneText.setTypeface(typeface);
        twoText.setTypeface(typeface);
        threeText.setTypeface(typeface);
        fourText.setTypeface(typeface);
        fiveText.setTypeface(typeface);
        sixText.setTypeface(typeface);
        sevenText.setTypeface(typeface);
        eightText.setTypeface(typeface);
        nineText.setTypeface(typeface);
        zeroText.setTypeface(typeface);
        asteriskText.setTypeface(typeface);
        hashText.setTypeface(typeface);
        numberField.setTypeface(typeface);
        dialpadNameText.setTypeface(typeface);
        abcText.setTypeface(typeface);
        defText.setTypeface(typeface);
        ghiText.setTypeface(typeface);
        jklText.setTypeface(typeface);
        mnoText.setTypeface(typeface);
        pqrsText.setTypeface(typeface);
        tuvText.setTypeface(typeface);
        wxyzText.setTypeface(typeface);
        plusText.setTypeface(typeface);
    }

    public void setEntry(Contact entry) {
        // Set first so placeCall can recognise the unchanged number. setText then fires the
        // watcher, which filters recents to this number.
        currentEntry = entry;
        numberField.setText(entry.getNumber()); // set the text to the keypad
        // Puts the cursor after the last digit, so later key presses append and backspace deletes
        // from the end.
        numberField.setSelection(entry.getNumber().length()); // set the cursor to the end
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * One bitmap shared by all twelve key images, loaded once per theme in applyTheme.
     */
    public void setButtonImages(Bitmap bitmap) {
        key0Image.setImageBitmap(bitmap);
        key1Image.setImageBitmap(bitmap);
        key2Image.setImageBitmap(bitmap);
        key3Image.setImageBitmap(bitmap);
        key4Image.setImageBitmap(bitmap);
        key5Image.setImageBitmap(bitmap);
        key6Image.setImageBitmap(bitmap);
        key7Image.setImageBitmap(bitmap);
        key8Image.setImageBitmap(bitmap);
        key9Image.setImageBitmap(bitmap);
        starImage.setImageBitmap(bitmap);
        poundImage.setImageBitmap(bitmap);
    }

    public void applyTheme() {
        // Temporary black; the stored text color set at the end overrides it.
        setKeypadColor(Color.BLACK);
        // An empty theme name skips the key images and the text shadow and leaves them as they
        // were.
        if (!DialerPrefs.getThemeName(getContext()).equals("")) {
            // The image name is "bt_" plus the theme name, so a theme named "blue" loads
            // "bt_blue".
            Bitmap bitmap = BitmapLoader.loadByName(getActivity(), "bt_" + DialerPrefs.getThemeName(getContext()));
            setButtonImages(bitmap);
            applyTextShadow(DialerPrefs.getTextColor(mainActivity));
        }
        // A stored drawable id takes precedence over a stored image path; with neither, the
        // background keeps its current look.
        if (DialerPrefs.isDialerDrawable(mainActivity)) {
            dialerLayout.setBackground(getResources().getDrawable(DialerPrefs.getDialerDrawableId(mainActivity)));
        } else if (!DialerPrefs.getDialerBgPath(getContext()).equals("")) {
            setBackgroundImage(BitmapLoader.loadFromPath(DialerPrefs.getDialerBgPath(mainActivity)));
        }
        setKeypadColor(DialerPrefs.getTextColor(mainActivity));
        // The font is loaded from the app's assets at the path stored in DialerPrefs and applied
        // to every key label and to the number field.
        setKeypadTypeface(Typeface.createFromAsset(mainActivity.getAssets(), DialerPrefs.getFontPath(mainActivity)));

    }
}
