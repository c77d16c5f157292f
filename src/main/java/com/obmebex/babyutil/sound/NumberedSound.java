package com.obmebex.babyutil.sound;

/**
 * Sound with a directory containing numbered versions of a single item.
 * <p>
 * Example: &lt;dir&gt;/&lt;index&gt;.ogg
 *
 */
public class NumberedSound extends AssetSound {
	
	private int index;
	
	private String folder;
	
	private int count;
	
	public int getCount() {
		return count;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	@Override
	public String getPath() {
		// Index 3 in folder "animals" gives "animals/3.ogg"; a null folder becomes "null/3.ogg".
		StringBuilder sb = new StringBuilder(String.valueOf(folder));
		sb.append("/").append(index).append(".ogg");
		return sb.toString();
	}

	/**
	 * The versions 0 to count - 1 lie in folder, each as &lt;index&gt;.ogg.
	 */
	public NumberedSound(String folder, int count) {
		this();
		this.folder = folder;
		this.count = count;
	}

	/**
	 * Not intended as public API
	 */
	protected NumberedSound() {
		// The path comes from getPath, so the base path stays null.
		super(null);
	}

}
