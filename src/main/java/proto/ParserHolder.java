package proto;

import com.google.protobuf.I_2;
import com.google.protobuf.u0_2;

/**
 * Pairs a message type with the parser taken from it once at construction.
 */
public final class ParserHolder {
    public static final ThreadLocal parserThreadLocal = new ThreadLocal();
    public final I_2 messageType;
    public final u0_2 parser;

    public ParserHolder(I_2 i_2) {
        this.messageType = i_2;
        this.parser = i_2.getParserForType();
    }
}
