/*
 * A TextView that also keeps a multitouch touch listener and a copy of its click listener in
 * private fields; click registration still goes through the normal view method first, and getView
 * hands back the view itself.
 */
package com.obmebex.babyutil.multitouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MultitouchTextView extends TextView {
	
	private View.OnTouchListener touchListener;
	
	private View.OnClickListener clickListener;

	public MultitouchTextView(Context context) {
		super(context);
	}
	
	public MultitouchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultitouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void setOnMultitouchListener(View.OnTouchListener listener) {
		this.touchListener = listener;
	}
	
	public View getView() {
		return this;
	}
	
	@Override
	@Deprecated
	public void setOnTouchListener(View.OnTouchListener listener) {
		// Registers the listener as a plain view touch listener; it is not stored in
		// touchListener.
		super.setOnTouchListener(listener);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		super.setOnClickListener(listener);
		clickListener = listener;
	}

}
