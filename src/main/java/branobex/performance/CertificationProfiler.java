/*
 * Loads every certification from the context, rewrites its identifying strings through a
 * DataScrambler keyed by the seed and blanks internal ids, then captures each one as XML.
 * Scrambling goes down the object tree: certification, then each entity, its items, and each
 * item's bundle and plain entitlement snapshots and action. Objects are edited in place and only
 * serialised at the end of each certification. Once its XML is taken, each certification is
 * decached.
 */
package branobex.performance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.Certification;
import branobex.object.CertificationAction;
import branobex.object.CertificationEntity;
import branobex.object.CertificationItem;
import branobex.object.EntitlementSnapshot;
import branobex.tools.GeneralException;

public class CertificationProfiler {
	
	/**
	 * Context that supplies the certifications and takes the decache calls.
	 */
	private BranoBexContext ctx;
	/**
	 * Key text handed to DataScrambler; the same seed gives the same scrambled output.
	 */
	private String seed;
	
	
	public CertificationProfiler(BranoBexContext ctx, String seed) {
		
		this.ctx = ctx;
		this.seed = seed;
		
		
	}
	
	/**
	 * Returns one XML string per certification, in the order getObjects yields them; an empty
	 * store gives an empty list.
	 */
	public List<String> getCertList() throws GeneralException {
		
		// Built once per call, so every value in this run is XORed with the same key.
		DataScrambler scrambler = new DataScrambler(seed);
		
		List<String> exports = new ArrayList<String>();
			
		
		List<Certification> certs = ctx.getObjects(Certification.class);
			
			
		for (Certification cert : certs) {
			

			if (cert.getApplicationId() != null)
				cert.setApplicationId(null);							
			
			
			List<CertificationEntity> certentities = cert.getEntities();
			for (CertificationEntity certentity : certentities) {
								
				// Entity id and target name go to scramble with no null check, so they must be
				// set: scramble builds a StringBuffer from its argument.
				certentity.setId(scrambler.scramble(certentity.getId()));
				certentity.setTargetName(scrambler.scramble(certentity.getTargetName()));
				// Target and snapshot ids are cleared rather than scrambled, so the XML carries no
				// link back to them.
				certentity.setTargetId(null);
				certentity.setSnapshotId(null);
				
				if (certentity.getIdentity() != null)
					certentity.setIdentity(scrambler.scramble(certentity.getIdentity()));
				
								
				List<CertificationItem> certitems = certentity.getItems();
				for (CertificationItem certitem: certitems) {
													
					
					if (certitem.getBundle() != null)
						certitem.setBundle(scrambler.scramble(certitem.getBundle()));
					
					if (certitem.getTargetName() != null)
						certitem.setTargetName(scrambler.scramble(certitem.getTargetName()));
					
					if (certitem.getBundleEntitlements() != null) {
						
						List<EntitlementSnapshot> entitlements = certitem.getBundleEntitlements();
						
						for (EntitlementSnapshot entitlement : entitlements) {
							
							if (entitlement.getApplication() != null)
								entitlement.setApplication(scrambler.scramble(entitlement.getApplication()));
							if (entitlement.getDisplayName() != null)
								entitlement.setDisplayName(scrambler.scramble(entitlement.getDisplayName()));
							entitlement.setNativeIdentity(scrambler.scramble(entitlement.getNativeIdentity()));
							
							Attributes<String,Object> attrs = entitlement.getAttributes();
							List<String> keys = attrs.getKeys();
							
							for (String key : keys) {
								
								// Any value that is not a String is cast to HashSet and its
								// members to String, so a multi-valued attribute must be a set of
								// strings. For example, {"a","b"} becomes a set of the two
								// scrambled values.
								if (!(attrs.get(key) instanceof String)) {
									
									HashSet set = (HashSet) attrs.get(key);
									
									Object[] values = set.toArray();
									
									// The values are copied out before clear, so the same set
									// instance is refilled with scrambled values rather than
									// replaced.
									set.clear();
									
									for (int i = 0; i < values.length; i++) {
										
										set.add(scrambler.scramble((String) values[i]));
									}
									
									// The key is removed and put back with the refilled set, so
									// the attributes map holds the updated set under the same key.
									attrs.remove(key);
									
									attrs.put(key, set);
									
								}
								
							}
							
							entitlement.setAttributes(attrs);
							
							
						}
						
						certitem.setBundleEntitlements(entitlements);
						
					}
					
					// Plain entitlements get the same treatment as bundle entitlements above:
					// application, display name, native identity and multi-valued attribute
					// values.
					if (certitem.getEntitlements() != null) {
						
						List<EntitlementSnapshot> entitlements = certitem.getEntitlements();
						
						for (EntitlementSnapshot entitlement : entitlements) {
							
							if (entitlement.getApplication() != null)
								entitlement.setApplication(scrambler.scramble(entitlement.getApplication()));
							if (entitlement.getDisplayName() != null)
								entitlement.setDisplayName(scrambler.scramble(entitlement.getDisplayName()));
							entitlement.setNativeIdentity(scrambler.scramble(entitlement.getNativeIdentity()));
							
							Attributes<String,Object> attrs = entitlement.getAttributes();
							List<String> keys = attrs.getKeys();
							
							for (String key : keys) {
																
								if (!(attrs.get(key) instanceof String)) {
									
									HashSet set = (HashSet) attrs.get(key);
									
									Object[] values = set.toArray();
									
									set.clear();
									
									for (int i = 0; i < values.length; i++) {
										
										set.add(scrambler.scramble((String) values[i]));
									}
									
									attrs.remove(key);
									
									attrs.put(key, set);
									
								}
								
							}
							
							
						}
						
					}
					
					
					if (certitem.getExceptionApplication() != null) 
						certitem.setExceptionApplication(scrambler.scramble(certitem.getExceptionApplication()));
				
					if (certitem.getExceptionAttributeValue() != null ) 
						certitem.setExceptionAttributeValue(scrambler.scramble(certitem.getExceptionAttributeValue()));
					
					// Only items with an action get their single String attribute values
					// scrambled, their actor name scrambled, and their action id and work item
					// cleared.
					if (certitem.getAction() != null) {
						
						CertificationAction certaction = certitem.getAction();
						

						
						certaction.setActorName(scrambler.scramble(certaction.getActorName()));
						certaction.setId(null);
						certaction.setWorkItem(null);

						// Fetches again the list the block above already edited, so only the
						// String values still need scrambling here.
						List<EntitlementSnapshot> entitlements = certitem.getEntitlements();
						List<EntitlementSnapshot> newentitlements = new ArrayList<EntitlementSnapshot>();
						
						if (entitlements != null)
						for (EntitlementSnapshot entitlement : entitlements) {
							
							entitlement.load();
							// The block above scrambled the application, native identity, display
							// name and multi-valued values: only the String values are left.
							
							Attributes<String,Object> attrs = entitlement.getAttributes();
							List<String> keys = attrs.getKeys();
							
							for (String key : keys) {
								
								
							    if (attrs.get(key) instanceof String) {
							  
								attrs.put(key, scrambler.scramble((String) attrs.get(key)));
							    }
							    
							}
							
							entitlement.setAttributes(attrs);
							newentitlements.add(entitlement);
							
							
						}
						
						// The new list holds the same snapshot objects in the same order; only the
						// list instance changes.
						certitem.setEntitlements(newentitlements);

						
						
						// Item and entity are decached here only when the item has an action.
						ctx.decache(certitem);
						ctx.decache(certentity);
						
					}
		
				
				}
				
			}
						
			// Serialised after all edits so the XML shows scrambled values; decaching afterwards
			// drops the certification from the context cache.
			exports.add(cert.toXml());
			ctx.decache(cert);
			
		}
		
		

		
		return exports;
		
	}

	
	

}
