package branobex.performance;

import java.util.ArrayList;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.Bundle;
import branobex.object.Filter;
import branobex.object.Profile;
import branobex.tools.GeneralException;

public class RoleProfiler {
	/**
	 * Our connection to the backend Database.
	 */
	private BranoBexContext ctx;
	/**
	 * We use a client seed to initialize the obfuscation such that the output is deterministic.
	 */
	private String seed;
	/**
	 * Construction the RoleProfiler object
	 * @param ctx connection to DB
	 * @param seed We need this to deterministically generate scrambled values.
	 */
	public RoleProfiler(BranoBexContext ctx, String seed) {
		this.ctx = ctx;
		this.seed = seed;
	}
	/*
	 * Strips the ids of every role, scrambles its attributes and returns the XML of each role.
	 */
	public List<String> getRoleList() throws GeneralException {
		DataScrambler scrambler = new DataScrambler(this.seed);
		List<String> exports = new ArrayList<String>();
		List<Bundle> bundles = ctx.getObjects(Bundle.class);
		for(Bundle bundle : bundles) {
                	// The ids of the role and of each inherited role are cleared, so the XML
                	// carries no database ids. getInheritance must not return null.
                	bundle.setId(null);
			List<Bundle> inherits = bundle.getInheritance();
			for(Bundle inherit : inherits) {
                        	inherit.setId(null);
			}
			bundle.getPermits();
                        bundle.getRequirements();
			bundle.getAssignedRoles();
			List<Profile> profiles = bundle.getProfiles();
			//Profile objects need to be explored individually
			for(Profile profile : profiles) {
				// Every profile must have a non-null constraint list.
				List<Filter> filters = profile.getConstraints();
                		for(Filter filter : filters) {
                        		String expression = filter.getExpression();
					String value = new String();
					char[] tag = "<String>".toCharArray();
					char[] values = expression.toCharArray();
				//collect the character that follows each "<String>" tag in the expression
                        		for(int i = 0; i<values.length; i++) {
                                		if(i + tag.length < values.length && values[i] == tag[0] && values[i+1] == tag[1] && values[i+2] == tag[2] && values[i+3] == tag[3] && values[i+4] == tag[4] && values[i+5] == tag[5] && values[i+6] == tag[6] && values[i+7] == tag[7]) {
                                        		// For "<String>ab</String>", i moves onto 'a', so
                                        		// 'a' is appended and the loop's own increment then
                                        		// moves past it.
                                        		i += tag.length;
                                        		value += values[i];
                                        	}
                        		}
				}
			}
			Attributes<String, Object> attrs = bundle.getAttributes();
            		List<String> keys = attrs.getKeys();
            		for(String key : keys) {
                		// Strings and lists of strings are scrambled; other values are kept.
                		if(attrs.get(key) instanceof String)
                			attrs.put(key, scrambler.scramble((String)attrs.get(key)));
                		else if(attrs.get(key) instanceof List)
                			attrs.put(key, scrambler.scrambleList((List<String>)attrs.get(key)));
            		}
			bundle.setAttributes(attrs);
			
		// The XML is taken after the ids are cleared and the attributes scrambled.
		exports.add(bundle.toXml());
		ctx.decache(bundle);
		
		}
		return exports;
	}
}
