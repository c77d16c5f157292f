/*
 * Plays its available items one after another on a single pooled player id: play wires each item's
 * completion to start the next, and the last item reports to the sequence's own listener.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays multiple SoundSources in sequence. 
 *
 */
public class SoundSequence implements SoundSource {
	
	List<SoundSource> sounds;
	
	private TrackingMediaPlayer currentPlayer;
	
	MediaPlayer.OnCompletionListener completionListener;
	
	public SoundSequence(List<SoundSource> items) {
		sounds = new ArrayList<SoundSource>();
		for(int i = 0; i < items.size(); i++) {
			// Null and unavailable items are dropped here, so later plays never skip them.
			if(items.get(i) != null && items.get(i).isAvailable()) {
				sounds.add(items.get(i));
			}
		}
	}

	@Override
	public void play(int soundId, PlayOptions opt) {
		currentPlayer = PlayerPool.getPlayer(soundId);
		currentPlayer.setStopListener(new SequenceEndListener(this));
		for(int i = 0; i < sounds.size(); i++) {
			SoundSource ss = sounds.get(i);
			if(i + 1 < sounds.size()) {
				ss.setOnCompletionListener(new NextSoundListener(this, i, soundId, opt));
			} else {
				// The listener is read at play time, so setOnCompletionListener must come before
				// play to reach the last item.
				ss.setOnCompletionListener(completionListener);
			}
		}
		if(sounds.size() > 0) {
			sounds.get(0).play(soundId, opt);
		}
	}

	@Override
	public boolean isAvailable() {
		return sounds != null && sounds.size() > 0;
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.completionListener = listener;
	}

}
