/*
 * Base for observable settings keyed by an identifier: it holds a default and a current value that
 * starts equal to it. Registered listeners are told only when a set actually changes the value.
 * Equality and hashing use the identifier alone. toJSON writes the current value under the
 * identifier's string, and reading JSON is left to subclasses.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONObject;

@SuppressWarnings("ObjectEquality")
public abstract class AbstractSetting<V> implements Setting2<V> {
	@NotNull
	protected final Identifiable<String>       uid;
	@NotNull
	private final   List<IObserver<Setting2<V>>> listeners = new LinkedList<>();
	@NotNull
	private final   V                 defaultValue;
	@NotNull
	protected       V                 value;

	public AbstractSetting(@NotNull Identifiable<String> pUID, @NotNull V pDefaultValue) {
		uid          = pUID;
		defaultValue = pDefaultValue;

		value = defaultValue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AbstractSetting k = (AbstractSetting) o;

		return this.uid.equals(k.uid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(uid);
	}

	@Override
	public boolean setValue(@NotNull V pValue) {
		boolean lNotifyObservers = !isSameValue(pValue);
		value = pValue;
		if (lNotifyObservers) {
			notifyObservers(this);
		}
		return lNotifyObservers;
	}

	@Override
	public boolean resetToDefault() {
		return setValue(defaultValue);
	}

	@Override
	public boolean isDefault() {
		return isSameValue(defaultValue);
	}

	@Override
	public boolean isSameValue(@NotNull V pValue) {
		return value.equals(pValue);
	}

	@Override
	public void toJSON(@NotNull JSONObject pJSON) {
		pJSON.put(uid.getUID(), value);
	}

	@SuppressWarnings("ReturnOfCollectionOrArrayField")
	@NotNull
	public List<IObserver<Setting2<V>>> getListeners() {
		return listeners;
	}

	@NotNull
	public Identifiable<String> getUID() {
		return uid;
	}

	@NotNull
	public V getValue() {
		return value;
	}

	@NotNull
	public V getDefaultValue() {
		return defaultValue;
	}


	@Override
	@NotNull
	@SuppressWarnings("unchecked")
	public Collection getObservers() {
		return getListeners();
	}
}
