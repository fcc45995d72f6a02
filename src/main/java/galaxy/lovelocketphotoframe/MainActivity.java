/*
 * Home screen listing frame thumbnails; tapping one shows an interstitial and opens Edit_Activity
 * with the frame's number under the "data" extra. A Facebook banner is added when a network is
 * available. The interstitial code matches Final_Activity's, and both flip the static Glob.adId,
 * so AdMob and Facebook ads alternate across taps on either screen.
 */
package galaxy.lovelocketphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends Activity implements InterstitialAdListener {

    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20,
            iv21, iv22, iv23, iv24, iv25, iv26, iv27, iv28, iv29, iv30, iv31, iv32, iv33, iv34, iv35, iv36, iv37, iv38,
            iv39, iv40, iv41, iv42, iv43, iv44, iv45, iv46, iv47, iv48, iv49, iv50;
    /**
     * Only created when online, so onDestroy checks it for null.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);




        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adView);
        // Without a connection the container is hidden and no banner is created.
        if (isOnline()) {
            adViewContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this, Glob.fb_Banner, AdSize.BANNER_320_50);

            adViewContainer.addView(adView);
            adView.loadAd();
        } else {
            adViewContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Each tap first flips Glob.adId and requests an interstitial, then starts Edit_Activity. The
     * view id picks the frame number, so tapping R.id.i7 sends data = 7. Ids outside i1 to i16
     * still trigger an ad but open nothing.
     */
    @SuppressLint("NewApi")
    public void onclick(View view) {
        showFullAds();

        Intent i = new Intent(this, Edit_Activity.class);

        // CLEAR_TOP removes any activities sitting above an existing Edit_Activity in the task
        // before it receives this intent.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (view.getId()) {

            case R.id.i1:
                // The frame number travels as this int extra; the sixteen cases differ only in
                // this value.
                i.putExtra("data", 1);

                // The custom enter and exit animations go through ActivityOptions, which needs API
                // 16; that is why this method suppresses NewApi.
                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i2:
                i.putExtra("data", 2);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;
            case R.id.i3:
                i.putExtra("data", 3);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i4:
                i.putExtra("data", 4);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;
            case R.id.i5:
                i.putExtra("data", 5);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i6:
                i.putExtra("data", 6);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i7:
                i.putExtra("data", 7);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i8:
                i.putExtra("data", 8);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i9:
                i.putExtra("data", 9);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i10:
                i.putExtra("data", 10);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i11:
                i.putExtra("data", 11);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;
            case R.id.i12:
                i.putExtra("data", 12);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i13:
                i.putExtra("data", 13);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;


            case R.id.i14:
                i.putExtra("data", 14);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;

            case R.id.i15:
                i.putExtra("data", 15);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;


            case R.id.i16:
                i.putExtra("data", 16);

                startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.animation1, R.anim.animation2).toBundle());
                break;


        }

    }

    /**
     * adView exists only if the banner was created online.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true when the active network is connected or connecting; null network info means no
     * connection.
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
     * Broadcasts the "ACTION_CLOSE" action before finishing this screen.
     */
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("ACTION_CLOSE"));
        finish();

    }

    // Alternates between AdMob and Facebook interstitials on each call
    void showFullAds() {
        // Same alternation as in Final_Activity. Because Glob.adId is shared, an AdMob ad here
        // means the next ad on either screen is Facebook.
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

        // A new AdMob interstitial is built on each call, with the emulator registered as a test
        // device. The listener set after loadAd shows the ad when it finishes loading, unless it
        // was already shown below.
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
        // Only an ad already loaded at this point is shown; otherwise display waits for onAdLoaded
        // below.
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
     * Latest Facebook interstitial, kept so the next request can destroy it and onAdLoaded can
     * show it.
     */
    private InterstitialAd interstitial;

    /**
     * Destroys any earlier interstitial before loading a new one with this activity as listener.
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
     * Fires for the interstitial loaded in showFBFull and shows it once ready.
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
}
