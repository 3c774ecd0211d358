/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the context that a
 * task reads and writes the server's objects through, here an in-memory object store.
 */
package branobex.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import branobex.object.BranoBexObject;
import branobex.object.Filter;
import branobex.object.QueryOptions;
import branobex.tools.GeneralException;

public class BranoBexContext {

	private final Map<String, BranoBexObject> store = new LinkedHashMap<String, BranoBexObject>();
	private final Map<String, BranoBexObject> saved = new LinkedHashMap<String, BranoBexObject>();
	private long lastId;

	/**
	 * Gives an object without an id a new one and holds it until commitTransaction stores it; the
	 * store keeps the object itself.
	 */
	public void saveObject(BranoBexObject object) throws GeneralException {
		if (object.getId() == null)
			object.setId(Long.toString(++lastId));
		saved.put(object.getId(), object);
	}

	public void commitTransaction() throws GeneralException {
		store.putAll(saved);
		saved.clear();
	}

	public <T extends BranoBexObject> List<T> getObjects(Class<T> type) throws GeneralException {
		return getObjects(type, new QueryOptions());
	}

	/**
	 * Hands out copies, so a change to what is handed out never reaches the store.
	 */
	public <T extends BranoBexObject> List<T> getObjects(Class<T> type, QueryOptions options) throws GeneralException {
		return copy(find(type, options));
	}

	public <T extends BranoBexObject> T getObjectByName(Class<T> type, String name) throws GeneralException {
		for (T object : find(type, new QueryOptions()))
			if (name.equals(object.getName()))
				return copy(List.of(object)).get(0);
		return null;
	}

	public void removeObject(BranoBexObject object) throws GeneralException {
		if (object != null) {
			store.remove(object.getId());
			saved.remove(object.getId());
		}
	}

	public void removeObjects(Class<? extends BranoBexObject> type, QueryOptions options) throws GeneralException {
		for (BranoBexObject object : find(type, options))
			removeObject(object);
	}

	/**
	 * The store holds no session cache: there is nothing to drop.
	 */
	public void decache(BranoBexObject object) throws GeneralException {
	}

	private <T extends BranoBexObject> List<T> find(Class<T> type, QueryOptions options) throws GeneralException {
		List<T> found = new ArrayList<T>();
		objects: for (BranoBexObject object : store.values()) {
			if (!type.isInstance(object))
				continue;
			for (Filter filter : options.getFilters())
				if (!filter.matches(object))
					continue objects;
			found.add(type.cast(object));
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> copy(List<T> objects) throws GeneralException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(new ArrayList<T>(objects));
			}
			return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new GeneralException(e);
		}
	}
}
