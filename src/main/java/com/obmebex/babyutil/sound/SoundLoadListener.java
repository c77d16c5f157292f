/*
 * Plays a sound when SoundPool finishes loading it, if loadAndPlay queued its id.
 */
package com.obmebex.babyutil.sound;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool pool, int soundId, int status) {
		if(SoundPoolManager.pendingIds.contains(String.valueOf(soundId))) {
			SoundPoolManager.playLoaded(soundId);
			// String ids make this remove(Object), dropping by value, not by position.
			SoundPoolManager.pendingIds.remove(String.valueOf(soundId));
		}
	}

}
