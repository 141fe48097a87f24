/*
 * Starts MainActivity, drains the main looper so the tab layout is filled, then checks for four
 * tabs titled Dialer, Contacts, Themes and Tones, in that order.
 */
package charisma.phonecallphoto.contactsnumberdialer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = activity.findViewById(R.id.tabLayout_Main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Dialer", "Contacts", "Themes", "Tones"};
        for (int i = 0; i < 4; i++) {
            // Each tab's custom view is cast to TextView, so a tab built with any other custom
            // view, or none, fails here.
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
    }
}
