/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the base of a task
 * that the server runs.
 */
package branobex.task;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;

public abstract class AbstractTaskExecutor {

	public abstract void execute(BranoBexContext context, TaskSchedule schedule, TaskResult result,
			Attributes<String, Object> args) throws Exception;

	public abstract boolean terminate();
}
