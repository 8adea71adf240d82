package com.dorrivan;

/**
 * The effect shown when cells are cleared. The game has one, and it is free.
 */
public class Effect {

    private static final String[] NAMES = {"default"};

    public final String name;
    public final int price;

    public Effect(String name) {
        this.name = name;
        // Every effect is free; the price is never set anywhere else.
        this.price = 0;
    }

    /**
     * Each call builds new Effect objects, one per name, in the order of NAMES.
     */
    public static Effect[] getEffects() {
        Effect[] effects = new Effect[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            effects[i] = new Effect(NAMES[i]);
        }
        return effects;
    }

    public void dispose() {
    }
}
