package org.welmezo.pipeline.ide;

/**
 * One analysis of the pipeline with the counts of its jobs.
 */
public class PipelineProcess {

	public int id;
	public String name;
	public int total;
	public int finished;
	public int failed;

	public String toString() {
		return id + "\t" + name + "\t" + total + "\t" + finished + "\t" + failed;
	}

}
