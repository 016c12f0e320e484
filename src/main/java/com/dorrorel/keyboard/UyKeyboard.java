/*
 * Keyboard built from an XML layout that gives label-only keys a LabelDrawable icon, and keeps the
 * space key and the key with code -3 so their icons can be replaced later. createKeyFromXml runs
 * while the superclass constructor parses the layout, so spaceKey and returnKey are set before
 * renderIconText or setSpaceIcon can be called. Both methods fail with a null key if the layout
 * has no such key.
 */
package com.dorrorel.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.view.View;

import com.dorrorel.tools.ResourceLookup;
import com.dorrorel.view.UySyllabelTextView;

public final class UyKeyboard extends Keyboard {
    private Context context;
    private Key spaceKey;
    private SpacedKey returnKey;
    /**
     * Zero means not yet computed; the chosen grey is nonzero, so it is built once.
     */
    private static int cachedColor;
    
    public UyKeyboard(Context ctx, int id) {
        super(ctx, id);
        context = ctx;
    }
    
    public static int getTextColor() {
        if (cachedColor == 0)
            cachedColor = Color.rgb(68, 66, 68);
        return cachedColor;
    }
    
    public final void renderIconText(String text) {
        if (text != null) {
            Resources res = context.getResources();
            UySyllabelTextView tv = new UySyllabelTextView(context);
            tv.setTextColor(getTextColor());
            tv.setText(text);
            // An unspecified measure spec lets the view take its natural text size.
            final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(spec, spec);
            tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
            Bitmap bmp = Bitmap.createBitmap(tv.getWidth(), tv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            c.translate(-tv.getScrollX(), -tv.getScrollY());
            tv.draw(c);
            tv.setDrawingCacheEnabled(true);
            // The cache is copied into a mutable bitmap before destroyDrawingCache, so the icon
            // keeps its own pixels.
            Bitmap cache = tv.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            tv.destroyDrawingCache();
            BitmapDrawable draw = new BitmapDrawable(res, cache);
            returnKey.icon = draw;
        } else {
            // Null text restores the default return icon, which is looked up by resource name.
            returnKey.icon = context.getResources().getDrawable(
            ResourceLookup.getIdentifier(context, "drawable", "uy_keyboard_return"));
        }
    }
    
    public final void setSpaceIcon(String text) {
        // Null text gives an empty bubble, so the old icon is replaced either way.
        if (text != null)
            spaceKey.icon = new BitmapDrawable(context.getResources(), BubbleBitmapFactory
            .createBubbleBitmap(context, text, getTextColor()));
        else
            spaceKey.icon = new BitmapDrawable(context.getResources(), BubbleBitmapFactory
            .createBubbleBitmap(context, "", getTextColor()));
    }
    
    @Override
    protected final Key createKeyFromXml(Resources res, Row row, int x, int y, XmlResourceParser parser) {
        SpacedKey key = new SpacedKey(res, row, x, y, parser);
        // Both key objects are built from the same parser position, and only one of them is
        // returned.
        Key newKey = new Key(res, row, x, y, parser);
        // The space key keeps the plain key class
        if (newKey.codes[0] == 32) {
            spaceKey = newKey;
            return newKey;
        }
        if(key.icon == null) {
            // Keys with no icon of their own draw their label through LabelDrawable, with
            // KeyCapDrawable as the press preview.
            key.icon = new LabelDrawable(key);
            key.iconPreview = new KeyCapDrawable(key);
        }
        if (key.codes[0] == -3){
            returnKey = key;
        }
        return key;
    }
}
