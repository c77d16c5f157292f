/*
 * Chains a sequence: when item index completes, the owner's item index + 1 plays on the same
 * channel with the same options, so it is only attached to items that are not last.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

class NextSoundListener implements MediaPlayer.OnCompletionListener {
	
	final SoundSequence owner;
	
	private final int index;
	
	private final int channel;
	
	private final PlayOptions options;

	NextSoundListener(SoundSequence owner, int index, int channel, PlayOptions opt) {
		this.owner = owner;
		this.index = index;
		this.channel = channel;
		this.options = opt;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.sounds.get(index + 1).play(channel, options);
	}

}
