/*
 * Stand-in for the BranoBex server's API, which is not in this repository: a condition on an
 * object's property.
 */
package branobex.object;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

import branobex.tools.GeneralException;

public class Filter implements Serializable {

	private String property;
	private String value;

	/**
	 * Matches the objects whose property starts with value.
	 */
	public static Filter like(String property, String value) {
		Filter filter = new Filter();
		filter.setProperty(property);
		filter.setValue(value);
		return filter;
	}

	public String getExpression() {
		return property + ".startsWith(\"" + value + "\")";
	}

	public boolean matches(Object object) throws GeneralException {
		try {
			Object actual = new PropertyDescriptor(property, object.getClass()).getReadMethod().invoke(object);
			return actual != null && actual.toString().startsWith(value);
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new GeneralException(e);
		}
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
