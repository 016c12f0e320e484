/*
 * A compact playback bar that mirrors the application's MusicService: song title, date line, seek
 * progress, play/pause icon and a loading spinner. init inflates the layout, registers a broadcast
 * receiver for the service's change, error, progress, prepare and play/pause actions, then reads
 * the current song once; later refreshes come through those broadcasts or InitAllViewInform. The
 * four buttons share one listener that switches on view id, while a tap on the panel opens the
 * player, or sends a radio broadcast for live streams. The receiver is unregistered when the view
 * is detached from its window.
 */
package com.dorrorel.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrorel.dialog.ConfirmDialog;
import com.dorrorel.dialog.ConfirmDialogListener;
import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.PlayListActivity;
import com.dorrorel.uycnr.PlayerActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;

public class MiniPlayerPanelNew extends RelativeLayout {

	private SeekBar mSeekBar;
	private TextView mSongTextView;
	private TextView mSingerTextView;
	
	private int state;
	
	private ImageView mPlayPauseButton;
	
	private ImageView mPlayPreButton;
	
	private ImageView mPlayNextButton;
	
	private ImageView mPlayListButton;
	
	private View mViews;
	
	Context mContext;
	/**
	 * Assigned on every button tap and read later by the confirm dialog's yes handler, which plays
	 * through it; it stays null until the first tap.
	 */
	MusicService service;

