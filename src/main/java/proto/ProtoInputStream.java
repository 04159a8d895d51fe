package proto;

import io.grpc.KnownLength;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams a protobuf message lazily: it is serialized only when first read, and then either
 * written straight into the caller's array or copied into byteBuffer. At most one of message and
 * byteBuffer is live at a time.
 */
public final class ProtoInputStream extends InputStream implements KnownLength {
    public ByteArrayInputStream byteBuffer;
    public MessageLite message;
    public final Parser parser;

    public ProtoInputStream(MessageLite n0_2Var, Parser u0_2Var) {
        this.message = n0_2Var;
        this.parser = u0_2Var;
    }

    /**
     * Reports the full serialized size until the first read, then the bytes left in the buffer.
     * Once both fields are null it returns 0.
     */
    @Override // java.io.InputStream
    public final int available() {
        MessageLite n0_2Var = this.message;
        if (n0_2Var != null) {
            return n0_2Var.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    /**
     * The first single-byte read serializes the whole message into byteBuffer and drops the
     * message. Later calls drain that buffer and return -1 at the end.
     */
    @Override // java.io.InputStream
    public final int read() {
        if (this.message != null) {
            this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read();
        }
        return -1;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        MessageLite n0_2Var = this.message;
        if (n0_2Var != null) {
            int serializedSize = n0_2Var.getSerializedSize();
            // An empty message ends the stream at once without allocating a buffer.
            if (serializedSize == 0) {
                this.message = null;
                this.byteBuffer = null;
                return -1;
            } else if (i2 >= serializedSize) {
                // Serialize straight into the caller's buffer when it is large enough.
                // Writes exactly serializedSize bytes starting at offset i, so the caller's buffer
                // is never touched past i + serializedSize.
                CodedOutputStream q_2Var = CodedOutputStream.newInstance(bArr, i, serializedSize);
                this.message.writeTo(q_2Var);
                // Any non-zero spaceLeft() here is treated as a short write and fails the read, not
                // returning a truncated message.
                if (q_2Var.spaceLeft() == 0) {
                    this.message = null;
                    this.byteBuffer = null;
                    return serializedSize;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // The caller's buffer is smaller than the message, so the whole message is copied
                // once and served in chunks over several calls.
                this.byteBuffer = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }
        ByteArrayInputStream byteArrayInputStream = this.byteBuffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(bArr, i, i2);
        }
        return -1;
    }
}
