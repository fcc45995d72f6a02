package galaxy.lovelocketphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Puts a photo from the gallery inside the frame chosen on the start screen; Done captures the
 * framed photo into Glob.bp and opens Final_Activity.
 */
public class Edit_Activity extends Activity {
    /**
     * Static, so Final_Activity can turn off its drawing cache on back. Done captures this layout.
     */
    static RelativeLayout relsave;
    ImageView ivphoto, ivframe;
    Button bgallery, bdone;

    static final int PICK_IMAGE = 1;

    /**
     * The "data" extra, 1 to 16, indexes this array from 1.
     */
    int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4,
            R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
            R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12,
            R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15, R.drawable.frame_16};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);

        relsave = (RelativeLayout) findViewById(R.id.relsave);
        ivphoto = (ImageView) findViewById(R.id.ivphoto);
        ivframe = (ImageView) findViewById(R.id.ivframe);
        bgallery = (Button) findViewById(R.id.bgallery);
        bdone = (Button) findViewById(R.id.bdone);

        ivframe.setImageResource(frames[getIntent().getIntExtra("data", 1) - 1]);

        bgallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PICK_IMAGE);
            }
        });

        bdone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                relsave.setDrawingCacheEnabled(true);
                Glob.bp = relsave.getDrawingCache();
                startActivity(new Intent(Edit_Activity.this, Final_Activity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current photo as it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                ivphoto.setImageBitmap(BitmapFactory.decodeStream(getContentResolver()
                        .openInputStream(data.getData())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
