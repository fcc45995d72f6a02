/*
 * Supplies the sticker strip from an int array of drawable ids: count, item and id all follow
 * array positions, and getView builds a new square ImageView showing the id at the asked position.
 */
package galaxy.lovelocketphotoframe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The sticker strip's adapter: one thumbnail for each drawable id, in the array's order.
 */
public class ImageAdapter_Emogies extends BaseAdapter {
    Context mContext;
    int[] mThumbIds;

    public ImageAdapter_Emogies(Context c, int[] thumbIds) {
        mContext = c;
        mThumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id itself, boxed as an Integer, not a view or a drawable.
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call creates a new ImageView instead of reusing a
        // scrolled-off one.
        ImageView imageView = new ImageView(mContext);
        // Width and height both take the parent's current height, so each thumbnail is a square as
        // tall as the strip; before the parent is laid out that height is 0.
        imageView.setLayoutParams(new Gallery.LayoutParams(parent.getHeight(), parent.getHeight()));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
