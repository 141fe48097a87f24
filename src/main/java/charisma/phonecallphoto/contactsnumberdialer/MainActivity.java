/*
 * Runs the main screen: a four-page pager driven only by its tabs, a navigation drawer, a help
 * dialog, and banner and interstitial ads. At start it fetches the ringtone list if the device is
 * online; otherwise it waits for a connectivity broadcast, then rebuilds the pager and fetches. A
 * fetch stores the raw list, then downloads each tone flagged new into the tones folder. One
 * non-cancelable progress dialog is shared by updateTones and downloadTones, and every fetch or
 * download outcome dismisses it. Back first pops the fragment back stack, then shows a loaded
 * back-press interstitial before leaving.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import charisma.phonecallphoto.contactsnumberdialer.Fragments.ContactsFragment;
import charisma.phonecallphoto.contactsnumberdialer.Fragments.DialerFragment;
import charisma.phonecallphoto.contactsnumberdialer.Fragments.PrivacyFragment;
import charisma.phonecallphoto.contactsnumberdialer.Fragments.ThemesFragment;
import charisma.phonecallphoto.contactsnumberdialer.Fragments.TonesFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

import adapters.TabPagerAdapter;
import dialogs.HelpDialogBuilder;
import listeners.DownloadCallback;
import listeners.FetchCallback;
import models.Contact;
import models.ToneDownload;
import models.Theme;

import app.dialer.DeviceUtils;
import app.dialer.DialerPrefs;
import app.dialer.ThemeInfoReader;
import app.dialer.ThemeLoader;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate, so getInstance returns the most recently created activity, or null before
     * any onCreate.
     */
    public static MainActivity instance;
    private FrameLayout adLayout;
    /**
     * Filled in asynchronously by loadEditorAd, which runs once in onCreate. It stays null until a
     * load succeeds and is set to null again after a failed load.
     */
    public InterstitialAd editorAd;
    /**
     * Read by onBackPressed when non-null. It is cleared once shown or when it fails to show, and
     * this class does not reload it.
     */
    public InterstitialAd backPressAd;
    public PrivacyFragment privacyFragment;
    TonesFragment tonesFragment;
    /**
     * Created by updateTones and reused by downloadTones, which needs it already set.
     */
    AlertDialog progressDialog;
    ViewPager2 viewPager;
    TabLayout tabLayout;
    ImageView helpButton, drawerButton;
    NavigationView navigationView;
    /**
     * Non-null only after initConnectivityWatch, and unregisterConnectivityReceiver skips it while
     * null.
     */
    ConnectivityReceiver connectivityReceiver = null;
    /**
     * Assigned by setupPager and replaced with a new instance whenever setupPager runs again on
     * reconnect.
     */
    DialerFragment dialerFragment = null;
    ContactsFragment contactsFragment = null;
    ThemesFragment themesFragment = null;

    public static MainActivity getInstance() {
        return instance;
    }

    private void showPrivacyPolicy() {
        privacyFragment.setActivity(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Because the transaction goes on the back stack, back or popBackStackIfAny removes the
        // policy before onBackPressed reaches the ad or the activity exit.
        fragmentTransaction.addToBackStack(null).replace(R.id.policy_container, privacyFragment, PrivacyFragment.class.getSimpleName()).commit();
    }

    /**
     * The list order fixes the page indexes as dialer 0, contacts 1, themes 2, tones 3. The tab
     * labels in onCreate and the setCurrentItem(0) calls depend on this order.
     */
    private void setupPager(ViewPager2 pager) {
        dialerFragment = new DialerFragment(this);
        contactsFragment = new ContactsFragment(this);
        themesFragment = new ThemesFragment(this);
        tonesFragment = new TonesFragment(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(dialerFragment);
        fragments.add(contactsFragment);
        fragments.add(themesFragment);
        fragments.add(tonesFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        pager.setAdapter(adapter);
    }

    /**
     * Builds one download for each tone flagged new and skips names that would resolve outside the
     * tones folder, then downloads them as one batch. With nothing to download it only closes the
     * dialog.
     */
    private void downloadTones(List<Theme> tones) {
        List<ToneDownload> downloads = new ArrayList<>();
        for (int i = 0; i < tones.size(); i++) {
            if (tones.get(i).isNew()) {
                // Strips every "/json/" and ".mp3" from the link, so "/json/bell.mp3" becomes
                // "bell". The download URL still uses the full link appended to the host.
                String toneName = tones.get(i).getTemplateJsonLink().replace("/json/", "").replace(".mp3", "");
                if (!staysInFolder("tones", toneName + ".mp3")) {
                    continue;
                }
                // The host is read from the dialer.filehost system property, with a built-in
                // default when that property is unset.
                ToneDownload toneDownload = new ToneDownload(System.getProperty("dialer.filehost", "http://examplestudio.example") + tones.get(i).getTemplateJsonLink(), toneName, "tones", ".mp3");
                downloads.add(toneDownload);
            }
        }
        if (downloads.size() > 0) {
            progressDialog.setMessage(getResources().getString(R.string.downloadingtones));
            ThemeInfoReader.downloadFiles(MainActivity.this, downloads, new DownloadCallback() {
                @Override
                public void onComplete(LinkedHashMap<String, File> files) {
                    Toast.makeText(MainActivity.this, "Tones Updated Sucessfully", Toast.LENGTH_SHORT).show();
                    // Reloads the tones tab so it lists the new files, but only if that fragment
                    // exists.
                    if (tonesFragment != null) {
                        tonesFragment.loadTones();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(MainActivity.this, "Exception: " + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onProgress(int progress) {
                    // The percent is appended to the base text, so a progress of 40 shows the
                    // message followed by " 40%".
                    progressDialog.setMessage(getResources().getString(R.string.downloadingtones) + " " + progress + "%");
                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Both paths are made canonical, so ".." and links are resolved before the prefix test, and a
     * relative folder resolves against the working directory. For example, base /d/tones with
     * "a.mp3" gives /d/tones/a.mp3 (true), while "../a.mp3" gives /d/a.mp3 (false). The trailing
     * separator keeps a sibling such as /d/tones2 from matching, and an IOException counts as
     * outside.
     */
    private static boolean staysInFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Compute the Anchored Adaptive Banner AdSize.
     */
    private AdSize getAdSize() {
        // Get the ad size with screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates, so 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        // Return the optimal size depends on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The load is asynchronous: backPressAd keeps its old value until a callback runs, then holds
     * the new ad on success or null on failure.
     */
    private void loadBackPressAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_intersit_backpress), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                backPressAd = interstitialAd;
                Log.i(ThemeLoader.TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(ThemeLoader.TAG, loadAdError.getMessage());
                backPressAd = null;
            }
        });
    }

    private void loadEditorAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from resources, and the callback sets editorAd to the new ad on
        // success or to null on failure.
        InterstitialAd.load(this, getResources().getString(R.string.admob_intersit_editor), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                editorAd = interstitialAd;
                Log.i(ThemeLoader.TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(ThemeLoader.TAG, loadAdError.getMessage());
                editorAd = null;
            }
        });
    }

    private void showBannerAd() {
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.admob_banner_landing));
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("admobAd", "onAdFailedToLoad: " + loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("admobAd", "onAdLoaded: ");
            }
        });
        // The view joins the container before loading, and its size is set before loadAd because
        // the ads library needs a size for the request.
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);
    }

    /**
     * Nothing is registered below M, so on those versions the connectivity listener never fires.
     */
    private void registerConnectivityReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void showHelp(boolean isFirst) {
        HelpDialogBuilder helpDialog;
        // The first-run variant is flagged show-once under a fixed id so the builder can suppress
        // it later. The help button passes false, which leaves that flag off.
        if (isFirst) {
            helpDialog = new HelpDialogBuilder(this)
                    .setTopColor(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_help)
                    .setShowOnceId(10)
                    .setShowOnce(true);
        } else {
            helpDialog = new HelpDialogBuilder(this)
                    .setTopColor(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_help);
        }
        helpDialog
                .setTitle(R.string.help)
                .setMessage(R.string.helpmessage)
                .show();
    }

    /**
     * Update Tones/Ringtones
     */
    public void updateTones() {
        // SpotsDialog takes its first message here: its setMessage works only once it is shown.
        progressDialog = new SpotsDialog(this, getResources().getString(R.string.updatingtones), R.style.SpotDialig);
        // Not cancelable, so the dialog stays up until one of the fetch or download callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ThemeLoader.fetchRingingTones(this, new FetchCallback() {
            @Override
            public void onSuccess(List<Theme> tones, JSONArray toneList) {
                // The list is stored before any download starts, so it is kept even when the
                // downloads fail.
                DialerPrefs.setTonesJson(MainActivity.this, toneList.toString());
                downloadTones(tones);
                Log.d("tonesresponse", toneList.toString());
            }

            @Override
            public void onError(String error) {
                // A failed fetch starts no download, so closing the dialog is the only cleanup
                // needed.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Open Developer Page
     */
    public void openDeveloperPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }

    /**
     * Used when onCreate finds the device offline.
     */
    public void initConnectivityWatch() {
        connectivityReceiver = new ConnectivityReceiver();
        connectivityReceiver.setListener(new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public void onConnected() {
                // On the first connected broadcast, the pager is rebuilt with new fragments and
                // the tone fetch starts. The receiver then unregisters itself, so later broadcasts
                // do nothing.
                setupPager(viewPager);
                updateTones();
                if (connectivityReceiver != null) {
                    unregisterConnectivityReceiver();
                }
            }
        });
        registerConnectivityReceiver();
    }

    /**
     * Send Mail To Developer
     */
    public void sendFeedback() {
        try {
            // The chooser offers apps for this typed send intent, prefilled with one recipient and
            // the app name as subject. If no activity can take it, the store's developer page
            // opens instead.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String email_str = "contact@examplestudio.example";
            email.setType("vnd.android.cursor.item/email");
            email.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{email_str});
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(email, "Send mail using..."));

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        }
    }

    public void popBackStackIfAny() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Unmatched ids do nothing, but the drawer closes after any item. Returning true marks the
        // item as selected.
        int id = item.getItemId();
        if (id == R.id.item_more_apps) {
            openDeveloperPage();
        } else if (id == R.id.item_share) {
            shareApp();
        } else if (id == R.id.item_rate) {
            openPlayStore();
        } else if (id == R.id.item_feed) {
            sendFeedback();
        } else if (id == R.id.item_privacy) {
            showPrivacyPolicy();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Open App On Playstore
     */
    public void openPlayStore() {
        try {
            // Tries the store app's market scheme first and falls back to the web listing when no
            // app handles it; both use this package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Open Dialer Pad With A Contact
     */
    public void openDialerWith(Contact contact) {
        // Does nothing before setupPager has run. Otherwise it refreshes recent calls, fills in
        // the contact and jumps to page 0 without animation.
        if (dialerFragment != null) {
            dialerFragment.refreshRecentCalls();
            dialerFragment.setEntry(contact);
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Share App
     */
    public void shareApp() {
        String mimeType = "text/plain";
        String title = "Share App!";
        String sharedBody = getResources().getString(R.string.share_app_text) + "http://examplestudio.example/share";

        // Builds a plain-text share of the resource message followed by the share link, with a
        // fixed subject, and offers it through a chooser.
        Intent shareIntent = ShareCompat.IntentBuilder
                .from(MainActivity.this)
                .setType(mimeType)
                .setText(sharedBody)
                .getIntent();
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Amazing Application (" + "Photo Phone Dialer" + ") ");
        startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Called from both onConnected and onDestroy, so the receiver may already be unregistered or
     * never registered. The IllegalArgumentException the platform throws in that case is caught
     * and printed, and a null receiver is skipped.
     */
    protected void unregisterConnectivityReceiver() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void resetToDialer() {
        // Moves to page 0 with animation and reapplies the theme only when the dialer reports
        // itself active.
        viewPager.setCurrentItem(0);
        if (dialerFragment != null) {
            if (dialerFragment.isActive()) {
                dialerFragment.applyTheme();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A pushed fragment such as the privacy policy closes first, and only an empty back stack
        // reaches the ad or the exit.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (backPressAd != null) {
                backPressAd.show(this);
                // The callback is attached right after show. Both dismissal and a failed show
                // finish the back press, so leaving waits for the ad.
                backPressAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        MainActivity.super.onBackPressed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // An ad that can't show is dropped, and back leaves as it would without one.
                        backPressAd = null;
                        MainActivity.super.onBackPressed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        backPressAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        FirebaseAnalytics.getInstance(this);
        viewPager = findViewById(R.id.viewPager_Main);
        tabLayout = findViewById(R.id.tabLayout_Main);
        // Swiping is off, so the page changes only through a tab or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        setupPager(viewPager);
        showHelp(true);
        // Created here, before any drawer item can reach showPrivacyPolicy.
        privacyFragment = PrivacyFragment.newInstance();
        helpButton = findViewById(R.id.btn_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelp(false);
            }
        });
        drawerButton = findViewById(R.id.btn_drawer);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Loading Ads
        adLayout = findViewById(R.id.AdLayout);
        showBannerAd();
        loadBackPressAd();
        loadEditorAd();
        // Auto-refresh is on, so tabs are rebuilt when the adapter's data changes. Positions 0 to
        // 3 each get an inflated label with its icon above the text, and any other position keeps
        // the default tab.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView text;
                int icon;
                switch (position) {
                    case 0: {
                        text = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.tab_pager, null);
                        text.setText(getResources().getString(R.string.dialer));
                        icon = R.drawable.ic_call_white;
                        break;
                    }
                    case 1: {
                        text = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.tab_pager, null);
                        text.setText(getResources().getString(R.string.contacts));
                        icon = R.drawable.ic_contacts;
                        break;
                    }
                    case 2: {
                        text = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.tab_pager, null);
                        text.setText(getResources().getString(R.string.themes));
                        icon = R.drawable.ic_theme;
                        break;
                    }
                    case 3: {
                        text = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.tab_pager, null);
                        text.setText(getResources().getString(R.string.tones));
                        icon = R.drawable.ic_tones;
                        break;
                    }
                    default:
                        return;
                }
                text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                tab.setCustomView(text);
            }
        });
        mediator.attach();
        // The handlers are empty, so selecting a tab only moves the pager through the mediator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // When online, tones are fetched now; when offline, the receiver waits for a connection,
        // then rebuilds the pager and fetches.
        if (DeviceUtils.isConnected(this)) {
            updateTones();
        } else {
            initConnectivityWatch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver in case the activity ends before a connection ever arrived.
        unregisterConnectivityReceiver();
    }
}
