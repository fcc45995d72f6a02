/*
 * Shows the framed picture held in Glob.bp and lets the user overlay stickers and styled text on
 * it, then saves the result as a PNG and hands off to Share_Activity. Sticker taps and font
 * choices both feed PhotoSortrView123: stickers as drawable resource ids from
 * Glob.mThumbIds_emogies, and text as a bitmap that AddText renders in the current colour cl.
 * Saving snapshots the relsave layout's drawing cache and writes it to external storage. It then
 * stores the file Uri in Glob.uri_path before starting Share_Activity. Interstitials alternate
 * between AdMob and Facebook through the static Glob.adId, which MainActivity flips too.
 */
package galaxy.lovelocketphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Final_Activity extends Activity implements InterstitialAdListener {
    ImageView ivfinal;
    /**
     * Container whose drawing cache becomes the saved image; being static, every instance of this
     * activity shares the one reference.
     */
    static RelativeLayout relsave;
    PhotoSortrView123 photosorter123;
    Gallery Galery_list;


    AdView adView1;

    EditText editAddText;
    Button bcolor;
    /**
     * Starts at opaque white, 0xFFFFFFFF as an ARGB int. The same value colours the
     * dialog's edit text and the paint in AddText, so the preview matches the rendered text.
     */
    int cl = Color.WHITE;

    /**
     * Font files loaded from assets by AddText. A tap at grid position p uses font[p], so
     * ListAdapter must list them in this same order, and each name must match its asset file as
     * written, extension case included.
     */
    String[] font = {"a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF", "g.TTF", "h.TTF", "i.TTF", "j.TTF",
            "k.TTF", "l.TTF", "m.TTF", "n.OTF", "o.TTF"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_activity);

        ivfinal = (ImageView) findViewById(R.id.ivfinal);
        relsave = (RelativeLayout) findViewById(R.id.rlsave123);
        Galery_list = (Gallery) findViewById(R.id.gview);
        photosorter123 = (PhotoSortrView123) findViewById(R.id.photosortr123);


        // Glob.bp has to be set before this activity starts; it supplies the base picture under
        // the overlays.
        ivfinal.setImageBitmap(Glob.bp);


        // The banner is created only with a network connection; otherwise the container is hidden
        // so it takes no space.
        if (isOnline()) {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adView);
            if (isOnline()) {
                adViewContainer.setVisibility(View.VISIBLE);
                adView1 = new AdView(this, Glob.fb_Banner, AdSize.BANNER_320_50);
                adViewContainer.addView(adView1);
                adView1.loadAd();
            } else {
                adViewContainer.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }

    }

    /**
     * Routes taps on the toolbar views by id; an id not listed here does nothing.
     */
    @SuppressLint("NewApi")
    public void finalclick(View v) {

        switch (v.getId()) {
            case R.id.ivsticker:

                // The sticker button toggles the gallery; the adapter and click listener are
                // rebuilt each time it opens.
                if (Galery_list.getVisibility() == View.GONE) {
                    add_sticker();
                    Galery_list.setVisibility(View.VISIBLE);
                } else {
                    Galery_list.setVisibility(View.GONE);
                }


                break;
            case R.id.ivtext:

                Galery_list.setVisibility(View.GONE);
                addtext();
                break;
            case R.id.ivtextremove:

                photosorter123.removeImages1();

                break;
            case R.id.ivsave:
                Galery_list.setVisibility(View.GONE);
                saveImg();
                break;


        }


    }

    /**
     * Fills the gallery with Glob.mThumbIds_emogies, and the tapped position indexes that same
     * array, so item 3 loads the resource at index 3. photosorter123 is made visible first if it
     * was hidden.
     */
    private void add_sticker() {
        ImageAdapter_Emogies adp = new ImageAdapter_Emogies(Final_Activity.this,
                Glob.mThumbIds_emogies);
        Galery_list.setAdapter(adp);
        Galery_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (photosorter123.getVisibility() == View.GONE) {
                    photosorter123.setVisibility(View.VISIBLE);
                }
                photosorter123.loadImages1(Final_Activity.this,
                        Glob.mThumbIds_emogies[position]);
            }
        });
    }


    /**
     * Builds a dialog with a text box, a colour button and a font grid. Picking a font renders the
     * typed text in that font, or shows a toast when the box is empty, and closes the dialog
     * either way. An exception while building it is caught, and then no dialog appears.
     */
    private void addtext() {
        try {

            final Dialog dia = new Dialog(Final_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dia.setCancelable(true);

            dia.setContentView(R.layout.text_tab_text_dialog);

            editAddText = (EditText) dia.findViewById(R.id.edtText);
            Button bclose = (Button) dia.findViewById(R.id.btnClose);
            bcolor = (Button) dia.findViewById(R.id.bcolor);
            // The box previews the text in the current colour, so it matches what AddText will
            // draw.
            editAddText.setTextColor(cl);

            bcolor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    colorpicker();

                }
            });

            bclose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dia.cancel();
                }
            });

            ListAdapter adp = new ListAdapter(Final_Activity.this, font);
            GridView list = (GridView) dia.findViewById(R.id.list);
            list.setAdapter(adp);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {

                    // Only the exact empty string is refused, so whitespace-only text still gets
                    // rendered. This check also keeps zero-width text away from
                    // Bitmap.createBitmap in AddText.
                    if (editAddText.getText().toString().equals("")) {
                        Toast.makeText(Final_Activity.this, "Add Text",
                                Toast.LENGTH_SHORT).show();
                    } else {


                        AddText(editAddText.getText().toString(),
                                position);

                    }

                    // photosorter123 is made visible even when no text was added.
                    if (photosorter123.getVisibility() == View.GONE) {
                        photosorter123.setVisibility(View.VISIBLE);
                    }

                    dia.cancel();

                }
            });

            dia.show();

        } catch (Exception e) {
        }
    }

    /**
     * Renders the string into a bitmap just large enough for it at 100 px text size and passes it
     * as a drawable to photosorter123. Width is the measured advance, rounded. The baseline sits
     * at the rounded negated ascent so nothing is clipped at the top, and height adds the descent
     * plus 50 px. For ascent -93.2 and descent 24.4, baseline is 93 and height is int(93 + 24.4 +
     * 50) = 167.
     */
    private void AddText(String srt, int pos) {
        Typeface typ = Typeface.createFromAsset(getAssets(), font[pos]);

        Paint paint = new Paint();
        paint.setTextSize(100);
        paint.setTypeface(typ);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(cl);

        int textWidth = (int) (paint.measureText(srt) + 0.5f); // round
        // Cast to int, then stored as float, so the baseline falls on a whole pixel.
        float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
        int height = (int) (baseline + paint.descent() + 50f);
        Bitmap image = Bitmap.createBitmap(textWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(srt, 0, baseline, paint);

        Drawable d = new BitmapDrawable(getResources(), image);
        photosorter123.loadText(this, d);
    }


    /**
     * Opens the colour picker at the current colour. OK updates both the dialog's preview and cl,
     * so the next rendered text uses the new colour; cancel leaves both unchanged. Text already
     * added keeps its colour.
     */
    public void colorpicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, cl,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        editAddText.setTextColor(color);

                        cl = color;

                    }
                });
        dialog.show();

    }


    // Alternates between AdMob and Facebook interstitials on each call
    void showFullAds() {
        // Glob.adId is static and also flipped by MainActivity, so the alternation carries across
        // both screens; the flag is flipped before the ad is requested.
        Log.i("EditActivity", "showFullAds " + Glob.adId);
        if (Glob.adId == 0) {
            Glob.adId = 1;
            showAdMobFull();
        } else {
            Glob.adId = 0;
            showFBFull();
        }
    }

    void showAdMobFull() {

        // A fresh AdMob interstitial is built per call. The isLoaded check right after loadAd only
        // catches an ad that has already loaded. Otherwise the listener set below shows it when
        // onAdLoaded fires, and a failed load shows nothing.
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
        // Requests from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

    }

    /**
     * Holds the latest Facebook interstitial so the next call can destroy it and onAdLoaded can
     * show it.
     */
    private InterstitialAd interstitial;

    /**
     * Destroys any previous interstitial, then loads a new one with this activity as listener. The
     * ad is shown right away if already loaded, or later from onAdLoaded.
     */
    void showFBFull() {
        if (interstitial != null) {
            interstitial.destroy();
        }
        interstitial = new InterstitialAd(this, Glob.fb_Intestitial);

        interstitial.setAdListener(this);
        interstitial.loadAd();
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * Called for the Facebook interstitial set up in showFBFull; shows it once ready.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Shows an interstitial, snapshots relsave and writes it as "Locket <millis>.png" in a folder
     * named Glob.app_name on external storage. On any failure it shows "Save Failed" and returns
     * before the scan broadcast and navigation. On success it asks the media scanner to index the
     * file, stores its Uri in Glob.uri_path and starts Share_Activity.
     */
    private void saveImg() {
        showFullAds();

        // The cache must be enabled before getDrawingCache returns the layout's bitmap. If that
        // bitmap is null, compress throws inside the try and the save counts as failed.
        relsave.setDrawingCacheEnabled(true);
        Bitmap bitmap = relsave.getDrawingCache();

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Glob.app_name);

        myDir.mkdirs();
        File file = new File(myDir, "Locket " + System.currentTimeMillis()
                + ".png");


        // The millisecond timestamp makes names differ between saves; an existing file with the
        // same name is replaced.
        if (file.exists()) {
            file.delete();
        }

        try {

            if (file.exists() != true) {
                file.createNewFile();
            }
            FileOutputStream ostream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 10 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
            } finally {
                // The finally block closes the stream even when compress throws.
                ostream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Save Failed",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(getApplicationContext(), "Save Successfully",
                Toast.LENGTH_SHORT).show();

        // The scan broadcast lets the system media index pick up the new file so it appears in
        // galleries.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri contentUri = Uri.fromFile(file);
        Glob.uri_path = contentUri;
        mediaScanIntent.setData(contentUri);

        sendBroadcast(mediaScanIntent);

        startActivity(new Intent(getApplicationContext(), Share_Activity.class));
    }

    @Override
    protected void onDestroy() {
        // adView1 is only set when the banner was created online.
        if (adView1 != null) {
            adView1.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true when the active network is connected or connecting; no active network gives
     * null and so false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * Turns off the drawing cache on Edit_Activity's static relsave, broadcasts the "ACTION_CLOSE"
     * action and finishes this screen.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        Edit_Activity.relsave.setDrawingCacheEnabled(false);
        sendBroadcast(new Intent("ACTION_CLOSE"));
        finish();


    }

}
