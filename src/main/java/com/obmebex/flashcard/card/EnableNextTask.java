/*
 * Turns the next button back on once NextClickListener's 500 ms lockout is over, but only while
 * the fragment is still attached to an activity.
 */
package com.obmebex.flashcard.card;

class EnableNextTask implements Runnable {
    final NextClickListener listener;

    EnableNextTask(NextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skips re-enabling when the fragment's getActivity() returns null.
        if(listener.fragment.getActivity() != null) {
            listener.fragment.nextButton.setEnabled(true);
        }
    }
}
