/*
 * Lets the user preview a dialer theme and restyle it before saving. The theme named by the
 * intent's "themename" extra is drawn onto a preview keypad of twelve text keys. The user can then
 * change the font, the background and the text color from three horizontal lists, or crop a
 * gallery image to use as the background. Choices are held in the selected* fields,
 * isAssetsBgSelected and currentCallerBgPath. The apply button writes these fields to DialerPrefs
 * and closes the screen. onCreate must bind every view before the theme loads, because the loaders
 * write straight to the keys and backLayout.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import adapters.BackgroundAdapter;
import adapters.ColorAdapter;
import adapters.FontAdapter;
import listeners.OnItemClickListener;

import app.dialer.BitmapLoader;
import app.dialer.DeviceUtils;
import app.dialer.DialerPrefs;
import app.dialer.FontLoader;
import app.dialer.ThemeInfoReader;

public class CustomizingActivity extends AppCompatActivity {

    /**
     * The twelve preview keys. Every styling method touches each one, so a new key must be added
     * to applyTextColor, applyTextShadow, applyButtonBackground and applyTypeface.
     */
    TextView button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, asteriskButton, hashButton;

    /**
     * Picks which background applyTheme saves. True saves the bundled drawable in
     * selectedBgDrawableId. False saves the file paths in selectedBgPath and currentCallerBgPath.
     * The most recent background pick, from the list or from a file, sets it.
     */
    boolean isAssetsBgSelected = false;
    /**
     * Stays -1 until a list background is tapped, and is read only while isAssetsBgSelected is
     * true.
     */
    int selectedBgDrawableId = -1;
    /**
     * Asset-relative font path that applyTheme saves unchanged. This default is kept when the
     * theme info gives no font that loads.
     */
    String selectedFontPath = "fonts/Arial_regular.ttf";
    /**
     * File path of the dialer background. It is set by setDownloadedBackground or
     * setCroppedBackground.
     */
    String selectedBgPath = "";
    /**
     * Kept equal to the preview's text color, because applyTextColor is its only writer.
     */
    int selectedTextColor = Color.BLACK;
    /**
     * Builds every theme resource name. For example, "blue" gives "bt_blue", "dlrbg_blue",
     * "info_blue" and "csbg_blue.png".
     */
    String selectedThemeName = "";
    private FrameLayout adContainerView;

    RecyclerView fontRecycler, backgroundRecycler, colorRecycler;
    /**
     * Filled by the setup methods; an adapter's click position indexes backgroundList directly.
     */
    List<String> fontList, colorList;
    List<Integer> backgroundList;

    TextView fontTabButton, backgroundTabButton, colorTabButton, galleryTabButton;

    RelativeLayout backLayout;

    ImageView backButton, applyButton;

    /**
     * Caller-screen background path saved with a file background. It starts as the theme's csbg
     * file and is replaced by the path of a cropped image.
     */
    String currentCallerBgPath = "";



    /**
     * Applies the theme in three steps: key backgrounds, then the dialer background, then text
     * color, shadow and font. It reads button and layout fields, so it must run after they are
     * bound.
     */
    private void loadThemeFromIntent() {

        // If the extra is absent this is null, and string concatenation then yields names such as
        // "bt_null".
        selectedThemeName = getIntent().getStringExtra("themename");

        // Only the path is recorded here; the caller background file is not loaded, and applyTheme
        // saves this path later.
        currentCallerBgPath = new File(BitmapLoader.getSaveDirectory(this), "csbg_" + selectedThemeName + ".png").getPath();

        //Button backgrounds of the theme
        String buttonName = "bt_" + selectedThemeName;
        applyButtonBackground(buttonName);

        //Dialer background of the theme
        String downloadedBgName = "dlrbg_" + selectedThemeName;
        setDownloadedBackground(downloadedBgName);

        //Customizing the text color and font from the theme
        String themeInfoName = "info_" + selectedThemeName;
        loadThemeInfo(themeInfoName);

    }

    /**
     * Reads the theme's info text. An empty string means there is no info, so the keys turn
     * R.color.Black and the font stays at its default. Otherwise the text is JSON with string
     * fields "color" and "font".
     */
    private void loadThemeInfo(String themeInfoName) {

        String themeInfo = ThemeInfoReader.readInfo(this, themeInfoName);

        if (themeInfo.equals("")) {

            applyTextColor(getResources().getColor(R.color.Black));

        } else {

            // The color is applied before the font is read. A missing "font" key or an unloadable
            // font file therefore leaves the new color in place and selectedFontPath unchanged.
            try {

                JSONObject jsonObject = new JSONObject(themeInfo);

                String color = jsonObject.getString("color");

                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise, which skips all later steps.
                applyTextColor(Color.parseColor(color));
                applyTextShadow(Color.parseColor(color));

                String font = jsonObject.getString("font");
                // The theme stores a bare file name, e.g. "x.ttf" becomes "fonts/x.ttf", while
                // font list items are already full asset paths. The path is kept only once the
                // font has loaded.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font);
                selectedFontPath = "fonts/" + font;
                applyTypeface(typeface);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Colors every key and records the value in selectedTextColor, so the saved color always
     * matches what the preview shows.
     */
    private void applyTextColor(int color) {

        selectedTextColor = color;

        button0.setTextColor(color);
        button1.setTextColor(color);
        button2.setTextColor(color);
        button3.setTextColor(color);
        button4.setTextColor(color);
        button5.setTextColor(color);
        button6.setTextColor(color);
        button7.setTextColor(color);
        button8.setTextColor(color);
        button9.setTextColor(color);
        asteriskButton.setTextColor(color);
        hashButton.setTextColor(color);
    }

    /**
     * The shadow is always black and offset the same way. Only the radius depends on the text
     * color: 0 for colors that DeviceUtils.isDarkColor reports as dark, 0.01 otherwise. On a
     * TextView, a radius of 0 removes the shadow layer.
     */
    private void applyTextShadow(int textColor) {

        float radius = 0.01F;
        int shadowColor;

        if (DeviceUtils.isDarkColor(textColor)) {
            radius = 0;
            shadowColor = getResources().getColor(R.color.Black);
        } else {
            radius = 0.01F;
            shadowColor = getResources().getColor(R.color.Black);
        }


        // Shifts the shadow 1 px right and 3 px down, with the radius chosen above.
        button0.setShadowLayer(radius, 1, 3, shadowColor);
        button1.setShadowLayer(radius, 1, 3, shadowColor);
        button2.setShadowLayer(radius, 1, 3, shadowColor);
        button3.setShadowLayer(radius, 1, 3, shadowColor);
        button4.setShadowLayer(radius, 1, 3, shadowColor);
        button5.setShadowLayer(radius, 1, 3, shadowColor);
        button6.setShadowLayer(radius, 1, 3, shadowColor);
        button7.setShadowLayer(radius, 1, 3, shadowColor);
        button8.setShadowLayer(radius, 1, 3, shadowColor);
        button9.setShadowLayer(radius, 1, 3, shadowColor);
        asteriskButton.setShadowLayer(radius, 1, 3, shadowColor);
        hashButton.setShadowLayer(radius, 1, 3, shadowColor);



    }

    /**
     * Saves only one kind of background: the asset drawable id, or both file paths. Prefs for the
     * other kind keep their earlier values. The theme name, font path and text color are saved
     * every time, and then the screen closes.
     */
    private void applyTheme() {

        if (isAssetsBgSelected) {
            DialerPrefs.setDialerDrawableId(this, selectedBgDrawableId);
        } else {
            DialerPrefs.setCallerBgPath(this, currentCallerBgPath);
            DialerPrefs.setDialerBgPath(this, selectedBgPath);
        }

        DialerPrefs.setThemeName(this, selectedThemeName);

        DialerPrefs.setFontPath(this, selectedFontPath);

        DialerPrefs.setTextColor(this, selectedTextColor);

        Toast.makeText(this, getResources().getString(R.string.themeapplied), Toast.LENGTH_SHORT).show();

        finish();

    }

    /**
     * Converts the screen width from pixels to dp, the unit the adaptive banner size expects. For
     * example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates, so 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Builds the banner in code and attaches it to the bannerCustomize container. The size is set
     * just before loadAd, because an AdView needs both its size and its unit id before loading.
     */
    private void loadBannerAd() {
        adContainerView = findViewById(R.id.bannerCustomize);
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_landing));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                // Failures are only logged; the container is left holding the empty ad view.
                Log.e("admobAd", "onAdFailedToLoad: " + adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.

                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.e("admobAd", "onAdLoaded: ");
            }
        });
        adContainerView.addView(adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    /**
     * Tapping an entry switches to a bundled drawable background. For example, position 2 stores
     * backgroundList.get(2) as the id and shows it on backLayout. The file paths stay set but are
     * ignored by applyTheme while the flag is true.
     */
    private void setupBackgroundList() {
        backgroundList = BitmapLoader.getBackgrounds();
        backgroundRecycler = findViewById(R.id.rv_backs);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecycler.setLayoutManager(llm);
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, backgroundList, new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String item) {
                isAssetsBgSelected = true;
                selectedBgDrawableId = backgroundList.get(pos);
                backLayout.setBackground(getResources().getDrawable(selectedBgDrawableId));
            }
        });
        backgroundRecycler.setAdapter(backgroundAdapter);
    }

    /**
     * Items are color strings for Color.parseColor. Each tap updates both text and shadow, and
     * through applyTextColor also selectedTextColor.
     */
    private void setupColorList() {
        colorList = BitmapLoader.getColors();
        colorRecycler = findViewById(R.id.rv_colors);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(llm);
        ColorAdapter colorAdapter = new ColorAdapter(this, colorList, new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String item) {
                applyTextColor(Color.parseColor(item));
                applyTextShadow(Color.parseColor(item));
            }
        });
        colorRecycler.setAdapter(colorAdapter);
    }

    /**
     * List items are already full asset paths, so each one is used unchanged for both the preview
     * and the saved path. Compare the "fonts/" prefix that loadThemeInfo adds.
     */
    private void setupFontList() {
        fontList = FontLoader.getFonts(this);
        fontRecycler = findViewById(R.id.rv_fonts);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        fontRecycler.setLayoutManager(llm);
        FontAdapter fontAdapter = new FontAdapter(this, fontList, new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String item) {
                selectedFontPath = item;
                Typeface typeface = Typeface.createFromAsset(getAssets(), selectedFontPath);
                applyTypeface(typeface);
            }
        });
        fontRecycler.setAdapter(fontAdapter);

    }

    /**
     * Needs the three recyclers from the setup methods. It starts with the font tab active.
     * INVISIBLE keeps each list's space in the layout, so the tabs swap views without shifting
     * anything.
     */
    private void setupTabs() {
        fontTabButton = findViewById(R.id.btn_fonts);
        backgroundTabButton = findViewById(R.id.btn_backgrounds);
        colorTabButton = findViewById(R.id.btn_colors);
        galleryTabButton = findViewById(R.id.btn_gallery);

        fontRecycler.setVisibility(View.VISIBLE);
        backgroundRecycler.setVisibility(View.INVISIBLE);
        colorRecycler.setVisibility(View.INVISIBLE);

        // The darker color marks the active tab; the other two tabs get the normal primary color.
        fontTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        backgroundTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        colorTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        fontTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontRecycler.setVisibility(View.VISIBLE);
                backgroundRecycler.setVisibility(View.INVISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);

                fontTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                backgroundTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                colorTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        backgroundTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontRecycler.setVisibility(View.INVISIBLE);
                backgroundRecycler.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);

                fontTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                backgroundTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                colorTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        colorTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontRecycler.setVisibility(View.INVISIBLE);
                backgroundRecycler.setVisibility(View.INVISIBLE);
                colorRecycler.setVisibility(View.VISIBLE);

                fontTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                backgroundTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                colorTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });

        galleryTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides all three lists and dims the other tabs before the cropper opens. Its
                // result arrives later in onActivityResult.
                fontRecycler.setVisibility(View.INVISIBLE);
                backgroundRecycler.setVisibility(View.INVISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);

                fontTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                backgroundTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                colorTabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                startCrop();

            }
        });

    }

    /**
     * Decodes the named bitmap once and shares one BitmapDrawable across all twelve keys.
     */
    public void applyButtonBackground(String name) {

        Bitmap bitmap = BitmapLoader.loadByName(this, name);

        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        button0.setBackground(background);
        button1.setBackground(background);
        button2.setBackground(background);
        button3.setBackground(background);
        button4.setBackground(background);
        button5.setBackground(background);
        button6.setBackground(background);
        button7.setBackground(background);
        button8.setBackground(background);
        button9.setBackground(background);
        asteriskButton.setBackground(background);
        hashButton.setBackground(background);

    }

    public void applyTypeface(Typeface typeface) {
        button0.setTypeface(typeface);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
        button3.setTypeface(typeface);
        button4.setTypeface(typeface);
        button5.setTypeface(typeface);
        button6.setTypeface(typeface);
        button7.setTypeface(typeface);
        button8.setTypeface(typeface);
        button9.setTypeface(typeface);
        asteriskButton.setTypeface(typeface);
        hashButton.setTypeface(typeface);

    }

    /**
     * Requests a square 1:1 crop at a requested size of 800 by 800. The crop library returns the
     * result under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCrop() {

        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
            .setActivityTitle("Crop Image")
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setCropMenuCropButtonTitle("Done")
            .setRequestedSize(800,800)
            .setAspectRatio(1,1)
            .start(this);

    }

    /**
     * Uses the cropped file as both the dialer and the caller background and clears
     * isAssetsBgSelected. applyTheme then saves the same image path for both screens.
     */
    public void setCroppedBackground(String path) {

        Bitmap bitmap = BitmapLoader.loadFromPath(path);
        isAssetsBgSelected = false;
        selectedBgPath = path;
        currentCallerBgPath = path;
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        backLayout.setBackground(background);
    }

    /**
     * Takes a base name, e.g. "dlrbg_blue" is stored as <save dir>/dlrbg_blue.png. The caller
     * background path is left unchanged.
     */
    public void setDownloadedBackground(String name) {
        Bitmap bitmap = BitmapLoader.loadByName(this, name);
        isAssetsBgSelected = false;
        // The saved path is rebuilt from the save directory and the base name, not taken from the
        // loader.
        selectedBgPath = new File(BitmapLoader.getSaveDirectory(this), name + ".png").getPath();
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        backLayout.setBackground(background);
    }

    /**
     * Only calls the default back handling, with no extra step.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customizing);
        // All views are bound before any loader or list setup runs, because those steps write
        // straight into these fields.
        backLayout = findViewById(R.id.layout_back);
        button0 = findViewById(R.id.btn_0);
        button1 = findViewById(R.id.btn_1);
        button2 = findViewById(R.id.btn_2);
        button3 = findViewById(R.id.btn_3);
        button4 = findViewById(R.id.btn_4);
        button5 = findViewById(R.id.btn_5);
        button6 = findViewById(R.id.btn_6);
        button7 = findViewById(R.id.btn_7);
        button8 = findViewById(R.id.btn_8);
        button9 = findViewById(R.id.btn_9);
        asteriskButton = findViewById(R.id.btn_asteric);
        hashButton = findViewById(R.id.btn_hash);
        backButton = findViewById(R.id.btn_back);
        applyButton = findViewById(R.id.btn_apply);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                applyTheme();

            }
        });

        // Must run after every key and backLayout are bound, because it styles them immediately.
        loadThemeFromIntent();

        setupFontList();

        setupBackgroundList();

        setupColorList();

        loadBannerAd();

        // Runs after the three setup calls, because it sets the visibility of the recyclers they
        // create.
        setupTabs();

    }

    /**
     * Handles the cropper's return. On RESULT_OK, the cropped image becomes the background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A non-OK result with no crop data, or the crop screen's error code, only shows a
            // toast, and the current background stays.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // getPath turns the result Uri into the filesystem path that
                // BitmapLoader.loadFromPath and the prefs expect.
                setCroppedBackground(resultUri.getPath());
            } else if (result == null || resultCode == 204) {
                Toast.makeText(this,"You have not picked any image yet!!",Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == 204) {
            // No crop result is available outside the crop request
            throw new NullPointerException();
        }

    }

}
