package com.dorrivan.serializer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A small class that is responsible for saving and loading data.
 */
public class BinSerializer {

    // Change this every time the data format is changed
    private static final int VERSION = 2;

    // It spells "klooni" followed by a newline. Every entry should start with it as a safeguard
    private static final byte[] HEADER = {107, 108, 111, 111, 110, 105, '\n'};

    /**
     * Writes an object to a give stream
     *
     * @param object the object to save
     * @param o      the stream to save the data to
     * @throws IOException if the data could not be written (stream lost)
     */
    public static void serialize(BinSerializable object, OutputStream o) throws IOException {
        // Closing this wrapper also closes the caller's stream, so the stream cannot be reused
        // after serializing.
        DataOutputStream output = new DataOutputStream(o);

        try {
            // write in the header and the version
            output.write(HEADER);
            // The version is written as four big-endian bytes right after the header; deserialize
            // expects exactly this order.
            output.writeInt(VERSION);

            // call the object's write method
            object.write(output);
        } finally {
            // A failure while closing is swallowed, so only errors from writing the data itself
            // reach the caller.
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads an object from a given stream
     *
     * @param object the object to load the data into
     * @param o      the stream to read from
     * @throws IOException if the data could not be read (stream lost / invalid data)
     */
    public static void deserialize(BinSerializable object, InputStream o) throws IOException {
        DataInputStream input = new DataInputStream(o);

        try {
            byte[] inputHeader = new byte[HEADER.length];

            // read the header and check it
            input.readFully(inputHeader);
            // A short stream makes readFully throw EOFException before this check, which still
            // surfaces as an IOException.
            if (!Arrays.equals(inputHeader, HEADER))
                throw new IOException("Invalid saved header found.");

            // read the version and check it
            int version = input.readInt();
            // Only an exact match is accepted; older saves are rejected rather than migrated, so
            // bump VERSION whenever write or read changes.
            if (version != VERSION)
                throw new IOException("Invalid saved version found. Should be " + VERSION + ", not " + version);

            // call the object's read method
            object.read(input);
        } finally {
            // The passed stream is closed even when validation fails, and a close error never
            // hides the original exception.
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }
}
