/*
 * Shows a dialog that plays audio through the app's shared LibVLC and shows the current title,
 * artist, album, time and seek bar. onCreateView gets LibVLC, wires each control to a listener
 * object that calls back into this fragment, and starts the first location if any were passed.
 * While the fragment is resumed, a one-second loop and the LibVLC event handler both call update.
 * The event handler also moves to the next track at the end of one. The track list, the current
 * index and the shuffle, repeat and remaining-time flags are shared by all the click methods.
 */
package com.ellevan.libvlc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.R;
import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdvancedOptionsClickListener;
import unnamed.AlbumTextClickListener;
import unnamed.ArtistTextClickListener;
import unnamed.AudioPlayPauseClickListener;
import unnamed.AudioSeekBarListener;
import unnamed.HighlightFocusListener;
import unnamed.NextClickListener;
import unnamed.PreviousClickListener;
import unnamed.RepeatClickListener;
import unnamed.ShuffleClickListener;
import unnamed.StopClickListener;
import unnamed.TimeLabelClickListener;
import unnamed.TitleTextClickListener;

/**
 * The audio player, shown by the show-player broadcast. Its arguments (the broadcast's extras):
 * "locations" (the tracks to play, optional: else it drives what LibVLC plays), "artist", "album".
 */
public class AudioPlayerFragment extends DialogFragment {
	private LibVLC mLibVLC;
	private ArrayList<String> mLocations = new ArrayList<String>();
	/**
	 * Index into mLocations of the track last started by playTrack.
	 */
	private int mIndex;
	private boolean mShowRemainingTime;
	private boolean mShuffle;
	private boolean mRepeat;
	private final Random mRandom = new Random();

