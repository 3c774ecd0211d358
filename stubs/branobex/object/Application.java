/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an application that accounts live on.
 */
package branobex.object;

import java.util.List;

public class Application extends BranoBexObject {

	private Attributes<String, Object> attributes;
	private List<Schema> schemas;
	private boolean authoritative;
	private String connector;

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	public List<Schema> getSchemas() {
		return schemas;
	}

	public void setSchemas(List<Schema> schemas) {
		this.schemas = schemas;
	}

	public boolean isAuthoritative() {
		return authoritative;
	}

	public void setAuthoritative(boolean authoritative) {
		this.authoritative = authoritative;
	}

	public String getConnector() {
		return connector;
	}

	public void setConnector(String connector) {
		this.connector = connector;
	}
}
