// Adapter: com.google.crypto.tink.internal.KeyParser, built through KeyParser.create from the object identifier and parsing function.
package serialization;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import bytes.ByteSequence;

public final class KeyReader {
    public final KeyParser<ProtoKeySerialization> parser;

    public KeyReader(ByteSequence objectIdentifier, KeyParsingFunction function) {
        // The parser is registered under this identifier; serializations carrying another one are
        // not routed to it.
        this.parser = KeyParser.create(function, objectIdentifier.bytes, ProtoKeySerialization.class);
    }
}
