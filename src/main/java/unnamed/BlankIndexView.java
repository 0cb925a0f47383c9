/*
 * A placeholder view with nothing to populate, whose state is always the default -1.
 */
package unnamed;

@SuppressWarnings("NullableProblems")
class BlankIndexView extends LayeredViewPanel<Integer> {
	@Override
	protected void populate(final Integer pInit) {

	}

	public Integer defaultValue() {
		return -1;
	}

	@Override
	public Object currentState() {
		return defaultValue();
	}
}
