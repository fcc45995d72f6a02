/*
 * Feeds the font grid from an array of asset paths: each position becomes a new TextView with the
 * same white sample word, set in the typeface loaded from that position's asset.
 */
package galaxy.lovelocketphotoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid's adapter: one cell for each font asset name, showing a sample in that font.
 */
public class ListAdapter extends BaseAdapter {
    Context mContext;
    String[] mFonts;

    public ListAdapter(Context c, String[] fonts) {
        mContext = c;
        mFonts = fonts;
    }

    @Override
    public int getCount() {
        return mFonts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the asset path, the same string later passed to createFromAsset.
        return mFonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(mContext);
        tv.setText("Love");
        // The size 30 is in scaled pixels, the unit setTextSize(float) uses.
        tv.setTextSize(30);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The typeface is loaded from assets again on every getView call, with nothing cached; a
        // path that is not an asset makes createFromAsset throw.
        tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mFonts[position]));
        return tv;
    }
}
