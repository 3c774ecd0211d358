/*
 * Stand-in for the BranoBex server's part in starting tasks, which is not in this repository.
 * Runs tasks in the given order on one in-memory context, so a later task reads what an earlier
 * one built:
 *   TaskRunner branobex.performance.Benchmarker applications=3 ... branobex.performance.FileCreator file=a.txt ...
 */
package branobex.task;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;

public class TaskRunner {

	public static void main(String[] args) throws Exception {
		if (args.length == 0 || args[0].contains("=")) {
			System.err.println("usage: TaskRunner TASKCLASS [key=value ...] [TASKCLASS [key=value ...] ...]");
			System.exit(1);
		}
		run(new BranoBexContext(), args);
	}

	/**
	 * Each argument without "=" names a task class; the key=value arguments after it are that
	 * task's arguments.
	 */
	public static void run(BranoBexContext context, String... args) throws Exception {
		AbstractTaskExecutor task = null;
		Attributes<String, Object> taskArgs = null;
		for (String arg : args) {
			int equals = arg.indexOf('=');
			if (equals < 0) {
				execute(context, task, taskArgs);
				task = (AbstractTaskExecutor) Class.forName(arg).getDeclaredConstructor().newInstance();
				taskArgs = new Attributes<String, Object>();
			} else {
				taskArgs.put(arg.substring(0, equals), arg.substring(equals + 1));
			}
		}
		execute(context, task, taskArgs);
	}

	private static void execute(BranoBexContext context, AbstractTaskExecutor task,
			Attributes<String, Object> args) throws Exception {
		if (task != null)
			task.execute(context, new TaskSchedule(), new TaskResult(), args);
	}
}
