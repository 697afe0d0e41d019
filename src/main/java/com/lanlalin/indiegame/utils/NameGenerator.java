/*
 * Builds nicknames by joining one random word from FIRST and one from LAST with no separator,
 * giving 15 × 15 = 225 possible names. Repeats can occur because nothing is tracked between calls.
 */
package com.lanlalin.indiegame.utils;

import java.util.Random;

/**
 * Random nicknames for the register dialog, made of two word parts, e.g. "SwiftFox".
 */
public class NameGenerator {

    private static final String[] FIRST = {"Swift", "Brave", "Lucky", "Silent", "Happy", "Clever", "Mighty",
            "Tiny", "Wild", "Golden", "Frosty", "Sunny", "Shadow", "Crimson", "Cosmic"};
    private static final String[] LAST = {"Fox", "Wolf", "Bear", "Hawk", "Tiger", "Otter", "Panda",
            "Dragon", "Falcon", "Rabbit", "Knight", "Miner", "Builder", "Ranger", "Pirate"};

    private static final Random RANDOM = new Random();

    public static String randomFullName() {
        return randomPart() + LAST[RANDOM.nextInt(LAST.length)];
    }

    /**
     * Public on its own, so a caller can take just the first word.
     */
    public static String randomPart() {
        return FIRST[RANDOM.nextInt(FIRST.length)];
    }
}
