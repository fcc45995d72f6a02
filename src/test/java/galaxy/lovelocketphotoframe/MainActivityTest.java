/*
 * Checks the start screen: sixteen visible frame thumbnails, a banner that is hidden offline and
 * holds an AdView online, a frame tap that opens Edit_Activity with that frame's number and
 * toggles Glob.adId, and back sending a close broadcast and finishing.
 */
package galaxy.lovelocketphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSixteenFramesAndHidesBannerOffline() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The network info is cleared on the controller's activity before setup, so onCreate
        // already sees no active network.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity main = controller.setup().get();

        for (int n = 1; n <= 16; n++) {
            // Frames are found by their id names i1 to i16; getIdentifier gives 0 for a missing
            // name, and findViewById then returns null.
            ImageView frame = (ImageView) main.findViewById(main.getResources()
                    .getIdentifier("i" + n, "id", main.getPackageName()));
            assertEquals(View.VISIBLE, frame.getVisibility());
            assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
            // Frame n must show drawable frame_n, the same numbering Edit_Activity reads from its
            // "data" extra.
            assertEquals(main.getResources().getIdentifier("frame_" + n, "drawable", main.getPackageName()),
                    shadowOf(frame.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannerShowsWhileOnline() {
        // The network info is left as the test environment sets it, and the banner is expected to
        // show with an AdView as its first child.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        RelativeLayout adView = (RelativeLayout) main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tapOnFrameOpensEditWithItsNumberAndAlternatesAds() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The start value is kept because Glob.adId is static and earlier tests may have changed
        // it.
        int adId = Glob.adId;

        main.findViewById(R.id.i5).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Edit_Activity.class.getName(), started.intent.getComponent().getClassName());
        // Tapping i5 must send 5 as "data", which Edit_Activity maps to frames[4].
        assertEquals(5, started.intent.getIntExtra("data", 0));
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags());
        assertNotNull(started.options);
        // 1 - adId swaps 0 and 1, so a second tap brings the value back, as the i6 check shows.
        assertEquals(1 - adId, Glob.adId);

        main.findViewById(R.id.i6).performClick();
        assertEquals(adId, Glob.adId);
    }

    @Test
    public void backSendsCloseAndFinishes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.onBackPressed();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The close broadcast must be the last one sent before finishing.
        assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
        assertTrue(main.isFinishing());
    }
}
