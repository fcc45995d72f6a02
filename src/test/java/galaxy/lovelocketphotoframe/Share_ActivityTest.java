/*
 * Checks Share_Activity against a real 30 × 20 green PNG from Edit_ActivityTest.pictureFile: the
 * image view must show the decoded picture, and the share button must start a chooser that wraps
 * an image send intent carrying Glob.uri_path.
 */
package galaxy.lovelocketphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Share_ActivityTest {

    @Test
    public void showsSavedPictureAndSharesIt() throws Exception {
        // Glob.uri_path must be set before setup, because onCreate reads it to fill the image
        // view.
        Glob.uri_path = Uri.fromFile(Edit_ActivityTest.pictureFile(30, 20, Color.GREEN));

        Share_Activity share = Robolectric.setupActivity(Share_Activity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivshare)).getDrawable()).getBitmap();
        // Width 30 and pixel (15, 10), the picture's centre, show that the file was decoded at its
        // own size and colour.
        assertEquals(30, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(15, 10));

        share.findViewById(R.id.bshare).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, so its action, type and stream are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Glob.uri_path, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
