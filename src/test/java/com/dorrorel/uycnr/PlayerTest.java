/*
 * Tests the full player screen and its play list. The first novel's three chapters are queued from
 * the choose section through ChooseTest, and the player is opened from the mini player. Next,
 * previous, play and pause, seek and volume are checked against the shared service, and the mini
 * player in the main activity is checked to follow the same state. Favourites are read back
 * through FavoritesTest.favs(2).
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerTest extends AppTestBase {

	/** Plays the first novel's three chapters from the choose tab and opens the player from the mini player. */
	static PlayerActivity openPlayer(MainActivity main) {
		// After the chapters are queued, the first child of the mini player opens the player, and
		// follow gives the activity that click started.
		ChooseTest.playChapters(main, 0, 1, 2);
		((ViewGroup) main.findViewById(R.id.mini_player)).getChildAt(0).performClick();
		return follow(main);
	}

	static String title(PlayerActivity player) {
		return ((TextView) player.findViewById(R.id.activity_player_title)).getText().toString();
	}

	@Test
	public void playerControlsChangeTheSongAndStateAndTheMiniPlayerFollows() throws Exception {
		// with nothing to play yet, the heart keeps nothing
		chooseLanguage(R.string.uey, "ug", "CN");
		// A player built before anything is queued; the language is chosen first, and its heart
		// must add nothing.
		Robolectric.buildActivity(PlayerActivity.class).setup().get().findViewById(R.id.img_fav).performClick();
		assertTrue(FavoritesTest.favs(2).isEmpty());
		MainActivity main = ChooseTest.openChoose();
		PlayerActivity player = openPlayer(main);
		String novel = service.getCurrentSong().getName();
		// The player title is the novel's name followed by the chapter's label.
		assertEquals(novel + "1-باب", title(player));
		// a chapter has no day to replay it by: its heart keeps nothing
		player.findViewById(R.id.img_fav).performClick();
		assertTrue(FavoritesTest.favs(2).isEmpty());
		// The play button's grandparent holds the control row: below, child 2 moves to the next
		// chapter and child 0 to the previous one.
		ViewGroup buttons = (ViewGroup) player.findViewById(R.id.activity_player_play_btn).getParent().getParent();

		buttons.getChildAt(2).performClick();
		// Waiting for isPrepared as well keeps the next tap from landing on a chapter still
		// loading.
		waitFor(() -> title(player).equals(novel + "2-باب") && service.isPrepared());
		// The playing index counts from zero: the second chapter is index 1.
		assertEquals(1, service.getPlayingIndex());
		assertEquals("2-باب", ChooseTest.text(main, R.id.mini_player_subtitle));
		buttons.getChildAt(0).performClick();
		waitFor(() -> title(player).equals(novel + "1-باب") && service.isPrepared());
		// Previous from chapter 1 of 3 wraps round to chapter 3.
		buttons.getChildAt(0).performClick(); // from the first to the last
		waitFor(() -> title(player).equals(novel + "3-باب") && service.isPrepared());

		View play = player.findViewById(R.id.activity_player_play_btn);
		play.performClick();
		// The service pauses at once; the icons of the player and of the mini player change later,
		// hence the wait.
		assertFalse(service.isPlaying());
		waitFor(() -> image(play) == R.drawable.activity_player_play_btn
				&& image(main.findViewById(R.id.mini_player_play)) == R.drawable.mini_player_panel_play);
		play.performClick();
		waitFor(() -> image(play) == R.drawable.activity_player_stop_btn
				&& image(main.findViewById(R.id.mini_player_play)) == R.drawable.mini_player_panel_pause);

		// progress, time and seek
		SeekBar progress = (SeekBar) player.findViewById(R.id.activity_player_media_progress);
		// 600000 ms is the 10 minutes the total time shows as 10:00.
		waitFor(() -> progress.getMax() == 600000);
		assertTrue(((TextView) player.findViewById(R.id.activity_player_alltime)).getText().toString().contains("10:00"));
		// A tap at half width seeks to about 300000 ms. The checks allow 290000 and any 05:0x
		// time, since the tap lands only near the exact middle.
		RadioTest.tap(progress, 0.5f);
		waitFor(() -> service.getCurrentPosition() >= 290000
				&& ((TextView) player.findViewById(R.id.activity_player_currenttime)).getText().toString().contains("05:0"));

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// A tap at the left end sets the volume bar to its lowest, and the music stream follows to
		// 0.
		RadioTest.tap(player.findViewById(R.id.activity_player_aodio_progress), 0);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void playListMarksThePlayingSongAndATapPlaysAnother() {
		MainActivity main = ChooseTest.openChoose();
		PlayerActivity player = openPlayer(main);
		// The right button of the player's top bar opens the play list.
		player.findViewById(R.id.activity_player_topview).findViewById(R.id.top_img_right_rip).performClick();
		PlayListActivity list = follow(player);
		ListView rows = (ListView) list.findViewById(R.id.activity_play_list_lv);
		// One laid-out row for each of the three queued chapters.
		assertEquals(3, rows.getChildCount());
		// The marker shows only on the row of the playing chapter.
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.activity_playlist_item_img).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.activity_playlist_item_img).getVisibility());

		rows.performItemClick(rows.getChildAt(2), 2, 2);
		waitFor(() -> rows.getChildAt(2).findViewById(R.id.activity_playlist_item_img).getVisibility() == View.VISIBLE
				&& service.isPrepared());
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.activity_playlist_item_img).getVisibility());
		// A chapter keeps its label in the song's date field.
		assertEquals("3-باب", service.getCurrentSong().getDate());
		waitFor(() -> title(player).endsWith("3-باب"));
	}
}
