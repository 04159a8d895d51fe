/*
 * Pairs a protobuf message prototype with the parser it reports, and provides a static per-thread
 * slot.
 */
package proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class ParserHolder {
    public static final ThreadLocal parserThreadLocal = new ThreadLocal();
    public final MessageLite messageType;
    public final Parser parser;

    public ParserHolder(MessageLite messageType) {
        this.messageType = messageType;
        this.parser = messageType.getParserForType();
    }
}
