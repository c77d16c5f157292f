package com.obmebex.babyutil.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.obmebex.babyutil.error.ErrorReporter;
import common.app.core.AppContext;

import java.io.IOException;

/**
 * Encapsulates playback of a sound asset. 
 * <p>
 * The general flow for playback is: 
 * 	1. isAvailable() - Check that the asset can be opened.
 *  2. setOnCompletionListener() (optional) - Allows completion callbacks to be registered. 
 *  3. play(int, PlayOptions) - Actual play
 * <p>
 * Players are taken from the PlayerPool by sound id. Playing again with an id whose player is still
 * playing stops the earlier playback first.
 *
 */
public class AssetSound implements SoundSource {
	
	private int soundId;
	
	private TrackingMediaPlayer player;
	
	private String assetPath;
	
	private MediaPlayer.OnCompletionListener completionListener;
	
	public AssetSound(String path) {
		assetPath = path;
	}
	
	public String getPath() {
		return assetPath;
	}
	
	@Override
	public boolean isAvailable() {
		boolean result = true;
		try {
			AssetFileDescriptor afd = AppContext.getApplication().getAssets().openFd(getPath());
			result = null != afd;
			if(result) {
				afd.close();
			}
		} catch (IOException e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public synchronized void play(int soundId, PlayOptions opt) {
		Log.v("SoundAsset", "play sound " + getPath());
		this.soundId = soundId;
		// Sounds played with the same id share one pooled player.
		this.player = PlayerPool.getPlayer(this.soundId);
		if(isAvailable()) {
			// Stopping a TrackingMediaPlayer fires its previous completion listener, before the
			// new one is set below.
			if(this.player.isPlaying()) {
				this.player.stop();
			}
			this.player.setOnCompletionListener(completionListener);
			prepareAndPlay(player, opt);
		} else {
			// When the asset cannot be opened, the completion listener still fires at once, so a
			// sequence moves on to its next sound.
			if(completionListener != null) {
				completionListener.onCompletion(player);
			}
		}
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}
	
	private void prepareAndPlay(MediaPlayer player, PlayOptions opt) {
		try {
			// reset returns the pooled player to idle so setDataSource is allowed after earlier
			// use.
			player.reset();
			if(opt != null && opt.looping) {
				player.setLooping(true);
			}
			AssetFileDescriptor afd = AppContext.getApplication().getAssets().openFd(getPath());
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.prepare();
			player.start();
		} catch (IllegalStateException e) {
			// A clip that cannot be played completes at once, as one that cannot be opened does.
			ErrorReporter.report(e);
			if(completionListener != null) {
				completionListener.onCompletion(player);
			}
		} catch (IOException e) {
			ErrorReporter.report(e);
			if(completionListener != null) {
				completionListener.onCompletion(player);
			}
		}
	}

}
