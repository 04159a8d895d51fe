/*
 * Serves a protobuf message's serialized bytes as an InputStream whose length gRPC can ask for up
 * front. The stream starts out holding the message. The first read either writes the whole message
 * straight into a caller buffer that is large enough, or serializes it into a byte array that
 * later reads drain. After that first read message is null, and only byteBuffer, if set, backs
 * further reads.
 */
package proto;

import io.grpc.KnownLength;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProtoInputStream extends InputStream implements KnownLength {
    public ByteArrayInputStream byteBuffer;
    public MessageLite message;
    public final Parser parser;

    public ProtoInputStream(MessageLite message, Parser parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public final int available() {
        // Before any read this is the full serialized size; afterwards it is what remains in the
        // buffer, and 0 once the bytes have all been handed out.
        if (this.message != null) {
            return this.message.getSerializedSize();
        }
        if (this.byteBuffer != null) {
            return this.byteBuffer.available();
        }
        return 0;
    }

    @Override
    public final int read() {
        if (this.message != null) {
            // A single-byte read always switches to the byte-array buffer first.
            this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        if (this.byteBuffer != null) {
            return this.byteBuffer.read();
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.message != null) {
            int serializedSize = this.message.getSerializedSize();
            // An empty message ends the stream at once with -1 and no bytes written.
            if (serializedSize == 0) {
                this.message = null;
                this.byteBuffer = null;
                return -1;
            } else if (length >= serializedSize) {
                // Serialize straight into the caller's buffer when it is large enough.
                // Writes exactly serializedSize bytes starting at offset, so the caller's buffer
                // is never touched past offset + serializedSize.
                CodedOutputStream output = CodedOutputStream.newInstance(buffer, offset, serializedSize);
                this.message.writeTo(output);
                // Any non-zero spaceLeft() here is treated as a short write and fails the read, not
                // returning a truncated message.
                if (output.spaceLeft() == 0) {
                    this.message = null;
                    this.byteBuffer = null;
                    return serializedSize;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // A caller buffer too small for the message gets a copy instead: for a 10-byte
                // message and a length of 4, this read returns 4 and available then reports 6.
                this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }
        if (this.byteBuffer != null) {
            return this.byteBuffer.read(buffer, offset, length);
        }
        return -1;
    }
}
