/*
 * Writes a pipe-delimited test file of synthetic accounts whose sizes come from task arguments. A
 * header line is followed by one line per identity, account and instance combination.
 * createAccount builds each line from a props map that is reused and refilled each time.
 */
package branobex.performance;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;
import branobex.task.AbstractTaskExecutor;

public class FileCreator extends AbstractTaskExecutor {

	/**
	 * Written before each data line rather than after, so the last line has no trailing separator.
	 */
	public static String newline = System.getProperty("line.separator");

	public void execute(final BranoBexContext context,
			final TaskSchedule schedule, final TaskResult result,
			final Attributes<String, Object> args) throws Exception {

		// Header layout: three name columns, then one column per attribute, then entitlements and
		// account groups. That makes 5 + attributes columns, matching createAccount.
		ArrayList<String> columns = new ArrayList<String>();

		columns.add("identity");
		columns.add("account");
		columns.add("instance");

		int identities = args.getInt("identities");
		int accounts = args.getInt("accounts");
		int attributes = args.getInt("attributes");
		int entitlements = args.getInt("entitlements");
		int acctgroups = args.getInt("acctgroups");
		int instances = args.getInt("instances");

		for (int i = 0; i < attributes; i++)
			columns.add("attribute-" + i);

		columns.add("entitlements");
		columns.add("acctgroups");

		BufferedWriter file = openFile(args.getString("file"));
		writeHeader(columns, file);

		// The counts are set once here; the identity, account and instance names in the map are
		// overwritten on each pass.
		Attributes<String, Object> props = new Attributes<String, Object>();

		props.put("attributes", attributes);
		props.put("entitlements", entitlements);
		props.put("acctgroups", acctgroups);

		// Produces identities × accounts × instances lines; for example, 2, 3 and 1 give 6 lines.
		for (int i = 0; i < identities; i++)
			for (int a = 0; a < accounts; a++)
				for (int y = 0; y < instances; y++) {

					// Build out attributes, entitlements and acct groups

					props.put("identity", "identity-" + i);
					// The account name has no separator between parts, for example
					// "identity-0account-1".
					props.put("account", "identity-" + i + "account-" + a);
					props.put("instance", "instance-" + y);
					String link = createAccount(props);

					file.write(newline);
					file.write(link);

				}

		closeFile(file);

	}

	/**
	 * Example with attributes=2, entitlements=2 and acctgroups=0:
	 * "identity-0|identity-0account-0|instance-0|attribute-0|attribute-1|entitlement-0,entitlement-1|".
	 * The empty last field is still delimited.
	 */
	private String createAccount(Attributes<String, Object> props) {

		int attributes = props.getInt("attributes");
		int entitlements = props.getInt("entitlements");
		int acctgroups = props.getInt("acctgroups");

		String identity = props.getString("identity");
		String account = props.getString("account");
		String instance = props.getString("instance");

		String line = identity + "|" + account + "|" + instance;

		for (int i = 0; i < attributes; i++)
			line = line + "|" + "attribute-" + i;

		line = line + "|";

		// Values within a field are joined with commas, with no comma before the first, so a count
		// of zero leaves the field empty.
		for (int i = 0; i < entitlements; i++)
			if (i != 0)
				line = line + "," + "entitlement-" + i;
			else
				line = line + "entitlement-" + i;
		

		line = line + "|";
		
		for (int i = 0; i < acctgroups; i++)
			if (i != 0)
				line = line + "," + "acctgroup-" + i;
			else 
				line = line + "acctgroup-" + i;
		
		return line;

	}

	// open file

	private BufferedWriter openFile(String file) throws IOException {

		return new BufferedWriter(new FileWriter(file));

	}

	// close file

	private void closeFile(BufferedWriter file) throws IOException {

		file.close();

	}

	private void writeHeader(ArrayList<String> columns, BufferedWriter file)
			throws IOException {
		// Joins the column names with "|", with no leading delimiter and no line break after the
		// header.
		String header = new String();

		for (String column : columns)
			if (header.isEmpty())
				header = column;
			else
				header = header + "|" + column;

		file.write(header);

	}

	public boolean terminate() {
		return false;
	}

}
