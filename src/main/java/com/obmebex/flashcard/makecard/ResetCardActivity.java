/*
 * Activity without a layout that does its whole job in onCreate and finishes at once.
 */
package com.obmebex.flashcard.makecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardCatalog;

/**
 * Offered in the picture chooser: deletes the user's picture of the card named by "card_name" and
 * answers with the action "action_remove_status".
 */
public class ResetCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Card card = CardCatalog.getInstance().getCard(getIntent().getStringExtra("card_name"));
        // An unknown name gives no card; the activity still answers RESULT_OK.
        if (card != null) {
            // A missing file just makes delete return false, which is ignored.
            MakeCardHelper.getMadeCardFile(card).delete();
        }
        setResult(RESULT_OK, new Intent("action_remove_status"));
        finish();
    }
}
