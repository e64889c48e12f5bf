// Adapter: com.google.crypto.tink.proto.HmacKey (the proto message) under the name the Tink copy uses.
package proto;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Holds a parsed Tink HMAC key proto and exposes its version, key bytes and params through getters
 * that read the message directly.
 */
public final class HmacKeyProto {
    public final HmacKey proto;

    private HmacKeyProto(HmacKey proto) {
        this.proto = proto;
    }

    /**
     * Instances come only from here. Malformed bytes throw InvalidProtocolBufferException from the
     * proto parser before any wrapper exists.
     */
    public static HmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new HmacKeyProto(HmacKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    public HmacParams getParams() {
        return proto.getParams();
    }
}
