/*
 * Exercises Final_Activity's editing tools: the sticker strip, the text dialog with its font grid
 * and colour picker, dragging and pinching items in PhotoSortrView123, removing items, saving, a
 * failed save and back. Each test first calls start, and the helpers click views and send touches
 * the way a user would. Results are read from sorter.mImages, the shown toasts, the sent
 * broadcasts and the started intents.
 */
package galaxy.lovelocketphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Final_ActivityTest {

    private Final_Activity screen;
    private PhotoSortrView123 sorter;

    private void start() {
        // Glob.bp is filled before setup because Edit_Activity's Done hands the framed picture
        // over in that field.
        Glob.bp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        screen = Robolectric.setupActivity(Final_Activity.class);
        sorter = (PhotoSortrView123) screen.findViewById(R.id.photosortr123);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opening the strip and clicking a position picks that sticker; idling then lets the added
     * item and its redraw run.
     */
    private void addSticker(int position) {
        screen.findViewById(R.id.ivsticker).performClick();
        ((Gallery) screen.findViewById(R.id.gview)).performItemClick(null, position, position);
        idle();
    }

    /** Opens the text dialog and types the text. */
    private Dialog textDialog(String text) {
        screen.findViewById(R.id.ivtext).performClick();
        // The latest dialog is the text dialog the ivtext click has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        return dialog;
    }

    /**
     * The view argument is null; the position is also passed as the id, matching ListAdapter's
     * getItemId.
     */
    private void tapFont(Dialog dialog, int position) {
        ((GridView) dialog.findViewById(R.id.list)).performItemClick(null, position, position);
    }

    /**
     * Reads the pixels of a rendered text item; the cast fails for an item whose drawable is not a
     * BitmapDrawable.
     */
    private Bitmap addedText(int index) {
        return ((BitmapDrawable) sorter.mImages.get(index).d).getBitmap();
    }

    /**
     * Counts exact ARGB matches only, so anti-aliased edge pixels of a near shade are not counted.
     */
    private int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    /** Sends a touch with one pointer for each x, y pair. */
    private void touch(View view, int action, float... xy) {
        // One pointer for each pair: four floats give two pointers, with ids 0 and 1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < xy.length / 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are both 0, and every argument after the coordinates is 0 except x
        // and y precision of 1; dispatchTouchEvent sends it through the view's normal touch
        // handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy.length / 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void stickerStripAddsTappedSticker() {
        start();
        Gallery strip = (Gallery) screen.findViewById(R.id.gview);

        addSticker(2);

        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip is expected to offer 32 stickers.
        assertEquals(32, strip.getAdapter().getCount());
        ImageView third = (ImageView) strip.getAdapter().getView(2, null, strip);
        // getCreatedFromResId ties the thumbnail back to the id at the same index.
        assertEquals(Glob.mThumbIds_emogies[2], shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, sorter.getVisibility());
        assertEquals(1, sorter.mImages.size());
        assertEquals(Glob.mThumbIds_emogies[2], shadowOf(sorter.mImages.get(0).d).getCreatedFromResId());
        // A second tap on the sticker button must hide the strip again.
        screen.findViewById(R.id.ivsticker).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontTapRendersTextAndClosesDialog() {
        start();
        Dialog dialog = textDialog("Love");
        // The grid is expected to offer 14 fonts.
        assertEquals(14, ((GridView) dialog.findViewById(R.id.list)).getAdapter().getCount());

        // Tapping font 4 must both add the rendered text and dismiss the dialog.
        tapFont(dialog, 4);

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, sorter.getVisibility());
        assertEquals(1, sorter.mImages.size());
        // With the picker untouched the text is white, so some pixel of the rendered bitmap must
        // be exactly white.
        assertTrue(countPixels(addedText(0), Color.WHITE) > 0);
    }

    @Test
    public void emptyTextToastsAndAddsNothing() {
        start();
        Dialog dialog = textDialog("");

        tapFont(dialog, 0);

        // Empty text still closes the dialog but only shows a toast, adding no item.
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sorter.mImages.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourPickerOkRecoloursTextAndCancelKeepsIt() {
        start();
        Dialog dialog = textDialog("Love");
        EditText edit = (EditText) dialog.findViewById(R.id.edtText);

        dialog.findViewById(R.id.bcolor).performClick();
        // Cancelling the picker must leave the text at its starting white.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.WHITE, edit.getCurrentTextColor());

        dialog.findViewById(R.id.bcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets the picker lay out, so the square has a real width for the touch below.
        idle();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Touching the square's top-right corner, at full width and y 0, picks full saturation and
        // brightness; the test expects that to give red.
        touch(square, MotionEvent.ACTION_DOWN, square.getWidth(), 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, edit.getCurrentTextColor());

        tapFont(dialog, 0);
        assertTrue(countPixels(addedText(0), Color.RED) > 0);
        // No white pixel may remain, which shows the new colour reached the rendered bitmap.
        assertEquals(0, countPixels(addedText(0), Color.WHITE));
    }

    @Test
    public void oneFingerDragsItemUnderItAndTwoFingersScaleIt() {
        start();
        addSticker(0);
        PhotoSortrView123.Item item = sorter.mImages.get(0);
        // The sorter's centre, where a new item sits while its dx and dy are still 0.
        float x = sorter.getWidth() / 2f, y = sorter.getHeight() / 2f;

        touch(sorter, MotionEvent.ACTION_DOWN, x, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x + 60, y + 40);
        touch(sorter, MotionEvent.ACTION_UP, x + 60, y + 40);
        // This second drag starts 120 px left of the item's moved centre, off the item, so it
        // drags nothing and dx, dy stay 60 and 40.
        touch(sorter, MotionEvent.ACTION_DOWN, x - 60, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x, y);
        assertEquals(60, item.dx, 0.01);
        assertEquals(40, item.dy, 0.01);

        touch(sorter, MotionEvent.ACTION_DOWN, x + 60, y + 40);
        // Pointer index 1 is packed into the action bits; the fingers start 20 px apart, the move
        // spreads them to 40 px, and scale becomes 1 × 40 / 20 = 2.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x + 60, y + 40, x + 80, y + 40);
        touch(sorter, MotionEvent.ACTION_MOVE, x + 60, y + 40, x + 100, y + 40);
        assertEquals(2, item.scale, 0.01);
    }

    @Test
    public void removeClearsEveryItem() {
        start();
        addSticker(0);
        tapFont(textDialog("Love"), 0);
        // One sticker and one text item are present before the remove.
        assertEquals(2, sorter.mImages.size());

        // The single remove button must clear stickers and text alike.
        screen.findViewById(R.id.ivtextremove).performClick();

        assertEquals(0, sorter.mImages.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesPictureWithStickerAndOpensShare() {
        start();
        addSticker(0);

        screen.findViewById(R.id.ivsave).performClick();

        // Saving is expected to write one file named Locket plus digits into this folder under
        // external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Love Locket Photo Frame").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Locket \\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = screen.findViewById(R.id.rlsave123);
        // The saved picture must have exactly the size of rlsave123.
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
        // A pixel of sticker 0's own image must show at the picture's centre, where a newly added
        // item sits.
        int sticker = BitmapFactory.decodeResource(screen.getResources(), Glob.mThumbIds_emogies[0]).getPixel(48, 48);
        assertEquals(sticker, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be a media scan of the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(saved[0]), sent.get(sent.size() - 1).getData());
        // The saved file's Uri is left in Glob.uri_path for Share_Activity to read.
        assertEquals(Uri.fromFile(saved[0]), Glob.uri_path);
        assertEquals(Share_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSaveSaysSoAndOpensNoShare() throws Exception {
        start();
        Glob.uri_path = null;
        // A plain file takes the folder's name, so the folder cannot be made there and the save
        // must fail.
        new File(Environment.getExternalStorageDirectory(), "Love Locket Photo Frame").createNewFile();

        screen.findViewById(R.id.ivsave).performClick();

        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // uri_path was cleared first, so this shows that a failed save does not set it.
        assertEquals(null, Glob.uri_path);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backTurnsOffEditCacheSendsCloseAndFinishes() {
        // Edit_Activity is set up first so its static relsave exists; pressing back on
        // Final_Activity must turn that layout's drawing cache off.
        Robolectric.setupActivity(Edit_Activity.class);
        Edit_Activity.relsave.setDrawingCacheEnabled(true);
        start();

        screen.onBackPressed();

        assertFalse(Edit_Activity.relsave.isDrawingCacheEnabled());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The close broadcast must be the last one sent.
        assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
        assertTrue(screen.isFinishing());
    }
}