	private TextView mTitle;
	private TextView mArtist;
	private TextView mAlbum;
	private TextView mTime;
	private SeekBar mSeekbar;
	private ImageButton mPlayPause;
	private View mShuffleButton;
	private View mRepeatButton;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Redraws the time, bar and button, then posts itself again one second later; onPause removes
	 * it, which ends the loop.
	 */
	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			update();
			mHandler.postDelayed(this, 1000);
		}
	};
	// At the end of a track: the same again when repeating, else the next one.
	private final Handler mEventHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// With repeat off, shuffle off and the last track finished, no new track starts and
			// playback stays stopped.
			if (msg.getData().getInt("event") == EventHandler.MediaPlayerEndReached) {
				if (mRepeat)
					playTrack(mIndex);
				else if (mShuffle || mIndex + 1 < mLocations.size())
					onNextClick(null);
			}
			// Runs for every LibVLC event, not only end of track, so the controls follow state
			// changes that come from outside this fragment.
			update();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// On failure mLibVLC stays null; the null check before playTrack below and the one in
			// update rely on that.
			mLibVLC = Util.getLibVlcInstance();
		} catch (LibVlcException e) {
			e.printStackTrace();
		}
		View v = inflater.inflate(R.layout.audio_player, container, false);
		mTitle = (TextView) v.findViewById(R.id.audio_title);
		mTitle.setOnClickListener(new TitleTextClickListener(this));
		mArtist = (TextView) v.findViewById(R.id.audio_artist);
		mArtist.setOnClickListener(new ArtistTextClickListener(this));
		mAlbum = (TextView) v.findViewById(R.id.audio_album);
		mAlbum.setOnClickListener(new AlbumTextClickListener(this));
		mTime = (TextView) v.findViewById(R.id.audio_time);
		mTime.setOnClickListener(new TimeLabelClickListener(this));
		mSeekbar = (SeekBar) v.findViewById(R.id.audio_seekbar);
		mSeekbar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
		mPlayPause = (ImageButton) v.findViewById(R.id.audio_play_pause);
		mPlayPause.setOnClickListener(new AudioPlayPauseClickListener(this));
		v.findViewById(R.id.audio_stop).setOnClickListener(new StopClickListener(this));
		v.findViewById(R.id.audio_next).setOnClickListener(new NextClickListener(this));
		v.findViewById(R.id.audio_previous).setOnClickListener(new PreviousClickListener(this));
		mShuffleButton = v.findViewById(R.id.audio_shuffle);
		mShuffleButton.setOnClickListener(new ShuffleClickListener(this));
		mRepeatButton = v.findViewById(R.id.audio_repeat);
		mRepeatButton.setOnClickListener(new RepeatClickListener(this));
		v.findViewById(R.id.audio_advanced).setOnClickListener(new AdvancedOptionsClickListener(this));
		// One focus listener is shared by all the buttons listed below.
		HighlightFocusListener highlight = new HighlightFocusListener(this);
		for (int id : new int[] { R.id.audio_play_pause, R.id.audio_stop, R.id.audio_next, R.id.audio_previous,
				R.id.audio_shuffle, R.id.audio_repeat, R.id.audio_advanced })
			v.findViewById(id).setOnFocusChangeListener(highlight);

		// An empty Bundle stands in for missing arguments, so artist and album fall back to the
		// unknown label.
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		String unknown = getString(R.string.audio_unknown);
		mArtist.setText(args.getString("artist", unknown));
		mAlbum.setText(args.getString("album", unknown));
		mTitle.setText(unknown);
		// Without "locations" the list stays empty, and next and previous then return at once.
		if (args.getStringArrayList("locations") != null)
			mLocations = args.getStringArrayList("locations");
		if (!mLocations.isEmpty() && mLibVLC != null)
			playTrack(0);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler is registered only while resumed, so end-of-track events that come during a
		// pause are not acted on.
		EventHandler.getInstance().addHandler(mEventHandler);
		mHandler.post(mUpdate);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventHandler.getInstance().removeHandler(mEventHandler);
		mHandler.removeCallbacks(mUpdate);
	}

	private void playTrack(int index) {
		// The index is set before playback starts, so the end-of-track handler and next or
		// previous always work from the track now playing.
		mIndex = index;
		mLibVLC.playMRL(mLocations.get(index));
		mTitle.setText(Uri.parse(mLocations.get(index)).getLastPathSegment());
	}

	/** Shows the time (elapsed or remaining), the bar and the play/pause state. */
	private void update() {
		if (mLibVLC == null || mTime == null)
			return;
		long time = mLibVLC.getTime();
		long length = mLibVLC.getLength();
		// The remaining time is time minus length, so it is negative: time 30000 with length
		// 200000 gives -170000, shown as "-2:50".
		mTime.setText(Util.millisToString(mShowRemainingTime ? time - length : time));
		// The bar's maximum and progress are both in milliseconds, cast from long to int.
		mSeekbar.setMax((int) length);
		mSeekbar.setProgress((int) time);
		mPlayPause.setImageResource(mLibVLC.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	/**
	 * Static accessors that let code outside the class read these private fields of a given
	 * fragment.
	 */
	public static LibVLC getLibVlc(AudioPlayerFragment f) {
		return f.mLibVLC;
	}

	public static TextView getTimeText(AudioPlayerFragment f) {
		return f.mTime;
	}

	public static boolean isShowingRemainingTime(AudioPlayerFragment f) {
		return f.mShowRemainingTime;
	}

	public void onPlayPauseClick(View view) {
		if (mLibVLC.isPlaying())
			mLibVLC.pause();
		else
			mLibVLC.play();
		update();
	}

	public void onStopClick(View view) {
		mLibVLC.stop();
		update();
	}

	/** The next track (a random other one when shuffling); after the last, the first. */
	public void onNextClick(View view) {
		if (mLocations.isEmpty())
			return;
		// The offset runs from 1 to size-1, so shuffle never picks the current track. With 5
		// tracks at index 2, nextInt(4) gives 0..3 and the result is 3, 4, 0 or 1.
		if (mShuffle && mLocations.size() > 1)
			playTrack((mIndex + 1 + mRandom.nextInt(mLocations.size() - 1)) % mLocations.size());
		else
			playTrack((mIndex + 1) % mLocations.size());
		update();
	}

	/** Back to the start of the track, or to the previous track within its first 2 s. */
	public void onPreviousClick(View view) {
		if (mLocations.isEmpty())
			return;
		// After 2 s the track restarts; otherwise it steps back, and index 0 wraps to the last
		// track.
		if (mLibVLC.getTime() > 2000)
			mLibVLC.setTime(0);
		else
			playTrack(mIndex > 0 ? mIndex - 1 : mLocations.size() - 1);
		update();
	}

	public void onShuffleClick(View view) {
		mShuffle = !mShuffle;
		mShuffleButton.setSelected(mShuffle);
	}

	public void onRepeatClick(View view) {
		mRepeat = !mRepeat;
		mRepeatButton.setSelected(mRepeat);
	}

	public void onTimeLabelClick(View view) {
		mShowRemainingTime = !mShowRemainingTime;
		update();
	}

	/** Title, artist or album shown in full, with its label. */
	public void onTextClick(View view) {
		// The label is chosen by which view was clicked; any view that is not the title or the
		// artist gets the album label.
		int label = view == mTitle ? R.string.audio_title : view == mArtist ? R.string.audio_artist : R.string.audio_album;
		Toast.makeText(getActivity(), getString(label) + " " + ((TextView) view).getText(), Toast.LENGTH_LONG).show();
	}

	/** The three settings sheets of the player. */
	public void showAdvancedOptions(View view) {
		new AlertDialog.Builder(getActivity()).setItems(R.array.audio_advanced_options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the position in the audio_advanced_options array; any position past 1
				// opens the chroma dialog.
				if (which == 0)
					BaseVLCActivity.popuScreenSettingsDialog();
				else if (which == 1)
					BaseVLCActivity.popuHardwareSpeedDialog();
				else
					BaseVLCActivity.popuChromaFormatsDialog();
			}
		}).show();
	}
}
