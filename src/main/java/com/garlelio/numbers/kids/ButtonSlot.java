/*
 * Pairs a Button with its row and column, keeping all three as public, mutable fields.
 */
package com.garlelio.numbers.kids;

import android.widget.Button;

class ButtonSlot
{
    public int row;
    public int column;
    public Button button;

    public ButtonSlot(Button button, int row, int column)
    {
        this.row = row;
        this.column = column;
        this.button = button;
    }
}
