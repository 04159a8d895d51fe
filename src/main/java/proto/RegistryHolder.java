/*
 * Holds a shared protobuf extension registry that starts empty; volatile makes a replacement
 * visible to other threads.
 */
package proto;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class RegistryHolder {
    public static volatile ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
}
