package com.mitetix.omnivseved.client;

import example.OmniVsevedExample;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The example's world, started once for all tests, and its commands run as the game would.
 */
final class Host {
    static {
        try {
            OmniVsevedExample.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Host() {
    }

    /**
     * Runs the commands in order and returns what they print, such as the frame of a render.
     */
    static String run(String... commands) {
        StringBuilder output = new StringBuilder();
        for (String command : commands) {
            output.append(OmniVsevedExample.run(command));
        }
        return output.toString();
    }

    /**
     * The ids of the items drawn in the left panel's grid, which spans x 17 to 177 and y 100 to 188,
     * row by row. For example, the frame line "item 17 100 minecraft:stick" is the first cell.
     */
    static List<String> grid(String frame) {
        return Pattern.compile("item (\\d+) (\\d+) (\\S+)").matcher(frame).results()
            .filter(item -> Integer.parseInt(item.group(1)) < 200 && Integer.parseInt(item.group(2)) / 100 == 1)
            .map(item -> item.group(3))
            .toList();
    }

    /**
     * The item in the recipe slot at x, y, with " missing" when the slot is tinted as lacking from
     * the player's inventory, or "" for an empty slot.
     */
    static String slot(String frame, int x, int y) {
        Matcher slot = Pattern.compile("fill " + (x + 1) + " " + (y + 1) + " " + (x + 15) + " " + (y + 15)
            + " (\\w+)\n(item " + x + " " + y + " (\\S+))?").matcher(frame);
        if (!slot.find()) {
            throw new AssertionError("no slot at " + x + ", " + y);
        }
        return slot.group(3) == null ? "" : slot.group(3) + (slot.group(1).equals("ffbe8890") ? " missing" : "");
    }
}
