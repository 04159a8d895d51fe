/*
 * Tests ProtoInputStream, an InputStream built from a protobuf message and its parser that serves
 * the message's serialized bytes. Each test reads from a fresh stream in a different way: one byte
 * at a time, one oversized array, repeated four-byte chunks, or an empty message. It compares the
 * result with toByteArray() and checks that available() counts the bytes still unread. The tests
 * use the stream's parser field directly to parse the bytes back.
 */
package proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.StringValue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The stream yields the message's serialized bytes however it is read. */
public class ProtoInputStreamTest {
    private final StringValue message = StringValue.newBuilder().setValue("Tomato soup for two").build();
    private final byte[] bytes = message.toByteArray();
    private final ProtoInputStream stream = new ProtoInputStream(message, message.getParserForType());

    @Test
    public void singleBytesYieldTheMessage() throws IOException {
        assertEquals(bytes.length, stream.available());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = stream.read()) != -1; ) {
            out.write(b);
            // Each single-byte read lowers available() by one, reaching 0 before read() returns
            // -1.
            assertEquals(bytes.length - out.size(), stream.available());
        }
        assertEquals(message, stream.parser.parseFrom(out.toByteArray()));
    }

    @Test
    public void aLargeArrayGetsTheMessageWrittenStraightIn() throws IOException {
        byte[] buffer = new byte[bytes.length + 10];
        Arrays.fill(buffer, (byte) 7);
        // The read offers bytes.length + 7 slots from offset 3 but returns only the message
        // length, so positions 3 up to 3 + length - 1 hold the message.
        assertEquals(bytes.length, stream.read(buffer, 3, buffer.length - 3));
        assertArrayEquals(bytes, Arrays.copyOfRange(buffer, 3, 3 + bytes.length));
        // Positions 0 and 2 before the message, and length + 3 and the last one after it, keep the
        // fill value 7, showing nothing was written outside the range.
        for (int i : new int[]{0, 2, bytes.length + 3, buffer.length - 1}) {
            assertEquals(7, buffer[i]);
        }
        assertEquals(0, stream.available());
        assertEquals(-1, stream.read(buffer, 0, buffer.length));
    }

    @Test
    public void smallArraysTakeItOverSeveralCalls() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4];
        // The last chunk may be shorter than 4, so only n bytes are copied each time.
        for (int n; (n = stream.read(buffer, 0, 4)) != -1; ) {
            out.write(buffer, 0, n);
            assertEquals(bytes.length - out.size(), stream.available());
        }
        assertArrayEquals(bytes, out.toByteArray());
    }

    @Test
    public void anEmptyMessageEndsAtOnce() throws IOException {
        ProtoInputStream empty = new ProtoInputStream(StringValue.getDefaultInstance(), stream.parser);
        // A default StringValue serializes to zero bytes, so both read forms report the end at
        // once. A second fresh stream tests the single-byte form on its own.
        assertEquals(0, empty.available());
        assertEquals(-1, empty.read(new byte[8], 0, 8));
        assertEquals(-1, new ProtoInputStream(StringValue.getDefaultInstance(), stream.parser).read());
    }
}
