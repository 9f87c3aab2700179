/*
 * Aliases the PIN screens' generated R.id values under short names, so binding code looks up the
 * keypad, digit fields, indicators and status views through this one table. Every entry points at
 * an id with the pin_ prefix. The class holds only constants and cannot be instantiated.
 */
package com.veltavo.plus.parentalControls.television;

import com.veltavo.plus.parentalControls.television.R;

/**
 * View ids of the parental-control PIN screens, as their view-binding classes look them up.
 */
public final class TelevisionIds {
    public static final int firstGuideline = R.id.pin_firstGuideline;
    /**
     * The keypad buttons are numbered 1 to 10 and listed in string order, so pinButton10 sits
     * between 1 and 2. The order of the fields here carries no meaning.
     */
    public static final int pinButton1 = R.id.pin_pinButton1;
    public static final int pinButton10 = R.id.pin_pinButton10;
    public static final int pinButton2 = R.id.pin_pinButton2;
    public static final int pinButton3 = R.id.pin_pinButton3;
    public static final int pinButton4 = R.id.pin_pinButton4;
    public static final int pinButton5 = R.id.pin_pinButton5;
    public static final int pinButton6 = R.id.pin_pinButton6;
    public static final int pinButton7 = R.id.pin_pinButton7;
    public static final int pinButton8 = R.id.pin_pinButton8;
    public static final int pinButton9 = R.id.pin_pinButton9;
    public static final int pinButtonBackspace = R.id.pin_pinButtonBackspace;
    public static final int pinDescriptionText = R.id.pin_pinDescriptionText;
    public static final int pinErrorText = R.id.pin_pinErrorText;
    /**
     * pinField1 to 4 and pinFieldIndicator1 to 4 come in matching sets of four.
     */
    public static final int pinField1 = R.id.pin_pinField1;
    public static final int pinField2 = R.id.pin_pinField2;
    public static final int pinField3 = R.id.pin_pinField3;
    public static final int pinField4 = R.id.pin_pinField4;
    public static final int pinFieldGroup = R.id.pin_pinFieldGroup;
    public static final int pinFieldIndicator1 = R.id.pin_pinFieldIndicator1;
    public static final int pinFieldIndicator2 = R.id.pin_pinFieldIndicator2;
    public static final int pinFieldIndicator3 = R.id.pin_pinFieldIndicator3;
    public static final int pinFieldIndicator4 = R.id.pin_pinFieldIndicator4;
    public static final int pinKeypadLayout = R.id.pin_pinKeypadLayout;
    public static final int pinTitleText = R.id.pin_pinTitleText;
    public static final int secondGuideline = R.id.pin_secondGuideline;
    /**
     * pinPad and pinKeypadLayout are separate ids, pin_pinPad and pin_pinKeypadLayout.
     */
    public static final int pinPad = R.id.pin_pinPad;
    public static final int progressBar = R.id.pin_progressBar;

    private TelevisionIds() {
    }
}
