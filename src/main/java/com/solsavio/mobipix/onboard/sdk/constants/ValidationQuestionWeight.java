/*
 * Five fixed weights from 0 to 100 in steps of 25, read through getWeight.
 */
package com.solsavio.mobipix.onboard.sdk.constants;

public enum ValidationQuestionWeight {

    NEVER(0),
    SOMETIMES(25),
    HALF_TIMES(50),
    MOST_TIMES(75),
    ALWAYS(100);

    private int peso;

    ValidationQuestionWeight(int peso) {
        this.peso = peso;
    }

    public int getWeight() {
        return this.peso;
    }

}
