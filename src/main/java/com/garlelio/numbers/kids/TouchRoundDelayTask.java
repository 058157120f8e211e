/*
 * Says the round's target number. correctIndex picks a slot in choices, and that slot's number
 * indexes loadedNumberSounds; for example, if choices[2] is 7, loadedNumberSounds[7] plays.
 */
package com.garlelio.numbers.kids;

class TouchRoundDelayTask implements Runnable
{
    final TouchRoundStarter starter;

    TouchRoundDelayTask(TouchRoundStarter starter)
    {
        this.starter = starter;
    }

    @Override
    public void run()
    {
        starter.activity.playSound(starter.activity.loadedNumberSounds[starter.activity.choices[starter.activity.correctIndex]]);
    }
}
