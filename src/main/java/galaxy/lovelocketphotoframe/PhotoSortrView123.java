package galaxy.lovelocketphotoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Lays stickers and rendered text over the picture. Each item starts in the middle, scaled down to
 * fit when it is larger than the view; one finger drags the item under it, two fingers scale it.
 */
public class PhotoSortrView123 extends View {

    /**
     * An added drawable, its offset from the view's centre and the scale the user gave it.
     */
    static class Item {
        Drawable d;
        float dx, dy, scale = 1;

        Item(Drawable d) {
            this.d = d;
        }
    }

    /**
     * In drawing order, so the last item is on top.
     */
    ArrayList<Item> mImages = new ArrayList<Item>();
    Item dragged;
    float lastX, lastY, lastSpan;

    public PhotoSortrView123(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImages1(Context context, int resId) {
        loadText(context, context.getResources().getDrawable(resId));
    }

    public void loadText(Context context, Drawable d) {
        mImages.add(new Item(d));
        invalidate();
    }

    public void removeImages1() {
        mImages.clear();
        dragged = null;
        invalidate();
    }

    /**
     * Sets the item's bounds for the current view size. The item is not placed when it is added,
     * because the view may not be laid out yet.
     */
    private void place(Item item) {
        int w = item.d.getIntrinsicWidth(), h = item.d.getIntrinsicHeight();
        float s = item.scale * Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
        float cx = getWidth() / 2f + item.dx, cy = getHeight() / 2f + item.dy;
        item.d.setBounds((int) (cx - w * s / 2), (int) (cy - h * s / 2), (int) (cx + w * s / 2),
                (int) (cy + h * s / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : mImages) {
            place(item);
            item.d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = mImages.size() - 1; i >= 0 && dragged == null; i--) {
                    Item item = mImages.get(i);
                    place(item);
                    if (item.d.getBounds().contains((int) event.getX(), (int) event.getY())) {
                        dragged = item;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                lastSpan = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    break;
                }
                if (event.getPointerCount() > 1 && lastSpan > 0) {
                    float span = span(event);
                    dragged.scale *= span / lastSpan;
                    lastSpan = span;
                } else if (event.getPointerCount() == 1) {
                    dragged.dx += event.getX() - lastX;
                    dragged.dy += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        return true;
    }

    private float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
