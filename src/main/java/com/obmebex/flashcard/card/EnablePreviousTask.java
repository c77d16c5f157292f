package com.obmebex.flashcard.card;

class EnablePreviousTask implements Runnable {
    final PreviousClickListener listener;

    EnablePreviousTask(PreviousClickListener previousclicklistener) {
        super();
        listener = previousclicklistener;
    }

    @Override
    public void run() {
        // Skips re-enabling when the fragment's b() returns null.
        if(listener.fragment.b() != null) {
            listener.fragment.previousButton.setEnabled(true);
        }
    }
}
