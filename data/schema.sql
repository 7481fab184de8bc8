-- The pipeline's analyses and their jobs, read by the pipeline monitor.
CREATE TABLE analysis (
  analysis_id INT PRIMARY KEY,
  logic_name VARCHAR(40) NOT NULL
);

CREATE TABLE job (
  job_id INT PRIMARY KEY,
  input_id VARCHAR(100) NOT NULL,
  analysis_id INT NOT NULL,
  LSF_id INT,
  stdout_file VARCHAR(200),
  stderr_file VARCHAR(200),
  object_file VARCHAR(200),
  retry_count INT NOT NULL DEFAULT 0,
  status VARCHAR(20) NOT NULL,
  time DATETIME NOT NULL
);

-- The core tables, read by the exon service.
CREATE TABLE clone_fragment (
  clone_fragment_id INT PRIMARY KEY,
  offset_in_clone INT NOT NULL,
  length INT NOT NULL,
  order_in_clone INT NOT NULL
);

CREATE TABLE exon (
  exon_id INT PRIMARY KEY,
  clone_fragment_id INT NOT NULL,
  seq_start INT NOT NULL,
  seq_end INT NOT NULL,
  strand TINYINT NOT NULL
);
