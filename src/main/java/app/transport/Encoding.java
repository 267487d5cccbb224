/*
 * Immutable named encoding, compared by name. of() is the only way to build one, and a null name
 * throws NullPointerException.
 */
package app.transport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding that = (Encoding) o;
        return (this.name.equals(that.name));
    }

    /**
     * Example: name "a" has hash 97, so the result is (1 × 1000003) ^ 97 = 999970. Equal names
     * therefore always give equal hashes, as equals requires.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
