package com.dorrorel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import com.dorrorel.tools.ML;
import com.dorrorel.tools.NativeClass;
import com.dorrorel.tools.ResourceLookup;

/**
 * TextView that runs displayed text through NativeClass.shape on the way in and
 * NativeClass.unshape on the way out, and draws it with an asset font.
 */
public class UyTextView extends TextView {
	private Typeface typeface;
	private Context context;
	private String fontName;
	private String text;
	public UyTextView(Context context) {
		super(context);
		applyAttributes(context, null);
	}

	public UyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public UyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	@SuppressLint("NewApi")
	private void applyAttributes(Context context, AttributeSet attrs) {
		this.context = context;
		// The inflated text has already been through the setText override; its marks are taken
		// off so that setText gives it one right-to-left mark a line, like later calls.
		this.text = getText().toString().replace("\u202b", "");
		this.setText(this.text);
        // The styleable ids come from ResourceLookup by name, so the attribute set has to exist
        // under exactly these names.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceLookup.getIdArray(context, "styleable", "UyghurTextView"));
        String customFont = a.getString(ResourceLookup.getId(context, "styleable", "UyghurTextView_fontName"));
		if(customFont!=null){
		    try {
		    	this.typeface = Typeface.createFromAsset(context.getAssets(), customFont);
		    	this.fontName = customFont;
		    	this.setTypeface(this.typeface);
		    } catch (Exception e) {
		    	try{
		    		this.typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
		    		this.fontName = "UkijTuzTom.ttf";
		    		this.setTypeface(this.typeface);
		    	}catch(Exception e1){}
		    }
		}else{
			try {
				this.typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
	    		this.fontName = "UkijTuzTom.ttf";
				this.setTypeface(this.typeface);
			} catch (Exception e1) {}
		}
        a.recycle();
    }
	
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
	}
	public String getPaintFontName(){
		return this.fontName;
	}
	/**
	 * The context comes from the constructor, so this is safe to call any time after construction;
	 * on failure the font name and typeface are left unchanged.
	 */
	public void setPaintFontName(String fontName){
		try {
			this.typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			this.fontName = fontName;
			this.setTypeface(this.typeface);
		} catch (Exception e) {}
	}
	
	@Override
	@ViewDebug.CapturedViewProperty
	public CharSequence getText() {
		// Only non-empty text is passed to NativeClass.unshape, so empty text comes back as is.
		if(super.getText().length()>0){
			return NativeClass.unshape(super.getText().toString());
		}
		return super.getText();
	}
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// The mark is added after every newline as well, so each line starts right-to-left on its
		// own.
		if(text!=null && text.toString().length()>0){
			ML.d("setText---char---"+text.toString());
			// prefix each line with a right-to-left embedding mark
			text = NativeClass.shape("\u202b"+text.toString()).toString().replace("\n","\n\u202b");
			ML.d("setText---char---"+text);
		}
		super.setText(text, type);
	}
	public void setText(String text) {
		if(text!=null && text.length()>0){
			ML.d("setText---str---"+text);
			text = NativeClass.shape("\u202b"+text).replace("\n","\n\u202b");
			ML.d("setText---char---"+text);
		}
		// TextView's own setText, so the override above does not convert the text a second time.
		super.setText(text, TextView.BufferType.NORMAL);
	}
}
