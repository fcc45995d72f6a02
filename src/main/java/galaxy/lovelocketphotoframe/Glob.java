/*
 * Static fields shared by the activities: the picture passed into Final_Activity, the Uri of the
 * last saved file, ad unit and placement ids, the sticker resource list and the interstitial
 * alternation flag.
 */
package galaxy.lovelocketphotoframe;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {

    /**
     * Read by Final_Activity.onCreate as the base picture, so it must be set before that screen
     * opens.
     */
    public static Bitmap bp;

    /**
     * Set by Final_Activity.saveImg after a successful write, just before Share_Activity starts.
     */
    public static Uri uri_path;
    public static String pass_st;
    public static Bitmap pass_bm;

    public static String packge_name = "https://play.google.com/store/apps/details?id=galaxy.lovelocketphotoframe";
    /**
     * Also names the folder that saved images go into on external storage.
     */
    public static String app_name = "Love Locket Photo Frame";
    public static String AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String P_Name = "galaxy.lovelocketphotoframe";

    //for ad
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fb_Intestitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";

    /**
     * Array order sets gallery order. Final_Activity uses the tapped position as the index, so
     * reordering changes which sticker each slot adds.
     */
    public static int[] mThumbIds_emogies = {
            R.drawable.sticker_27,
            R.drawable.sticker_22,
            R.drawable.sticker_3,
            R.drawable.sticker_21,
            R.drawable.sticker_7,
            R.drawable.sticker_8,
            R.drawable.sticker_25,
            R.drawable.sticker_29,
            R.drawable.sticker_4,
            R.drawable.sticker_28,
            R.drawable.sticker_13,
            R.drawable.sticker_14,
            R.drawable.sticker_16,
            R.drawable.sticker_30,
            R.drawable.sticker_23,
            R.drawable.sticker_15,
            R.drawable.sticker_9,
            R.drawable.sticker_10,
            R.drawable.sticker_26,
            R.drawable.sticker_1,
            R.drawable.sticker_31,
            R.drawable.sticker_18,
            R.drawable.sticker_17,
            R.drawable.sticker_19,
            R.drawable.sticker_20,
            R.drawable.sticker_6,
            R.drawable.sticker_32,
            R.drawable.sticker_11,
            R.drawable.sticker_2,
            R.drawable.sticker_5,
            R.drawable.sticker_12,
            R.drawable.sticker_24,



    };
    /**
     * Toggles between 0 and 1. At 0 the next interstitial is AdMob and the flag becomes 1; at 1 it
     * is Facebook and the flag returns to 0.
     */
    public static int adId = 0;

}
