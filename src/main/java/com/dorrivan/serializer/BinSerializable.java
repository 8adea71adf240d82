/*
 * Declares the contract for objects that save their state to a binary data stream and load it
 * back.
 */
package com.dorrivan.serializer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface BinSerializable {

    void write(DataOutputStream output) throws IOException;

    void read(DataInputStream input) throws IOException;

}
