/*
 * Declares two callbacks, one for a negative answer and one for a positive answer.
 */
package com.dorrorel.dialog;

public interface ConfirmDialogListener {

    void confirmNo();

    void confirmYes();
}
