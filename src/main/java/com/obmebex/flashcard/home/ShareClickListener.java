/*
 * Shares text through the WeChatShare singleton when the home screen's share button is tapped.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.flashcard.WeChatShare;

class ShareClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ShareClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WeChatShare.getInstance().shareText();
    }
}
