package org.welmezo.pipeline.ide;

import java.util.Date;

/**
 * One failed job of an analysis.
 */
public class AnalysisFailure {

	public int jobId;
	public String input_id;
	public int analysisId;
	public int LSF_id;
	public String stdout_file;
	public String stderr_file;
	public String object_file;
	public int retry_count;
	/**
	 * The time of the failure.
	 */
	public Date time;

}
