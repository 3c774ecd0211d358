/*
 * Creates benchmark data as ManagedAttribute entitlements for each application that
 * ApplicationCreator.findApps returns for the configured prefix. Plain entitlements go under the
 * attribute "Entitlements" and group values under "Groups". Each method saves every object through
 * the context and then commits once. Timing figures sit in public long fields, and getStats copies
 * their current values into a map keyed by the field names.
 */
package branobex.performance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Application;
import branobex.object.Attributes;
import branobex.object.ManagedAttribute;
import branobex.tools.GeneralException;

public class ManagedAttributeBenchmark {
	/**
	 * Context used both to look up the applications and to save and commit the created objects.
	 */
	private BranoBexContext ctx;
	/**
	 * Prefix handed to findApps, which selects the applications that receive entitlements or
	 * groups.
	 */
	private String appPrefix;
	/**
	 * Public timing figures that getStats reports; each reads zero unless a caller assigns it.
	 */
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
	
	
	public ManagedAttributeBenchmark(BranoBexContext ctx, String appPrefix){
		this.ctx = ctx;
		this.appPrefix = appPrefix;
	}
	
	/**
	 * Creates the requested number of Entitlements per Application
	 * @param ents number of Entitlements per Application
	 * @param entprefix Entitlement Prefix
	 * @throws GeneralException
	 */
		
	public void createEntitlements(int ents, String entprefix) throws GeneralException {
		ApplicationCreator appcreator = new ApplicationCreator(ctx);
		List<Application> applications = appcreator.findApps(appPrefix);
		for (Application application : applications) {
			for (int i = 0; i < ents; i++) {
				ManagedAttribute entitlement = new ManagedAttribute();
				// Name joins prefix, counter and application name, so prefix "ent", i=2 and
				// application "HR" give "ent2HR", keeping names distinct across applications.
				entitlement.setName(entprefix+i+application.getName());
				// Purview ties the entitlement to its application through the application id.
				entitlement.setPurview(application.getId());
				entitlement.setAttribute("Entitlements");
				entitlement.setExplanation("default", "Static description text for now, but we'll put something more dynamic later");
				Attributes attributes = new Attributes();
				attributes.put("default", "Static description text for now, but we'll put something more dynamic later");
				entitlement.setAttributes(attributes);
				// Value leaves out the application name, so every application gets the same values
				// ent0 to ent(ents-1).
				entitlement.setValue(entprefix+i);
				entitlement.setType(ManagedAttribute.Type.Entitlement);
				ctx.saveObject(entitlement);
			}
		}
		// One commit after all the saves, so a save that throws means the commit is not reached;
		// with ents at zero or below nothing is saved but the commit still runs.
		ctx.commitTransaction();
	}
	
	
	/**
	 * Creates the requested number of group Entitlements per Application
	 * @param groups number of groups per Application
	 * @param grpprefix Group Prefix
	 * @throws GeneralException
	 */
	public void createEntGroups(int groups, String grpprefix) throws GeneralException {
		ApplicationCreator appcreator = new ApplicationCreator(ctx);
                List<Application> applications = appcreator.findApps(appPrefix);
		List<ManagedAttribute> entitlements = new ArrayList<ManagedAttribute>();
		for (Application application : applications) {
                        for (int i = 0; i < groups; i++) {
                                ManagedAttribute entitlement = new ManagedAttribute();
                                entitlement.setName(grpprefix+i+application.getName());
                                entitlement.setPurview(application.getId());
                                entitlement.setAttribute("Groups");
                                entitlement.setExplanation("default", "Static description text for now, but we'll put something more dynamic later");
                                Attributes attributes = new Attributes();
                                attributes.put("default", "Static description text for now, but we'll put something more dynamic later");
                                entitlement.setAttributes(attributes);
                                entitlement.setType(ManagedAttribute.Type.Entitlement);
				// Group values take the form application=index, so application "HR" and i=2 give
				// "HR=2"; the type is still Entitlement and only the attribute "Groups" differs.
				entitlement.setValue(application.getName()+"="+i);
                                ctx.saveObject(entitlement);
                        }
                }
                ctx.commitTransaction();
	}

	public HashMap<String, Long> getStats() {
			
			// Each call builds a new map, so later changes to the fields do not alter a map
			// already returned.
			HashMap<String,Long> results = new HashMap<String, Long>();
			
			results.put("creationstotal", this.creationstotal);
			results.put("creationsmean", this.creationsmean);
			results.put("creationsmax", this.creationsmax);
			results.put("deletionstotal", this.deletionstotal);
			results.put("deletionsmean", this.deletionsmean);
			results.put("deletionsmax", this.deletionsmax);
			results.put("searchtotal", this.searchtotal);
			results.put("searchmean", this.searchmean);
			results.put("searchmax", this.searchmax);
			results.put("listtotal", this.listtotal);
			
			return results;
	}
}
