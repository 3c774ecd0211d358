/*
 * Task that writes one combined export to the file named by the "file" argument, scrambled with
 * the "seed" argument. The exports run in a fixed order: identities, then certifications, then
 * account groups, then roles. Each profiler returns a list of strings, and writeObjects appends
 * them to the shared writer. The file is closed only after all four have been written.
 */
package branobex.performance;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;
import branobex.task.AbstractTaskExecutor;

public class DataProfiler extends AbstractTaskExecutor {

	private BufferedWriter file;
	private String seed;
	private BranoBexContext ctx;

	public void execute(final BranoBexContext context,
			final TaskSchedule schedule, final TaskResult result,
			final Attributes<String, Object> args) throws Exception {
		
		ctx = context;
		file = openFile(args.getString("file"));
		seed = args.getString("seed");
		
		
		IdentityProfiler identityprofiles = new IdentityProfiler(ctx, seed);
		writeObjects(identityprofiles.getIDList());
		
		CertificationProfiler certprofiles = new CertificationProfiler(ctx, seed);
		writeObjects(certprofiles.getCertList());
		
		AccountGroupProfiler accountgroupprofiles = new AccountGroupProfiler(ctx, seed);
		writeObjects(accountgroupprofiles.getAcctGroupList());
		
		RoleProfiler roleprofiles = new RoleProfiler(ctx, seed);
		writeObjects(roleprofiles.getRoleList());
		
		
		
		closeFile(file);
		
		
	}
	
	/**
	 * Writes a line break before each string, not after, so the file begins with an empty line and
	 * ends without a trailing break.
	 */
	private void writeObjects(List<String> exports) throws IOException {
		
		
		
		for (String export : exports) {
			
			file.newLine();
			file.write(export);
			
			
			
		}
		
	}
	
	/**
	 * Creates or overwrites the file and writes it as UTF-8 regardless of the platform charset.
	 */
	private BufferedWriter openFile(String file) throws IOException {
		// open file

		return new BufferedWriter(new FileWriter(file, StandardCharsets.UTF_8));

	}

	// close file

	private void closeFile(BufferedWriter file) throws IOException {

		file.close();

	}

	public boolean terminate() {
		return false;
	}

}
