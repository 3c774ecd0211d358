/*
 * Exports every account group as an XML string after passing its name, native identity, string and
 * list attributes, and application name through one DataScrambler built from the seed. Each loaded
 * group is changed in place, serialized with toXml, and then decached from the context together
 * with its replacement application.
 */
package branobex.performance;

import java.util.ArrayList;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.AccountGroup;
import branobex.object.Application;
import branobex.object.Attributes;
import branobex.tools.GeneralException;

public class AccountGroupProfiler {
	private BranoBexContext ctx;
	private String seed;

	public AccountGroupProfiler(BranoBexContext ctx, String seed) {
		this.ctx = ctx;
		this.seed = seed;
	}

	// Collect all accountgroups as scrambled XML entries
	public List<String> getAcctGroupList() throws GeneralException {
		DataScrambler scrambler = new DataScrambler(this.seed);
		List<String> exports = new ArrayList<String>();
		List<AccountGroup> groups = ctx.getObjects(AccountGroup.class);

		for (AccountGroup group : groups) {
			// Clear the ID before export
			group.setId(null);
			group.setName(scrambler.scramble(group.getName()));
			group.setNativeIdentity(scrambler.scramble(group.getNativeIdentity()));
			Attributes<String, Object> attrs = group.getAttributes();
			List<String> keys = attrs.getKeys();
			for (String key : keys) {
				// Strings and lists of strings are scrambled; other values are kept.
				if (attrs.get(key) instanceof String)
					attrs.put(key, scrambler.scramble((String) attrs.get(key)));
				else if (attrs.get(key) instanceof List)
					attrs.put(key, scrambler.scrambleList((List<String>) attrs.get(key)));
			}
			group.setAttributes(attrs);
			// The group's real application is swapped for a new Application that carries only the
			// scrambled name, so the exported XML names no stored application under its real name.
			Application app = new Application();
			app.setName(scrambler.scramble(group.getApplication().getName()));
			group.setApplication(app);

			exports.add(group.toXml());
			// Both changed objects are decached once their XML is taken.
			ctx.decache(group);
			ctx.decache(app);

		}
		return exports;
	}
}
