/*
 * Stand-in for the BranoBex server's API, which is not in this repository: a map of named values.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Attributes<K, V> extends HashMap<K, V> {

	/**
	 * A number, or a String that holds one; 0 for a missing key.
	 */
	public int getInt(Object key) {
		Object value = get(key);
		if (value == null)
			return 0;
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
	}

	public String getString(Object key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * A new list, so callers may put and remove while they walk it.
	 */
	public List<K> getKeys() {
		return new ArrayList<K>(keySet());
	}
}
