package branobex.performance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Application;
import branobex.object.AttributeDefinition;
import branobex.object.Attributes;
import branobex.object.Schema;
import branobex.tools.GeneralException;

public class ApplicationProfiler {
//For every app collect the scrambled schema attribute settings
	BranoBexContext ctx;

	public ApplicationProfiler(BranoBexContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * This is a method named like the class, not a constructor. For each application it builds a
	 * map holding the scrambled name and, per schema, the scrambled name, display name and flags
	 * of every attribute, and returns these maps keyed by the scrambled application name.
	 */
	public HashMap<String, Object> ApplicationProfiler() throws GeneralException {
		//add props to a hash per application
		List<Application> applications = ctx.getObjects(Application.class);
		HashMap<String, Object> profiles = new HashMap<String, Object>();
		for (Application application : applications) {
			HashMap<String, Object> appsetting = new HashMap<String, Object>();
			// A new scrambler is made for each application, always with the same seed.
			DataScrambler scrambler = new DataScrambler("SCRAMBLER_SEED_PLACEHOLDER");
			String appname = scrambler.scramble(application.getName());
			appsetting.put("Name", appname);
			List<Schema> schemas = application.getSchemas();

			for (Schema schema : schemas) {
				scrambler.scramble(schema.getIdentityAttribute());
				if (schema.getInstanceAttribute() != null)
					scrambler.scramble(schema.getInstanceAttribute());
				scrambler.scramble(schema.getDisplayAttribute());
				String type = schema.getObjectType();
				List<AttributeDefinition> attributedefs = schema.getAttributes();

				List<Attributes<String, Object>> attributes = new ArrayList<Attributes<String, Object>>();

				for (AttributeDefinition attributedef : attributedefs) {
					Attributes<String, Object> attribute = new Attributes<String, Object>();

					Boolean isEntitlement = attributedef.isEntitlement();
					Boolean isGroup = attributedef.isGroup();
					Boolean isMultiValued = attributedef.isMultiValued();

					String name = scrambler.scramble(attributedef.getName());
					String displayName = attributedef.getDisplayName();
					if (displayName != null)
						displayName = scrambler.scramble(displayName);

					attribute.put("Name", name);
					attribute.put("displayName", displayName);
					attribute.put("isEntitlement", isEntitlement);
					attribute.put("isGroup", isGroup);
					attribute.put("isMultiValued", isMultiValued);

					attributes.add(attribute);
				}
				// The key is "schema-" plus the object type, e.g. "schema-account". A later schema
				// with the same object type replaces the earlier entry.
				appsetting.put("schema-" + type, attributes);
			}
			profiles.put(appname, appsetting);
		}

		return profiles;
	}
}
