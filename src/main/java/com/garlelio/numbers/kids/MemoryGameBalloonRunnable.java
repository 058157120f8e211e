/*
 * Celebrates a cleared memory board. It raises the saved win count, shows it on a balloon button
 * next to the balloons image and plays the clap sound, then queues the board reset.
 */
package com.garlelio.numbers.kids;

import android.widget.Button;
import android.widget.ImageView;

class MemoryGameBalloonRunnable implements Runnable {
    final MemoryGameCardClickListener owner;

    MemoryGameBalloonRunnable(MemoryGameCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The count is raised before it is shown and saved, so a count of 4 shows and stores 5.
        owner.game.indigo++;

        Button numberBtn = (Button) owner.game.findViewById(R.id.balloon_num);
        numberBtn.startAnimation(owner.game.balloonAnimation);
        numberBtn.setVisibility(Button.VISIBLE);
        numberBtn.setText(Integer.toString(owner.game.indigo));
        numberBtn.bringToFront();

        ImageView balloons = (ImageView) owner.game.findViewById(R.id.bunch_balloons);
        balloons.startAnimation(owner.game.balloonAnimation);
        balloons.setVisibility(ImageView.VISIBLE);
        balloons.bringToFront();

        owner.game.playSound(owner.game.clapSoundId);

        // Saved under "Indigo". commit writes synchronously, so the new count is stored before the
        // reset is queued.
        owner.game.prefsEditor.putInt("Indigo", owner.game.indigo);
        owner.game.prefsEditor.commit();

        // The board is rebuilt at the same size after turns ms.
        owner.game.handler.postDelayed(new MemoryGameResetRunnable(this), owner.game.turns);
    }
}
