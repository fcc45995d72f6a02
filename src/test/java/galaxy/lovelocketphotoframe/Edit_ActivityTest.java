/*
 * Drives Edit_Activity through a gallery pick and Done: a cancelled pick must leave no photo, an
 * accepted one must show inside frame 3, and Done must put the captured layout in Glob.bp and
 * start Final_Activity. pictureFile is shared with Share_ActivityTest to make real picture files.
 */
package galaxy.lovelocketphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode is needed so decoded PNGs and the drawing cache hold real pixels that
 * getPixel can read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit_ActivityTest {

    /** Writes a picture of one colour as a PNG to a temp file, as a gallery or a save would. */
    static File pictureFile(int width, int height, int color) throws Exception {
        File file = File.createTempFile("picture", ".png");
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality value, so the colour read back is exactly the
        // one written.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void pickedPhotoShowsInsideFrameAndDoneCapturesIt() throws Exception {
        File photo = pictureFile(40, 40, Color.BLUE);
        // Extra 3 selects frames[3 - 1], which is frame_3, the drawable the corner pixel is
        // compared with below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Edit_Activity.class).putExtra("data", 3);
        Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(edit);

        edit.findViewById(R.id.bgallery).performClick();
        // The pick intent is taken from the shadow so results can be delivered to it without a
        // real gallery app.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The cancel comes first, with null data, to show that ivphoto still has no drawable
        // afterwards.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(((ImageView) edit.findViewById(R.id.ivphoto)).getDrawable());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling the main looper runs pending UI work so the layout shows the new photo before
        // Done captures it.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.bdone).performClick();

        assertEquals(Final_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        int frame3 = BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame_3).getPixel(0, 0);
        // Near the corner the capture must match the frame's own top-left pixel, so the frame lies
        // over the photo there; the next check needs the blue photo at the centre.
        assertEquals(frame3, Glob.bp.getPixel(3, 3));
        assertEquals(Color.BLUE, Glob.bp.getPixel(Glob.bp.getWidth() / 2, Glob.bp.getHeight() / 2));
    }
}
