package text;

/** The last step the models' toString methods share: appends the last value and the closing text. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /**
     * Returns the whole builder's text, so earlier appends come first. The builder still holds the
     * suffix afterwards.
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
