package proto;

import com.google.protobuf.w_2;

/**
 * volatile so that a registry assigned on one thread is seen by readers on others.
 */
public abstract class RegistryHolder {
    public static volatile w_2 registry = w_2.a();
}
