package branobex.performance;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;
import branobex.task.AbstractTaskExecutor;

/**
 * Task that creates LDAP accounts for generated identities, each with the configured numbers of attributes, entitlements and account groups.
 */

public class LDAPCreator extends AbstractTaskExecutor{
	/**
	 * The Context through which we access LDAP
	 */
	public DirContext ldapCTX;
	/**
	 * Reads the counts and connection settings from the task arguments and creates one account for every identity, account and instance.
	 */
	@Override
	public void execute(BranoBexContext context, TaskSchedule schedule, TaskResult result, Attributes<String, Object> args)
	        throws Exception {
		// Column names are identity, account, instance, one per attribute, then entitlements and
		// acctgroups. With 2 attributes that makes 7 names.
		ArrayList<String> columns = new ArrayList<String>();
		//column names of the generated data
		columns.add("identity");
		columns.add("account");
		columns.add("instance");
		//counts taken from the task arguments
		int identities = args.getInt("identities");
		int accounts = args.getInt("accounts");
		int attributes = args.getInt("attributes");
		int entitlements = args.getInt("entitlements");
		int acctgroups = args.getInt("acctgroups");
		int instances = args.getInt("instances");
		String basedn = args.getString("baseDN");
		String principal = args.getString("principal");
                String secret = args.getString("secret");
                String url = args.getString("url");
		// The connection is opened before any account is built. A bad url, principal or secret
		// ends the task with NamingException before any entry exists.
		ldapCTX = ldapContext(principal, secret, url);
		//one column per generated attribute
		for(int i=0;i<attributes;i++) {
			columns.add("attribute-"+i);
		}
		//remaining columns
		columns.add("entitlements");
		columns.add("acctgroups");
		//settings shared by every created account
		Attributes<String, Object> props = new Attributes<String, Object>();
		props.put("attributes", attributes);
		props.put("entitlements", entitlements);
		props.put("acctgroups", acctgroups);
		props.put("basedn", basedn);
		// props is reused on every pass, and only identity, account and instance are overwritten.
		// Identities 10, accounts 2 and instances 3 give 60 calls.
		for(int i=0;i<identities;i++) {
			for(int a=0;a<accounts;a++) {
				for(int y=0;y<instances;y++) {
					props.put("identity","identity-"+i);
					props.put("account", "identity-"+i+"-account-"+a);
					props.put("instance","instance-"+y);
					createAccount(props);
				}
			}
		}
		ldapCTX.close();

	}
	
	  private void createAccount(Attributes<String, Object> props) throws NamingException {
		  int attributes = props.getInt("attributes");
                  int entitlements = props.getInt("entitlements");
                  int acctgroups = props.getInt("acctgroups");
		  String identity = props.getString("identity");
		  String account = props.getString("account");
		  String instance = props.getString("instance");
		  String baseDN = props.getString("basedn");
		  
		  BasicAttribute schemaAttrs = new BasicAttribute("objectclass","top");
			schemaAttrs.add(1,"spperson");
			// true makes attribute ids case-insensitive within this set.
			BasicAttributes accountAttrs = new BasicAttributes(true);
			accountAttrs.put(new BasicAttribute("spaccount",account));
			accountAttrs.put(new BasicAttribute("uid", identity));
			accountAttrs.put(new BasicAttribute("objectclass", "spperson"));
			  //numbered attribute values
                        BasicAttribute spattributes = new BasicAttribute("spattribute", "attribute-0");
                        for(int i=1;i<attributes;i++) {
                                spattributes.add("attribute-"+i);
                        }
                        //numbered entitlement values
                        BasicAttribute spentitlements = new BasicAttribute("spentitlement", "entitlement-0");
                        for(int i=1;i<entitlements;i++) {
                                spentitlements.add("entitlement-"+i);
                        }
                        //numbered account group values
                        BasicAttribute spactgroups = new BasicAttribute("spactgroup","actgroup-0");
                        for(int i=1;i<acctgroups;i++) {
                                spactgroups.add("actgroup-"+i);
                        }
                        accountAttrs.put(spattributes);
                        accountAttrs.put(spentitlements);
                        accountAttrs.put(spactgroups);
			//create the entry of this account and instance under the base DN
			ldapCTX.createSubcontext("spaccount="+account+"+spinstance="+instance+","+baseDN, accountAttrs);
	}
	  private DirContext ldapContext(String principal, String secret, String url) throws NamingException {
		Hashtable params = new Hashtable();
                //Set up environment for creating initial context 
                params.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
                params.put(Context.PROVIDER_URL,url);
                params.put(Context.SECURITY_PRINCIPAL,principal);
                params.put(Context.SECURITY_CREDENTIALS,secret);
                // Create Initial Context
		return new InitialDirContext(params);
		
    }

	@Override
	public boolean terminate() {

		// Returning false signals that a stop request is not honoured, so the loops in execute run
		// to completion.
		return false;
	}
}
