/*
 * A RelativeLayout with the three standard view constructors and a public boolean flag, state,
 * which starts false and which no code here reads or sets.
 */
package com.dorrorel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Radio_Layout extends RelativeLayout {
	public Radio_Layout(Context context,AttributeSet attrs)  
    {  
        super(context, attrs);  
    }  
	public Radio_Layout(Context context,AttributeSet attrs,int defStyle)  
    {  
        super(context, attrs, defStyle);  
    } 
	public Radio_Layout(Context context) {
		super(context);
	}
	public boolean state=false;
}
