/*
 * Wraps a block state name, normalized by BlockStateKeyNormalizer unless the two-argument
 * constructor is used; equality and hashing compare only the stored string.
 */
package unnamed;

import java.util.Objects;

public final class UnifiedStateName {
  @NotNull
  private final String name;

  public UnifiedStateName(@NotNull final String s) {
    name = BlockStateKeyNormalizer.normalize(s);
  }

  /**
   * The boolean is never read; it only selects this overload, which keeps the name exactly as
   * passed without normalizing.
   */
  public UnifiedStateName(@NotNull final String pName, final boolean pDummy) {
    name = pName;
  }

  public static UnifiedStateName of(final String s) {
    return new UnifiedStateName(s);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("UnifiedStateName{");
    sb.append("mName=").append(name);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final UnifiedStateName that = (UnifiedStateName) o;
    return name.equals(that.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name);
  }

  public @NotNull String getName() {
    return name;
  }
}