	public MiniPlayerPanelNew(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MiniPlayerPanelNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MiniPlayerPanelNew(Context context) {
		super(context);
		init(context);
	}
	MainActivity mainActivity;
	/**
	 * init runs before mainActivity is assigned, so nothing done in init can see it.
	 */
	public MiniPlayerPanelNew(Context context,MainActivity  mainActivity) {
		super(context);
		init(context);
		this.mainActivity=mainActivity;
	}
	

	private void init(Context mContext) {
		// All setup sits in one try block. An exception at any step, for example when there is no
		// current song, is swallowed and leaves the remaining views unfilled.
		try{
		this.mContext = mContext;
		// The panel is inflated without a parent and added as this layout's single child; the
		// panel click listener is set on that inner view.
		mViews = LayoutInflater.from(mContext).inflate(
				R.layout.mini_player_panel_new, null);
		mViews.setClickable(true);
		mViews.setFocusable(true);

		addView(mViews);
		
		mViews.setOnClickListener(lPlaneClickedListener);
		
		mSongTextView = (TextView) mViews.findViewById(R.id.mini_player_title);
		mSongTextView.setText("");
		mSingerTextView = (TextView) mViews
				.findViewById(R.id.mini_player_subtitle);
		mSeekBar = (SeekBar)mViews.findViewById(R.id.mini_player_playSeekBar);
		// Consume all touches so the seek bar only displays progress
		mSeekBar.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// changeReceiver already exists here because field initialisers run before the constructor
		// body that calls init.
		m_registar();
		mPlayPauseButton = (ImageView) mViews.findViewById(R.id.mini_player_play);
		mProgressBar=(ProgressBar) mViews.findViewById(R.id.mini_player_progressbar);
		mPlayPreButton = (ImageView) mViews.findViewById(R.id.mini_player_pre);
		mPlayNextButton= (ImageView) mViews.findViewById(R.id.mini_player_next);
		mPlayListButton=(ImageView) mViews.findViewById(R.id.mini_player_list);
		mPlayPauseButton.setOnClickListener(lPlayPauseClicked);
		mPlayPreButton.setOnClickListener(lPlayPauseClicked);
		mPlayNextButton.setOnClickListener(lPlayPauseClicked);
		mPlayListButton.setOnClickListener(lPlayPauseClicked);

		// This local shadows the service field, so the field is still null after init.
		MusicService service=UyCNRApplication.getInstance().getMusicService();
		updateProgras(service);
		
		// For a live song the previous button stops taking clicks. Both skip handlers also test
		// isLive themselves, so neither button skips a live stream.
		if(service.getCurrentSong().isLive()){
			mPlayPreButton.setClickable(false);
			mPlayNextButton.setClickable(true);
		}
		
		// A null or empty song name falls back to the noname string resource.
		if (service.getCurrentSong().getName()==null || service.getCurrentSong().getName().isEmpty())
			mSongTextView.setText(getResources().getString(R.string.noname));
		else
			mSongTextView.setText(service.getCurrentSong().getName());
			
		mSingerTextView.setText(service.getCurrentSong().getDate());
		mSeekBar.setProgress((int)service.getCurrentPosition());
		mSeekBar.setMax((int) service.getDuration());
		}catch(Exception e){}
		
	}

	
	/**
	 * Panel tap: with a null or empty playlist it shows a text-only error toast and stops.
	 * Otherwise a live song triggers the com.uycnr.toradio broadcast, and any other song opens
	 * PlayerActivity.
	 */
	private View.OnClickListener lPlaneClickedListener = new View.OnClickListener() {
		public void onClick(View v) {
			try{
				MusicService service=UyCNRApplication.getInstance().getMusicService();
				if(service.getPlayList() == null || service.getPlayList().size() <1 ){
					String ty=getResources().getString(R.string.noSong);
					MyToast.ShowToastOnlyText(mContext,ty,Color.WHITE,MyToast.Error);                                
					return;
				}
				
				if (service.getCurrentSong().isLive()){
					Intent localIntent = new Intent();
		    		localIntent.setAction("com.uycnr.toradio");
					mContext.sendBroadcast(localIntent);
				}else{
					Intent localIntent = new Intent(mContext, PlayerActivity.class);
					mContext.startActivity(localIntent);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
	};

	/**
	 * One listener serves all four buttons, dispatched on the clicked view's id. Any exception is
	 * swallowed, so a missing service or song makes the tap do nothing.
	 */
	private View.OnClickListener lPlayPauseClicked = new View.OnClickListener() {
		public void onClick(View v) {
			try{
				service=UyCNRApplication.getInstance().getMusicService();
				switch (v.getId()) {
				
				case R.id.mini_player_next:

					if(!service.getCurrentSong().isLive()){
						service.skipTrack(false);
					}
					break;

				case R.id.mini_player_play:

					// Play/pause acts only once the service is prepared. Pausing is immediate.
					// Resuming reads isWifi from the Radio preferences, defaulting to true. While
					// it is true and NetworkUtil reports type 2 or 3, the user is asked first;
					// otherwise playback starts directly.
					if (service.isPrepared()) {
						if (service.isPlaying())
							service.pause();
						else {
							mySharedPreferences=mContext.getSharedPreferences("Radio",Activity.MODE_PRIVATE); 
							isWifi= mySharedPreferences.getBoolean("isWifi", true);
							// The editor is kept in a field because the dialog's yes handler
							// writes through it later.
							editor=mySharedPreferences.edit();
							int networkType=NetworkUtil.getNetworkType(mContext);
							if(isWifi){
								if(networkType==2||networkType==3){
									m_showDialog();
								}else
									service.play();
							}else{
								service.play();
							}
						}
					}
					break;

				case R.id.mini_player_pre:

					if (!service.getCurrentSong().isLive()){
						service.skipTrack(true);
					}
					break;
				
				// Playlist button: shows the same empty-playlist toast as the panel, but built on
				// the application context; for a live song the tap does nothing.
				case R.id.mini_player_list:
					if(service.getPlayList()==null||service.getPlayList().size()<1){
						String ty=getResources().getString(R.string.noSong);
						MyToast.ShowToastOnlyText(UyCNRApplication.getInstance(),ty,Color.WHITE,MyToast.Error);
							return;
					}	
					
						if (!service.getCurrentSong().isLive()){
							Intent localIntent = new Intent(mContext, PlayListActivity.class);
							mContext.startActivity(localIntent);
						}
					break;	

				default:
					break;
				}
			}catch (Exception e1) {
			}

		}
	};
	SharedPreferences.Editor editor;
	SharedPreferences mySharedPreferences;
	private ProgressBar mProgressBar;
	boolean isWifi;

	/**
	 * Must be balanced by exactly one unregister. unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered, so after unrig the detach
	 * callback's own unregister fails and is only logged.
	 */
	public void m_registar()
	{
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.dorrorel.uycnr.music_change");
		intentFilter.addAction("com.dorrorel.uycnr.error");
		intentFilter.addAction("com.dorrorel.uycnr.music_proggress_changed");
		intentFilter.addAction("com.dorrorel.uycnr.begin_prepare");
		intentFilter.addAction("com.dorrorel.uycnr.btn.play.pasueclicked");
		mContext.registerReceiver(changeReceiver, intentFilter);
	}
	public void unrig()
	{
		mContext.unregisterReceiver(changeReceiver);
		
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {			
			mContext.unregisterReceiver(changeReceiver);
		} catch (Exception e) {
			LogUtils.log( "注销changeReceiver错误");
		}
	}
	/**
	 * One receiver per panel instance. It is the same object that both unrig and
	 * onDetachedFromWindow unregister.
	 */
	private MusicChangeReceiver changeReceiver=new MusicChangeReceiver();
	public class MusicChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			try{
				// Only music_change is compared with equals. The other branches call endsWith on
				// the constant with the action as argument, which is true whenever the action is
				// exactly that constant.
				if ("com.dorrorel.uycnr.music_change".equals(intent.getAction())) 
				{
					InitAllViewInform();
				}
				else if("com.dorrorel.uycnr.error".endsWith(intent.getAction())){
					MusicService m=UyCNRApplication.getInstance().getMusicService();
					if(m.isPlaying())
						mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_pause);
					else
						mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_play);
					mPlayPauseButton.setVisibility(View.VISIBLE);
					
				}
				else if("com.dorrorel.uycnr.music_proggress_changed".endsWith(intent.getAction())){
					MusicService m=UyCNRApplication.getInstance().getMusicService();
					mSeekBar.setProgress((int)m.getCurrentPosition());
					mSeekBar.setMax((int) m.getDuration());
				}else if("com.dorrorel.uycnr.btn.play.pasueclicked".endsWith(intent.getAction())){
					MusicService m=UyCNRApplication.getInstance().getMusicService();
					if(m.isPlaying())
						mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_pause);
					else
						mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_play);
				} else if("com.dorrorel.uycnr.begin_prepare".endsWith(intent.getAction())){
					MusicService m=UyCNRApplication.getInstance().getMusicService();
					updateProgras(m);
				}
			
			}catch (Exception e) {
			}
		}	
	}

	/**
	 * Uses the pause icon while playing and otherwise the pressed-play icon, unlike the receiver,
	 * which uses the plain play icon. The spinner stays visible until the service reports it is
	 * prepared.
	 */
	private void updateProgras(MusicService m){
		if(m.isPlaying())
			mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_pause);
		else
			mPlayPauseButton.setImageResource(R.drawable.mini_player_panel_play_press);
		
		if(m.isPrepared()){
			mProgressBar.setVisibility(View.GONE);
		}else{
			mProgressBar.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Full refresh after a song change: icon, spinner, title with the noname fallback, date line
	 * and seek bar. An exception stops it partway and keeps whatever was already set.
	 */
	public void InitAllViewInform() {
		
	try{
		MusicService service=UyCNRApplication.getInstance().getMusicService();
		
		updateProgras(service);
		
		if (service.getCurrentSong().getName()==null || service.getCurrentSong().getName().isEmpty()){
			mSongTextView.setText(getResources().getString(R.string.noname));
		}else
			mSongTextView.setText(service.getCurrentSong().getName());
			
		mSingerTextView.setText(service.getCurrentSong().getDate());
		mSeekBar.setProgress((int)service.getCurrentPosition());
		mSeekBar.setMax((int) service.getDuration());
	}catch(Exception e){}
	
	}
	
	/**
	 * Asks before playing on a non-wifi network; a yes saves isWifi=false, so it is not asked
	 * again.
	 */
	final void m_showDialog() {
		
		// Yes commits isWifi=false, so later resumes no longer ask, then plays through the service
		// field. Both editor and service were set by the play tap that opened this dialog. No
		// leaves playback paused.
		ConfirmDialog confirm = new ConfirmDialog(mContext, new ConfirmDialogListener() {

			@Override
			public void confirmYes() {
				
				editor.putBoolean("isWifi", false).commit();
				service.play();
				
			}

			@Override
			public void confirmNo() {
			}
		});
        

		confirm.setMessageText(mContext.getResources().getString(R.string.wifimsg));

	
		// The dialog cannot be dismissed with back, so the user must answer yes or no.
		confirm.setCancelable(false);
		confirm.show();

	}
	
}
