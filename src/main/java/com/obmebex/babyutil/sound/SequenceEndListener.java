/*
 * Forwards a stop of the sequence's player to the owner's current completion listener, so stopping
 * mid-sequence still reports an end.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

class SequenceEndListener implements StopListener {
	
	final SoundSequence owner;
	
	SequenceEndListener(SoundSequence owner) {
		this.owner = owner;
	}

	@Override
	public void onPlayerStopped(MediaPlayer player) {
		if(owner.completionListener != null) {
			owner.completionListener.onCompletion(player);
		}
	}

}
