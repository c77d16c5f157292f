/*
 * Turns the previous button back on once PreviousClickListener's 500 ms lockout is over, but only
 * while the fragment is still attached to an activity.
 */
package com.obmebex.flashcard.card;

class EnablePreviousTask implements Runnable {
    final PreviousClickListener listener;

    EnablePreviousTask(PreviousClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skips re-enabling when the fragment's getActivity() returns null.
        if(listener.fragment.getActivity() != null) {
            listener.fragment.previousButton.setEnabled(true);
        }
    }
}
