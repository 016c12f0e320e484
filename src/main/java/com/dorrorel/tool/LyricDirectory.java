/*
 * Returns a lyric folder under the public Music directory of external storage, creating both
 * levels, or null when storage is not mounted writable.
 */
package com.dorrorel.tool;

import android.os.Environment;

import java.io.File;

public class LyricDirectory
{
	/**
	 * Read once when the object is built, so a later mount or unmount is not seen by that
	 * instance.
	 */
	private String mediaState = Environment.getExternalStorageState();
	private int storageState;
	private static final int STATE_UNAVAILABLE = 0; 
	private static final int STATE_READ_ONLY = 1; 
	private static final int STATE_WRITABLE = 2;
	
	public LyricDirectory(){}
	
	public File getLyricDirectory()
	{
		File lddirectory=null;
		if (Environment.MEDIA_MOUNTED.equals(mediaState))
		{
            storageState= STATE_WRITABLE;
        }
		else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(mediaState)){
         
			storageState= STATE_READ_ONLY;
         } else 
         {
        storageState= STATE_UNAVAILABLE;
         }
		
		// Read-only storage also gets null, since only the writable state passes.
		if (storageState >= STATE_WRITABLE)
		{
			File sdcardDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
			sdcardDir.mkdirs();
			lddirectory= new File(sdcardDir.toString() + "/lyric");
			lddirectory.mkdirs();
		}
		return lddirectory;
	}

}
