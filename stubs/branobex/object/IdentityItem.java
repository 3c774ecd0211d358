/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * the values of an application's attribute that a role was detected from.
 */
package branobex.object;

import java.util.Collections;
import java.util.List;

public class IdentityItem extends BranoBexObject {

	private String application;
	private Object value;

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * The value as a list: a list value itself, a single value in a list of one.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getValueList() {
		return value instanceof List ? (List<String>) value : Collections.singletonList((String) value);
	}
}
