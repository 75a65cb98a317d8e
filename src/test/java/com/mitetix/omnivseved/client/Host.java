package com.mitetix.omnivseved.client;

import example.OmniVsevedExample;

import java.io.IOException;
import java.io.UncheckedIOException;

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
}
