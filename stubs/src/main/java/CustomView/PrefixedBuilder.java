// Stand-in for an outside helper that no registry here serves: prefix(text) starts a
// StringBuilder holding that text (AlnTagHandler appends to it and calls toString()).
package CustomView;

public final class PrefixedBuilder {

    private PrefixedBuilder() {
    }

    public static StringBuilder prefix(String text) {
        return new StringBuilder(text);
    }
}
