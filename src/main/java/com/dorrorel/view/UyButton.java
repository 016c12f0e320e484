package com.dorrorel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.tools.NativeClass;
import com.dorrorel.tools.ResourceLookup;

public class UyButton extends Button {
	
	private Context context;
	private String displayText;
	private Typeface typeface;
	private String fontName;
	
			
		public UyButton(Context context) {
			super(context);
			initFont(context,null);
		}

		public UyButton(Context context, AttributeSet attrs) {
			super(context, attrs);  
			initFont(context,attrs);
		}

		public UyButton(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initFont(context,attrs);
		}

		@SuppressLint("NewApi")
		private void initFont(Context context, AttributeSet attribute) {
			this.context=context;
			// The XML text has already been through the setText override; its marks are taken off
			// so that setText gives it one right-to-left mark a line.
			displayText = getText().toString().replace("\u202b", "");
			setText(displayText);
			// Attributes are resolved by name at runtime, so the UyghurTextView styleable and its
			// fontName entry must exist under those exact names.
			TypedArray a = context.obtainStyledAttributes(attribute, ResourceLookup.getIdArray(context, "styleable", "UyghurTextView"));
			String fontName= a.getString(ResourceLookup.getId(context, "styleable", "UyghurTextView_fontName"));
			// A missing or unloadable font falls back to UkijTuzTom.ttf from assets; if that also
			// fails, the default typeface stays.
			if(fontName!=null)
				try{
					 typeface = Typeface.createFromAsset(context.getAssets(), fontName);
					 this.fontName=fontName;
					 setTypeface(typeface);
				}
			catch(Exception e){
				try{
					typeface =Typeface.createFromAsset(context.getAssets(),"UkijTuzTom.ttf");
					this.fontName="UkijTuzTom.ttf";
					setTypeface(typeface);
				}
				catch(Exception e1){}
				
			}
			else
				try{
					typeface =Typeface.createFromAsset(context.getAssets(),"UkijTuzTom.ttf");
					this.fontName="UkijTuzTom.ttf";
					setTypeface(typeface);
				}
				catch(Exception e){}
				
			a.recycle();
		}
		
		public String getPaintFontName(){
			return fontName;
		}
		
		@Override
		@ViewDebug.CapturedViewProperty
	    public CharSequence getText() {
			// Empty text is returned as is, which skips NativeClass.unshape for it.
			if(super.getText().length()>0)
				return NativeClass.unshape(super.getText().toString());
			return super.getText();
	    }
		
		public void setPaintFontName(String fontName){
			try{
				typeface =Typeface.createFromAsset(context.getAssets(),fontName);
				this.fontName=fontName;
				setTypeface(typeface);
			}catch(Exception e){
				
			}
		}
		
		@Override
		public void setText(CharSequence text, TextView.BufferType type) {
			// Each line is prefixed with U+202B (right-to-left embedding), the newline included,
			// before NativeClass.shape converts it; empty text is passed through unchanged.
			super.setText(text.toString().length()>0?NativeClass.shape('\u202b'+text.toString()).toString().replace("\n","\n"+'\u202b'):text, type);
		}
		
		public void setText(String text) {
			// String overload mirrors the CharSequence one; text must not be null. TextView's own
			// setText is called, so the override above does not convert the text a second time.
			super.setText(text.length()>0?NativeClass.shape('\u202b'+text).replace("\n","\n"+'\u202b'):text, TextView.BufferType.NORMAL);
		}
		
		@Override
		public void setTextSize(float size) {
			super.setTextSize(size);
		}
}
