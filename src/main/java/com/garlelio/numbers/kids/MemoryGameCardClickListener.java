package com.garlelio.numbers.kids;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

/**
 * Handles card taps: it reveals up to two cards, then compares them after a pause.
 */
class MemoryGameCardClickListener implements View.OnClickListener {
    final MemoryGame game;

    MemoryGameCardClickListener(MemoryGame game) {
        this.game = game;
    }

    //Reveal card
    private void revealCard(Button btn, int cardColumn, int cardRow) {
        btn.setAnimation(game.turnCardAnimation);
        btn.startAnimation(game.turnCardAnimation);

        // The card's number is spoken 100 ms after the flip starts.
        game.handler.postDelayed(new MemoryGameRevealRunnable(this, cardColumn, cardRow), 100);

        // Shows the face bitmap chosen by the card's value.
        btn.setBackgroundDrawable(new BitmapDrawable(game.getResources(), (Bitmap) game.cardBitmaps.get(game.cardValues[cardColumn][cardRow])));

        //If first card has not been selected
        if (game.firstCard == null) {
            //Assign first card
            game.firstCard = new ButtonSlot(btn, cardRow, cardColumn);
        }
        //If hasn't come from first card
        else if (!(game.firstCard.row == cardRow && game.firstCard.column == cardColumn)) {
            //Assign second card
            game.secondCard = new ButtonSlot(btn, cardRow, cardColumn);
            // A one second pause lets both faces be seen before the comparison runs.
            game.handler.postDelayed(new MemoryGameCheckRunnable(this), 1000);
        }
    }

    /**
     * Matched cards stay disabled and fade out. Mismatched cards turn face down and the selection
     * is cleared.
     */
    public void checkMatch() {
        //If both cards are identical
        if (game.cardValues[game.secondCard.column][game.secondCard.row]
                == game.cardValues[game.firstCard.column][game.firstCard.row]) {
            // matchedPairs counts matched pairs in the current board.
            game.matchedPairs++;

            //Disable onclick for the cards
            game.firstCard.button.setClickable(false);
            game.secondCard.button.setClickable(false);

            //Make both disappear
            game.secondCard.button.startAnimation(game.fadeCardAnimation);
            game.firstCard.button.startAnimation(game.fadeCardAnimation);

            //Play sound
            game.playSound(game.fadeSoundId);

            // All pairs are found when matchedPairs reaches half the cards, e.g. 12 cards gives 6
            // pairs. The counter resets and the celebration starts after 500 ms.
            if (game.matchedPairs == game.cardTotal / 2) {
                game.matchedPairs = 0;
                game.handler.postDelayed(new MemoryGameBalloonRunnable(this), 500);
            }
        }
        //If the pair of cards don't match
        else {
            game.secondCard.button.startAnimation(game.turnCardAnimation);
            game.firstCard.button.startAnimation(game.turnCardAnimation);

            game.secondCard.button.setBackgroundDrawable(game.cardBackground);
            game.firstCard.button.setBackgroundDrawable(game.cardBackground);

            // Clearing both slots lets onClick accept taps again.
            game.firstCard = null;
            game.secondCard = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Locking on MemoryGame.lock serialises taps against the shared card selection.
        synchronized (MemoryGame.lock) {
            //If not comparing cards
            if (game.firstCard == null || game.secondCard == null) {
                int id = v.getId();
                // Button ids encode the position as column * 100 + row, e.g. 302 is column 3, row
                // 2. This holds only while there are fewer than 100 rows.
                int column = id / 100;
                int row = id % 100;
                revealCard((Button) v, column, row);
            }
        }
    }
}
