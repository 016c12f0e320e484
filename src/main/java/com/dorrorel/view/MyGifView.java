/*
 * Animates a Movie by setting its time to the milliseconds elapsed since the first draw, modulo
 * its duration, drawing it at the top-left corner, and then invalidating so onDraw runs again for
 * the next frame.
 */
package com.dorrorel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MyGifView extends View {  
    private Movie movie;  
  
    private long movieStart;  
      
    public MyGifView(Context context, AttributeSet atts){ 
        super(context,atts); 
    }   
     
     protected void onDraw(Canvas canvas){    
         long now = android.os.SystemClock.uptimeMillis(); 
         // A movieStart of 0 means not started, and the first onDraw stamps the start time. For
         // example, with a duration of 1000 ms, a draw 2500 ms after the start sets the time to
         // 2500 % 1000 = 500.
         if (movieStart == 0){  
                        movieStart = now;  
         } 
         
         if(movie!=null){
	         int duration = movie.duration();  
             int relTime = (int)((now - movieStart) % duration); 
             movie.setTime(relTime);          
             movie.draw(canvas, 0, 0);    
             this.invalidate();    
         }
         super.onDraw(canvas);    
    }

}
