/*
 * Integer vector for offsets, with arithmetic results typed as IOffset.
 */
package unnamed;

@SuppressWarnings("NullableProblems") public interface IOffset extends IVector<IOffset>
{
}
