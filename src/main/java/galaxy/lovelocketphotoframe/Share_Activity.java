/*
 * Reads the shared Glob.uri_path twice: once in onCreate to fill the image view and again in the
 * click listener to build the send intent, so the field must be set before this screen starts.
 */
package galaxy.lovelocketphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the picture that Final_Activity saved at Glob.uri_path and shares it.
 */
public class Share_Activity extends Activity {
    ImageView ivshare;
    Button bshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);

        ivshare = (ImageView) findViewById(R.id.ivshare);
        bshare = (Button) findViewById(R.id.bshare);

        // The picture is decoded from the Uri here, once, when the screen is created.
        ivshare.setImageURI(Glob.uri_path);

        bshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The Uri is read at click time, so a change to Glob.uri_path after onCreate
                // changes what is shared but not what is shown.
                share.putExtra(Intent.EXTRA_STREAM, Glob.uri_path);
                // Wrapping the send intent in a chooser makes the user pick the receiving app on
                // each share.
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
