package com.uc4.ex.messages;

/**
 * Immutable holder of a message name, i2Mandant and i4UsrIdNr.
 */
public final class Headm {

    private final String message;

    private final short i2Mandant;

    private final int i4UsrIdNr;

    public Headm(final String message, final short i2Mandant, final int i4UsrIdNr) {
        this.message = message;
        this.i2Mandant = i2Mandant;
        this.i4UsrIdNr = i4UsrIdNr;
    }

    /**
     * @return the 'mandant'.
     */
    public short getI2Mandant() {
        return i2Mandant;
    }

    /**
     * @return the 'user id number'.
     */
    public int getI4UsrIdNr() {
        return i4UsrIdNr;
    }

    /**
     * @return the length of the HEADM part.
     */
    public static int size() {
        // Fixed 16 bytes (4 + 2 + 2 + 4 + 4), independent of any instance's values.
        return 4 + 2 + 2 + 4 + 4;
    }

    /**
     * @return the name of the message.
     */
    public String getName() {
        return message;
    }
}
