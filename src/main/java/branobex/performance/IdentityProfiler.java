package branobex.performance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import branobex.api.BranoBexContext;
import branobex.object.Application;
import branobex.object.Attributes;
import branobex.object.Bundle;
import branobex.object.EntitlementGroup;
import branobex.object.Identity;
import branobex.object.IdentityItem;
import branobex.object.Link;
import branobex.object.RoleDetection;
import branobex.object.Scope;
import branobex.tools.GeneralException;

/**
 * This application operates by taking a list of identities and scrambling the Strings of identities within.
 * Scrambled Strings are deterministic for a given seed.
 */

public class IdentityProfiler {
	/**
	 * Our connection to the backend Database.
	 */
	private BranoBexContext ctx;
	/**
	 * We use a client seed to initialize the obfuscation such that the output is deterministic.
	 */
	private String seed;
	/**
	 * Construction the IdentityProfiler object
	 * @param ctx connection to DB
	 * @param seed We need this to deterministically generate scrambled values.
	 */
	public IdentityProfiler(BranoBexContext ctx, String seed) {
		this.ctx = ctx;
		this.seed = seed;
	}
	/*
	 * Clones every identity, scrambles the String values of the clone and returns the XML of each scrambled clone.
	 */
	public List<String> getIDList() throws GeneralException, IOException, CloneNotSupportedException {
		// One scrambler serves the whole call. The bundle summary below only works if scrambling
		// the same name twice gives the same result.
		DataScrambler scrambler = new DataScrambler(this.seed);
		//We start by retrieving a list of Identity objects
		List<Identity> identities = ctx.getObjects(Identity.class);
		//collects the XML export of each scrambled clone
		List<String> exports = new ArrayList<String>();
		try{
		//WHile iterate through the Identity list and run each through our scrambler
		for(Identity originalidentity : identities) {
                        // All changes are made to the clone. The loaded original is decached
                        // separately once the clone's XML has been taken.
                        Identity identity = (Identity) originalidentity.clone();
			identity.getCapabilities();
                        identity.getCapabilityManager();
			identity.getAssignedScope();
			identity.getAssignedScopePath();
			identity.getControlledScopes();
			identity.getEmail();
			identity.getManager();
			identity.getFirstname();
			identity.getLastname();
			identity.getFullName();
			identity.getDisplayName();
			//role detections and bundles are only scrambled for identities that have preferences
			if(identity.getPreferences() != null) {
		        Map pref = identity.getPreferences();
			// This cast is unchecked. If the "roleDetections" preference holds anything other than
			// RoleDetection objects, it fails with ClassCastException when iterated.
			List<RoleDetection> roledetections = (List<RoleDetection>) pref.get("roleDetections");
				if(roledetections != null && !roledetections.isEmpty()) {
				for(RoleDetection roledetection : roledetections ) {
						// The id is cleared so the exported detection carries no database id.
						roledetection.setId(null);
						roledetection.setName(scrambler.scramble(roledetection.getName()));
						List<IdentityItem> identityitems = roledetection.getItems();
						// Every detection must have a non-null item list, and every item a
						// non-null value list.
						for(IdentityItem identityitem : identityitems) {
                                	    		identityitem.setApplication(scrambler.scramble(identityitem.getApplication()));
						    	List<String> values = new ArrayList<String>();
                                    		    	for(String value : identityitem.getValueList()) {
                                            	    		values.add(scrambler.scramble(value));
							}
							identityitem.setValue(values);
						}
                        	}
			}
			List<Bundle> bundles = identity.getBundles();
			if(bundles != null && !bundles.isEmpty()) {
			String summary = new String();
			int bundlength = bundles.size();
                        // The last name is scrambled before the loop so it can be compared with
                        // each bundle after that bundle's own name is scrambled. For bundles that
                        // scramble to x, y and z, the summary is "x, y, z".
                        String bundleend = scrambler.scramble(bundles.get(bundlength - 1).getName());
                        	for(Bundle bundle : bundles) {
                                    	bundle.setId(null);
					bundle.setName(scrambler.scramble(bundle.getName()));
					//build the comma separated bundle summary; the last bundle ends it
					if(bundle.getName().equalsIgnoreCase(bundleend)) {
						summary += bundle.getName();
						identity.setBundleSummary(summary);
					} else {
						summary += bundle.getName()+", ";
					}
					// Detaches the renamed bundle from the context session.
					ctx.decache(bundle);
                            	}

                	}
			}
			//Scramble the following pieces of data
			identity.setName(scrambler.scramble(identity.getName()));
			//strip the id and all the date objects
			identity.setId(null);
			identity.setCreated(null);
			identity.setLastRefresh(null);
			identity.setModified(null);
			//Extended Attributes
			Attributes attributes = identity.getAttributes();
			// Strings and lists of strings are scrambled; other values are kept.
			List<Object> keys = attributes.getKeys();
                	for(Object key : keys) {
                    		if(attributes.get(key) instanceof String) {
                        		attributes.put(key, scrambler.scramble((String)attributes.get(key)));
                    		} else if(attributes.get(key) instanceof List) {
                        		List<String> values = (List<String>)attributes.get(key);
                        		List<String> newvalues = new ArrayList<String>();
                        		for (String value : values) {
                            	    		value = scrambler.scramble(value);
                            			newvalues.add(value);
			    		}

                        		attributes.put(key,newvalues);
                        	}
                	}
	  		//For each of the following values, we nest if statements within our iterations to ensure that null pointer exceptions are avoided
                        if(identity.getEmail() != null) {
                                identity.setEmail(scrambler.scramble(identity.getEmail()));
                        }
                        if(identity.getFirstname() != null) {
                                identity.setFirstname(scrambler.scramble(identity.getFirstname()));
			}
                        if(identity.getLastname() != null) {
                                identity.setLastname(scrambler.scramble(identity.getLastname()));
                        }
                        if(identity.getAssignedScopePath() != null) {
                                identity.setAssignedScopePath(scrambler.scramble(identity.getAssignedScopePath()));
			}
                        if(identity.getControlledScopes() != null) {
				List<Scope> scopes = identity.getControlledScopes();
				List<Scope> newscopes = new ArrayList<Scope>();
                                for(Scope scope : scopes) {
					scope.setName(scrambler.scramble(scope.getName()));
                                    	newscopes.add(scope);
					ctx.decache(scope);
                            	}
				identity.setControlledScopes(newscopes);
                        }
                        if(identity.getManager() != null) {
	                	//Cache decache-> try clear from memory
	                	Identity manager = new Identity();
                        	// The manager is replaced by a new, unsaved Identity that holds only
                        	// the scrambled name, so the export refers to the manager by name
                        	// alone.
                        	manager.setName(scrambler.scramble(identity.getManager().getName()));
                        	identity.setManager(manager);
                        	ctx.decache(manager);
			}
			if(identity.getDisplayName() != null) {
                                identity.setDisplayName(scrambler.scramble(identity.getDisplayName()));
			}

			// Only extended attributes 1 through 20 are scrambled.
			for (int i = 1; i < 21; i++) {
                    		if (identity.getExtended(i) != null) {
                        		identity.setExtended(i, scrambler.scramble(identity.getExtended(i)));
				}
                	}
			
			if(identity.getExceptions() != null) {
				List<EntitlementGroup> entgroups = identity.getExceptions();
				for(EntitlementGroup entgroup : entgroups) {
					entgroup.setCreated(null);
					entgroup.setId(null);
					// A new Application holding only the scrambled name replaces the reference, so
					// the exported group names its application without an id.
					Application application = new Application();
					application.setName(scrambler.scramble(entgroup.getApplicationName()));
					entgroup.setApplication(application);
					ctx.decache(application);
					if(entgroup.getInstance() != null) {
						entgroup.setInstance(scrambler.scramble(entgroup.getInstance()));
					}
					if(entgroup.getDisplayName() != null) {
						entgroup.setDisplayName(scrambler.scramble(entgroup.getDisplayName()));
					}
						entgroup.setNativeIdentity(scrambler.scramble(entgroup.getNativeIdentity()));
					// As for identity attributes, strings and lists of strings are scrambled.
					Attributes<String, Object> entattributes = entgroup.getAttributes();
					List<String> entkeys = entattributes.getKeys();
					for(String entkey : entkeys) {
						if(entattributes.get(entkey) instanceof String) {
							entattributes.put(entkey, scrambler.scramble((String)entattributes.get(entkey)));
						} else if(entattributes.get(entkey) instanceof List) {
							List<String> values = (List<String>)entattributes.get(entkey);
                                                        List<String> newvalues = new ArrayList<String>();
                                                        for (String value : values) {
                                                        	value = scrambler.scramble(value);
                                                                newvalues.add(value);
                                                        }
                                                	entattributes.put(entkey, newvalues);
						}
					}
				}
			}
			List<Link> links = identity.getLinks();
			for(Link link : links ) {
				// Each link is pointed at the clone, so the exported links reference the scrambled
				// identity.
				link.setIdentity(identity);
				link.setNativeIdentity(scrambler.scramble(link.getNativeIdentity()));
				// As with exceptions, the application is referenced only by its scrambled name.
				Application application = new Application();
				application.setName(scrambler.scramble(link.getApplicationName()));
				link.setApplication(application);
                                ctx.decache(application);
				link.setId(null);
				if(link.getDisplayName() != null) {
					link.setDisplayName(scrambler.scramble(link.getDisplayName()));
				}
				if(link.getInstance() != null) {
					link.setInstance(scrambler.scramble(link.getInstance()));
				}
				Attributes linkattributes = link.getAttributes();
				List<Object> linkkeys = linkattributes.getKeys();
				for(Object linkkey : linkkeys) {
					if(linkattributes.get(linkkey) instanceof List) {
						List<String> values = (List<String>)linkattributes.get(linkkey);
						List<String> newvalues = new ArrayList<String>();
						for(String value : values) {
							value = scrambler.scramble(value);
							newvalues.add(value);
						}
						linkattributes.put(linkkey, newvalues);
					} else if(linkattributes.get(linkkey) instanceof String) {
						linkattributes.put(linkkey, scrambler.scramble((String)linkattributes.get(linkkey)));
					}
					link.setAttributes(linkattributes);
				}
			}
				// The XML is taken only after every field above has been scrambled or cleared.
				exports.add(identity.toXml());
				ctx.decache(identity);
				ctx.decache(originalidentity);
			}
			// The return inside the try is reached only when every identity succeeded.
			return exports;
		} catch (GeneralException e) {
			System.out.println("Identity Manipulation Exception" + e);
		}
			// After a GeneralException, the exports collected so far are returned. The failing
			// identity and every identity after it are left out.
			return exports;
	}
}
