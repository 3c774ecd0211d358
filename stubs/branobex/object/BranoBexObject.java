/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the base of every
 * object the context stores, with an id, a name and the XML of its whole state.
 */
package branobex.object;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public abstract class BranoBexObject implements Serializable {

	private String id;
	private String name;
	private Date created;
	private Date modified;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	/**
	 * Every property with a getter and a setter is written, nested objects and lists included.
	 */
	public String toXml() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(this);
		encoder.close();
		return out.toString(StandardCharsets.UTF_8);
	}
}
