// Adapter: Guava's Preconditions.checkElementIndex under the name the collection copies call it by.
package app.common;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int checkElementIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkElementIndex(index, size);
    }
}
