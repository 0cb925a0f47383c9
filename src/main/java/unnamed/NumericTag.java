/*
 * Base for numeric tags, letting callers read a value as any primitive width or as a boxed Number.
 */
package unnamed;

public abstract class NumericTag implements Tag
{

	public abstract long longValue();

	public abstract int intValue();

	public abstract short shortValue();

	public abstract byte byteValue();

	public abstract double doubleValue();

	public abstract float floatValue();

	@NotNull
	public abstract Number asNumber();
}
