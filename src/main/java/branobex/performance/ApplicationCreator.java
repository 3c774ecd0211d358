/*
 * Builds benchmark applications, each with an account schema and a group schema, and finds or
 * removes them by name. createApp records the prefix in apprefix, which deleteApp reads later, so
 * deleteApp needs an earlier createApp call on the same instance. findApps takes the prefix as an
 * argument and is the lookup AccountGroupBenchmark uses to attach groups to these applications.
 * getStats copies the public counter fields into a map.
 */
package branobex.performance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Application;
import branobex.object.AttributeDefinition;
import branobex.object.Attributes;
import branobex.object.Filter;
import branobex.object.QueryOptions;
import branobex.object.Schema;
import branobex.tools.GeneralException;

public class ApplicationCreator {
//creates a bunch of benchmark applications at runtime.
	private BranoBexContext ctx;
	public long creationstotal;
	public long creationsmean;
	public long creationsmax;
	public long deletionstotal;
	public long deletionsmean;
	public long deletionsmax;
	public long searchtotal;
	public long searchmean;
	public long searchmax;
	public long listtotal;
	/**
	 * Set by createApp and read by deleteApp; it stays null until createApp runs on this instance.
	 */
	private String apprefix;

	public ApplicationCreator(BranoBexContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * For each application it saves the account schema, then the application, then the group
	 * schema, and then the application again with both schemas attached, committing after each
	 * save. With apps 3 and prefix "Bench" the names are Bench-Auth, Bench-1 and Bench-2; apps of
	 * zero or less creates nothing.
	 */
	public void createApp(int apps, String apprefix, int attrs) throws GeneralException {
		// deleteApp removes the applications by this prefix
		this.apprefix = apprefix;
		// Generate a number of application and attribute to mimic a Vol load
		for (int i = 0; i < apps; i++) {
			Application benchmarkApp = new Application();
			// set a uniq name based on the number
			if (i == 0) {
				benchmarkApp.setName(apprefix + "-Auth");
				benchmarkApp.setAuthoritative(true);
			} else {
				benchmarkApp.setName(apprefix + "-" + i);
				benchmarkApp.setAuthoritative(false);
			}
			benchmarkApp.setConnector("branobex.connector.DelimitedFileConnector");
			// set the delimited file connector attributes
			Attributes attributes = new Attributes();
			attributes.put("filetransport", "local");
			attributes.put("parseType", "delimited");
			attributes.put("group.isSortedByIndexColumn", true);
			attributes.put("compositeDefinition", "");
			attributes.put("group.hasHeader", true);
			attributes.put("file", "/data/Performance/BenchMark-Account.csv");
			attributes.put("ignoreQuotes", true);
			attributes.put("isSortedByInexColumn", "true");
			attributes.put("group.filterEmptyRecords", true);
			attributes.put("transportUser", "spadmin");
			attributes.put("group.filetransport", "local");
			attributes.put("group.stopIfLineHasWrongColumnLength", true);
			attributes.put("hasHeader", true);
			attributes.put("mergeRows", false);
			attributes.put("delimiter", ",");
			attributes.put("transportUserPassword", "");
			attributes.put("group.delimiter", ",");
			attributes.put("filterEmptyRecords", true);
			attributes.put("group.file", "/data/Performance/BenchMark-Group.csv");
			attributes.put("group.mergeRows", false);
			attributes.put("owner", "spadmin");
			benchmarkApp.setAttributes(attributes);
			// Create an account schema and a group schema
			List<Schema> benchmarkSchemas = new ArrayList<Schema>();
			Schema benchmarkSchema = new Schema();
			// add a id attribute
			AttributeDefinition idAttr = new AttributeDefinition();
			idAttr.setDisplayName("ID");
			idAttr.setName("ID");
			idAttr.setRemediationModificationType(null);
			idAttr.setType("string");
			// add an instance attribute
			AttributeDefinition instanceAttr = new AttributeDefinition();
			instanceAttr.setDisplayName("Instance");
			instanceAttr.setName("Instance");
			instanceAttr.setType("string");
			benchmarkSchema.addAttributeDefinition(instanceAttr);
			// add an entitlement attribute
			AttributeDefinition entitlementsAttr = new AttributeDefinition();
			entitlementsAttr.setDisplayName("Entitlements");
			entitlementsAttr.setName("Entitlements");
			entitlementsAttr.setType("string");
			entitlementsAttr.setEntitlement(true);
			entitlementsAttr.setMultiValued(true);
			benchmarkSchema.addAttributeDefinition(entitlementsAttr);
			// add an group attribute
			AttributeDefinition groupsAttr = new AttributeDefinition();
			groupsAttr.setDisplayName("Groups");
			groupsAttr.setName("Groups");
			groupsAttr.setType("string");
			groupsAttr.setEntitlement(true);
			groupsAttr.setMultiValued(true);
			// This is the group-flagged attribute that AccountGroupBenchmark names as member and
			// reference attribute.
			groupsAttr.setGroup(true);
			benchmarkSchema.addAttributeDefinition(groupsAttr);
			// generate attributes to match volume
			List<AttributeDefinition> attrDefs = new ArrayList<AttributeDefinition>();
			attrDefs.add(idAttr);
			attrDefs.add(instanceAttr);
			attrDefs.add(entitlementsAttr);
			attrDefs.add(groupsAttr);
			for (int attrIndex = 0; attrIndex < attrs; attrIndex++) {
				AttributeDefinition attr = new AttributeDefinition();
				attr.setDisplayName("Attribute-" + attrIndex);
				attr.setName("Attribute-" + attrIndex);
				attr.setType("string");
				// add attribute to the list if created attributes
				attrDefs.add(attr);
			}
			// set schema attributes from the attribute list
			benchmarkSchema.setAttributes(attrDefs);
			// configure schema identity attribute for the schema
			benchmarkSchema.setIdentityAttribute("ID");
			benchmarkSchema.setObjectType("account");
			benchmarkSchema.setNativeObjectType("account");
			benchmarkSchema.setDisplayAttribute("ID");
			benchmarkSchema.setInstanceAttribute("Instance");

			// The schema is saved and committed before the application that will reference it is
			// saved.
			ctx.saveObject(benchmarkSchema);
			ctx.commitTransaction();

			ctx.saveObject(benchmarkApp);
			ctx.commitTransaction();

			Schema groupSchema = new Schema();
			groupSchema.setObjectType("group");
			groupSchema.setNativeObjectType("group");
			groupSchema.setDisplayAttribute("group");
			// The identity attribute "group" matches the "group" attribute that
			// AccountGroupBenchmark sets on each account group.
			groupSchema.setIdentityAttribute("group");

			AttributeDefinition groupAttr = new AttributeDefinition();
			groupAttr.setName("group");
			groupAttr.setType("string");
			groupSchema.addAttributeDefinition(groupAttr);

			ctx.saveObject(groupSchema);
			ctx.commitTransaction();

			benchmarkSchemas.add(benchmarkSchema);
			benchmarkSchemas.add(groupSchema);

			// The schemas are attached only after both of them are saved.
			benchmarkApp.setSchemas(benchmarkSchemas);
			// saved again, so the stored application holds both schemas
			ctx.saveObject(benchmarkApp);
			ctx.commitTransaction();

		}
	}

	public void deleteApp() throws GeneralException {
		//given a name filter apps by like
		QueryOptions qo = new QueryOptions();
		Filter[] filters = new Filter[1];
		// Uses the prefix stored by the last createApp call and removes every application matching
		// it under Filter.like in a single removeObjects call; no commit is made here.
		filters[0] = Filter.like("name", this.apprefix);
		qo.add(filters);
		ctx.removeObjects(Application.class, qo);
	}

	public List<Application> findApps(String apprefix) throws GeneralException {
		//given a name filter apps by like and return list of apps
		QueryOptions qo = new QueryOptions();
		Filter[] filters = new Filter[1];
		// Same match as deleteApp but on the prefix passed in, so it works on a fresh instance
		// that never ran createApp.
		filters[0] = Filter.like("name", apprefix);
		qo.add(filters);
		return ctx.getObjects(Application.class, qo);
	}

	/**
	 * Copies the ten public counters into a map, each keyed by its field name.
	 */
	public HashMap<String, Long> getStats() {
		
		HashMap<String, Long> results = new HashMap<String, Long>();
		results.put("creationstotal", creationstotal);
		results.put("creationsmean", creationsmean);
		results.put("creationsmax", creationsmax);
		results.put("deletionstotal", deletionstotal);
		results.put("deletionsmean", deletionsmean);
		results.put("deletionsmax", deletionsmax);
		results.put("searchtotal", searchtotal);
		results.put("searchmean", searchmean);
		results.put("searchmax", searchmax);
		results.put("listtotal", listtotal);
		return results;
	}

}
