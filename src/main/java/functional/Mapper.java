// Adapter: com.google.common.base.Function under the name the media3 copy uses.
package functional;

import com.google.common.base.Function;

public interface Mapper extends Function<Object, Object> {
    /**
     * Input and output stay Object, so callers cast the result.
     */
    @Override
    Object apply(Object input);
}
